/*
 * Holds one Guest Controller service response: the parsed body fields, the HTTP status code and
 * the headers, with the nested error block mapped through Gson `@SerializedName` names. Callers
 * use `isSuccess` to tell server failures from other errors, and `getErrorCodes` and
 * `findErrorMessage` to flatten the nested error list into strings. `findErrorMessage` stores its
 * first non-null result in a field, so later calls return that value even if the error block
 * changes afterwards.
 */
package com.evtetec.id.android.guestcontroller;

import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class is a Java representation of the json data contained in a Guest Controller response.
 */
@DIDInternalElement
public class GuestControllerResponse {
// ------------------------------ FIELDS ------------------------------

    private static final List<String> serverErrorCodes;
    private JSONObject data;
    @SerializedName("error")
    private Error error;
    private Map<String, String> headers;
    private JSONObject json;
    private int statusCode;

    /**
     * Cache for `findErrorMessage`; while it stays null, each call searches the error list again.
     */
    private String errorMessage;

    static {
        // These codes are upper case, and `isNotServerError` upper-cases the key category before
        // the lookup, so a category in any letter case still matches.
        serverErrorCodes = Arrays.asList("GC_CODE_OR_CONFIG_ERROR", "SYSTEM_UNAVAILABLE", "UNKNOWN_ERROR", "SERVICE_UNAVAILABLE");
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public JSONObject getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    @DIDInternalElement
    public String getErrorCodes() {
        // Each entry becomes "code" or "code:inputName", and entries are joined by commas; for
        // example, codes `INVALID_VALUE` with input `email` and `MISSING` with no input give
        // "invalid_value:email,missing". With no error block or an empty list, the result is an
        // empty string.
        StringBuilder builder = new StringBuilder();

        if (hasError() && getError().hasErrors()) {
            List<GCError> errors = getError().getErrors();

            for (GCError error : errors) {
                builder.append(error.getCode());
                if (error.getInputName() != null) {
                    builder.append(":").append(error.getInputName());
                }

                // Adds a comma only between entries, so the string never ends with a separator.
                if (isNotLastError(error, errors)) {
                    builder.append(",");
                }
            }
        }

        // Lower-casing applies to the whole string, input names included; `Locale.US` keeps the
        // result the same whatever the device locale.
        return builder.toString().toLowerCase(Locale.US);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String findErrorMessage() {
        if (errorMessage != null) {
            return errorMessage;
        }

        // Returns the code of the first error whose category matches the block's key category,
        // ignoring case. If none matches, or there is no key category, the result stays null.
        if (hasError() && getError().getLowerKeyCategory() != null && getError().hasErrors()) {
            for (GCError error : getError().getErrors()) {
                if (error.getCategory().equalsIgnoreCase(getError().getLowerKeyCategory())) {
                    errorMessage = error.getCode();
                    break;
                }
            }
        }
        return errorMessage;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasData() {
        return !DIDUtils.isNullOrEmpty(data);
    }

    /**
     * Check if an error was reported by the service.
     *
     * @return true if the service returned an error.
     */
    public boolean hasError() {
        return error != null;
    }

    protected boolean isNotLastError(GCError error, List<GCError> errors) {
        // Compares the element's list position with the last index, so a single-element list gives
        // false.
        return errors.indexOf(error) != (errors.size() - 1);
    }

    /**
     * Check to seen if the service response was successful.<br/> A response may have been successful but still have a
     * non-fatal error. You should call {@link #hasError()} if you care about all potential error scenarios.
     *
     * @return true if the service response was successful, false if the response represents a server error.
     */
    @DIDInternalElement
    public boolean isSuccess() {
        // A response counts as successful when it has no error block, when its key category is
        // absent, or when that category is not in `serverErrorCodes`. Other errors still leave
        // this true.
        return isNotServerError();
    }

    private boolean isNotServerError() {
        if (!hasError()) {
            return true;
        }

        String errorCode = getError().getLowerKeyCategory();
        // the category is lower-cased, the server codes are upper case
        return errorCode == null || !serverErrorCodes.contains(errorCode.toUpperCase(Locale.US));
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

// -------------------------- INNER CLASSES --------------------------

    @DIDInternalElement
    public class Error {
        /**
         * Names the category that decides success and the error message. It is read only in lower
         * case, through `getLowerKeyCategory`.
         */
        @SerializedName("keyCategory")
        private String keyCategory;

        @SerializedName("errors")
        private ArrayList<GCError> errors;

        public ArrayList<GCError> getErrors() {
            return errors;
        }

        public String getLowerKeyCategory() {
            // `Locale.US` keeps the lower-casing independent of the device locale; a null category
            // stays null instead of throwing.
            return keyCategory == null ? null : keyCategory.toLowerCase(Locale.US);
        }

        public boolean hasErrors() {
            // Treats both a missing list and an empty list as no errors; the outer class checks
            // this before iterating `getErrors`.
            return errors != null && !errors.isEmpty();
        }

    }

    /**
     * One entry of the error block's list. The outer class reads only its code, category and input
     * name.
     */
    @DIDInternalElement
    public class GCError {
        @SerializedName("category")
        private String category;

        @SerializedName("code")
        private String code;

        @SerializedName("data")
        private String data;

        @SerializedName("developerMessage")
        private String developerMessage;

        @SerializedName("errorId")
        private String errorId;

        @SerializedName("inputName")
        private String inputName;

        @SerializedName("timestamp")
        private String timestamp;

        @DIDInternalElement
        public String getCategory() {
            return category;
        }

        @DIDInternalElement
        public String getCode() {
            return code;
        }

        @DIDInternalElement
        public String getInputName() {
            return inputName;
        }

        @DIDInternalElement
        public boolean hasCode() {
            // True only for a non-null, non-empty code.
            return code != null && code.length() > 0;
        }

        @DIDInternalElement
        public void setCode(String code) {
            this.code = code;
        }

        @DIDInternalElement
        public void setCategory(String category) {
            this.category = category;
        }

        @DIDInternalElement
        public void setInputName(String inputName) {
            this.inputName = inputName;
        }

        @DIDInternalElement
        public String getData() {
            return data;
        }

        @DIDInternalElement
        public void setData(String data) {
            this.data = data;
        }

        @DIDInternalElement
        public String getTimestamp() {
            return timestamp;
        }

        @DIDInternalElement
        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        @DIDInternalElement
        public String getErrorId() {
            return errorId;
        }

        @DIDInternalElement
        public void setErrorId(String errorId) {
            this.errorId = errorId;
        }

        @DIDInternalElement
        public String getDeveloperMessage() {
            return developerMessage;
        }

        @DIDInternalElement
        public void setDeveloperMessage(String developerMessage) {
            this.developerMessage = developerMessage;
        }
    }
}
