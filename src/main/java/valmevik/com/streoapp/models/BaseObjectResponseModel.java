/*
 * Common base for server responses that carry a message and a Status, plus the parceling that
 * subclasses extend by calling super first.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class BaseObjectResponseModel implements Parcelable {
    @Expose
    private String message;
    @Expose
    private Status status;

    public BaseObjectResponseModel() {
    }

    protected BaseObjectResponseModel(Parcel in) {
        int tmpStatus = in.readInt();
        // -1 marks a null status, and any other value is an index into Status.values(), so writer
        // and reader must share the same constant order.
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.message = in.readString();
    }

    public boolean isSuccessful() {
        // Calling equals on the constant keeps this null-safe: a missing status gives false
        // instead of an exception.
        return Status.success.equals(status);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.message);
    }

    public static final Parcelable.Creator<BaseObjectResponseModel> CREATOR = new Parcelable.Creator<BaseObjectResponseModel>() {
        @Override
        public BaseObjectResponseModel createFromParcel(Parcel source) {
            return new BaseObjectResponseModel(source);
        }

        @Override
        public BaseObjectResponseModel[] newArray(int size) {
            return new BaseObjectResponseModel[size];
        }
    };
}
