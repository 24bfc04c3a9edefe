/*
 * Holds a payment gateway's reply as four strings that Gson fills from the JSON keys in the
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR must keep one field order: errorCode, errorMessage, htmlData, status.
 */
package com.brivenia.core.commonpayments.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A gateway's reply: error code "0" is success; htmlData is the checkout page (a URL or HTML). */
public class CoreGatewayResponse implements Parcelable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("htmlData")
    private String htmlData;
    @SerializedName("status")
    private String status;

    public CoreGatewayResponse(String errorCode, String errorMessage, String htmlData, String status) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.htmlData = htmlData;
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in createFromParcel. Adding or moving a field
        // means changing both, or the strings land in the wrong fields.
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(htmlData);
        dest.writeString(status);
    }

    public static final Creator<CoreGatewayResponse> CREATOR = new Creator<CoreGatewayResponse>() {
        @Override
        public CoreGatewayResponse createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill the constructor's
            // parameters in the order they were written.
            return new CoreGatewayResponse(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CoreGatewayResponse[] newArray(int size) {
            return new CoreGatewayResponse[size];
        }
    };
}
