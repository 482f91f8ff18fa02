/*
 * Describes a failed request as an error code, HTTP status, detail text, URL and HTTP method, all
 * final once built. Instances come from the public constructor or the Builder and can cross
 * components as a Parcelable. The write and read sides share one order: errorCode, errorDetail,
 * httpStatusCode, url, httpMethod.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorModel implements Parcelable {
    /**
     * Local error codes for failures that have no HTTP response: no connection, JSON parsing
     * failure and time-out.
     */
    public static final int ERROR_NOT_CONNECTED_TO_INTERNET=1000;
    public static final int ERROR_IN_JSON_PARSING=1001;
    public static final int ERROR_REQUEST_TIME_OUT=1002;

    public final int errorCode;
    public final int httpStatusCode;
    public final String errorDetail;
    public final String url;
    public final String httpMethod;

    protected ErrorModel(Parcel in) {
        errorCode = in.readInt();
        errorDetail = in.readString();
        // The status is read after the detail string because writeToParcel writes it in that
        // position, not in field order.
        httpStatusCode=in.readInt();
        this.url=in.readString();
        this.httpMethod=in.readString();
    }

    public boolean isServerError(){
        // Only 500 and 503 count, so a 502 or 404 gives false here while isHttpError still returns
        // true.
        return httpStatusCode==500 || httpStatusCode==503;
    }

    public boolean isHttpError() {
        // Zero means no HTTP status was set, which is also the Builder default, so a model built
        // only with ERROR_REQUEST_TIME_OUT reports false.
        return httpStatusCode !=0;
    }

    public static final Creator<ErrorModel> CREATOR = new Creator<ErrorModel>() {
        @Override
        public ErrorModel createFromParcel(Parcel in) {
            return new ErrorModel(in);
        }

        @Override
        public ErrorModel[] newArray(int size) {
            return new ErrorModel[size];
        }
    };

    public ErrorModel(int errorCode,int httpStatusCode, String errorDetail,String url,String httpMethod) {
        this.errorCode = errorCode;
        this.httpStatusCode=httpStatusCode;
        this.errorDetail = errorDetail;
        this.url=url;
        this.httpMethod=httpMethod;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorDetail);
        dest.writeInt(httpStatusCode);
        dest.writeString(url);
        dest.writeString(httpMethod);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as
        // {errorCode=1001,httpStatusCode=0,errorDetail=null,httpMethod=null,url=null}, with null
        // fields printed as null.
        sb.append("errorCode=" + errorCode)
        .append(",httpStatusCode="+httpStatusCode)
        .append(",errorDetail=" + errorDetail)
                .append(",httpMethod="+httpMethod)
                .append(",url="+url);

        return "{" + sb + "}";
    }

    /**
     * Mutable builder whose unset fields stay 0 or null and pass straight to the constructor in
     * build.
     */
    public static final class Builder {
        public int errorCode;
        public int httpStatusCode;
        public String errorDetail;
        public String url;
        public String httpMehtod;

        private Builder() {
        }

        public static Builder anErrorModel() {
            return new Builder();
        }

        public Builder withErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder withHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
            return this;
        }

        public Builder withErrorDetail(String errorDetail) {
            this.errorDetail = errorDetail;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withHttpMethod(String httpMehtod) {
            this.httpMehtod = httpMehtod;
            return this;
        }

        public ErrorModel build() {
            // The builder's httpMehtod becomes the model's httpMethod.
            return new ErrorModel(errorCode, httpStatusCode, errorDetail,url, httpMehtod);
        }
    }
}
