/*
 * Carries a numeric request code and an optional string payload, and lets them travel between
 * Android components as a Parcelable. The parcel constructor must read the fields in the same
 * order writeToParcel writes them: the int code first, then the string.
 */
package com.evtetec.id.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.id.android.constants.DIDRequestCode;
import com.evtetec.id.android.processor.DIDInternalElement;

@DIDInternalElement
public class DIDRequest implements Parcelable, DIDRequestCode {

    /**
     * Rebuilds instances through the private parcel constructor; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<DIDRequest> CREATOR = new Creator<DIDRequest>() {
        @Override
        public DIDRequest createFromParcel(Parcel in) {
            return new DIDRequest(in);
        }

        @Override
        public DIDRequest[] newArray(int size) {
            return new DIDRequest[size];
        }
    };

    private int requestCode;
    private String requestData;

    @DIDInternalElement
    public DIDRequest(int requestCode) {
        // The payload starts as null here; setRequestData can fill it in later.
        this(requestCode, null);
    }

    @DIDInternalElement
    public DIDRequest(int requestCode, String requestData) {
        this.requestCode = requestCode;
        this.requestData = requestData;
    }

    @DIDInternalElement
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    @DIDInternalElement
    public int describeContents() {
        return 0;
    }

    @DIDInternalElement
    public String getRequestData() {
        return requestData;
    }

    @DIDInternalElement
    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        // Shows only the code, turned into text by DIDWebUtils; the payload is left out.
        return "{requestCode: " + DIDWebUtils.getRequestCodeStr(requestCode) + "}";
    }

    @Override
    @DIDInternalElement
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestCode);
        out.writeString(requestData);
    }

    /**
     * Reads the fields back in the order they were written; swapping the two reads would misalign
     * the parcel.
     */
    private DIDRequest(Parcel in) {
        this.requestCode = in.readInt();
        this.requestData = in.readString();
    }
}
