/*
 * Pairs the outcome code of a handled DIDRequest with either a result string or a DIDException,
 * keeping all four values in final fields. The create factory chooses the concrete type from the
 * request's code. Each public constructor sets at most one of data and error and leaves the other
 * null. toString builds a short summary of the codes and the error text.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.constants.DIDResponseCode;
import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public class DIDResponse implements DIDResponseCode {
    private final int responseCode;
    private final String responseData;
    private final DIDRequest request;
    private final DIDException error;

    /**
     * didRequest must not be null, because its code is read first; didException may be null.
     */
    public static DIDResponse create(DIDRequest didRequest, int responseCode, DIDException didException) {
        // request code 266 gets an email verification response
        if (didRequest.getRequestCode() == 266) {
            return new EmailVerificationCallbackData(responseCode, didRequest, didException);
        } else {
            // Every other code gets a plain response that has no data string.
            return new DIDResponse(responseCode, didRequest, didException);
        }
    }

    /**
     * The only constructor that can set both data and error, and only this class can call it.
     */
    private DIDResponse(int responseCode, String responseData, DIDRequest request, DIDException error) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.request = request;
        this.error = error;
    }

    @DIDInternalElement
    public DIDResponse(int responseCode, String data, DIDRequest request) {
        this(responseCode, data, request, null);
    }

    @DIDInternalElement
    public DIDResponse(int responseCode, DIDRequest request, DIDException error) {
        this(responseCode, null, request, error);
    }

    @DIDInternalElement
    public DIDResponse(int responseCode, DIDRequest request) {
        this(responseCode, null, request, null);
    }

    @DIDInternalElement
    public final int getResponseCode() {
        return responseCode;
    }

    @DIDInternalElement
    public final String getResponseData() {
        return responseData;
    }

    @DIDInternalElement
    public final DIDException getError() {
        return error;
    }

    @DIDInternalElement
    public DIDRequest getRequest() {
        // Returns the same DIDRequest object that was passed in, so its payload can still change
        // through setRequestData.
        return request;
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder();
        output.append("{Response:");
        // The public constructors accept a null request, so its code is printed only when one is
        // present; responseData is never printed.
        if (request != null) {
            output.append(" requestCode: ").append(DIDWebUtils.getRequestCodeStr(request.getRequestCode()));
        }
        output.append(" responseCode: ").append(DIDWebUtils.getResultCodeStr(responseCode));
        if (error != null) {
            output.append(", error: ").append(error.getMessage()).append(", message: ").append(error.getLocalizedMessage());
        }
        output.append("}");
        return output.toString();
    }
}
