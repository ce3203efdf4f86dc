/*
 * Carries the inputs of one identity check as a Parcelable so it can pass between Android
 * components: a cert token and its signature, a full name, an ID number, ID start and end dates,
 * and an int mode. writeToParcel and the Parcel constructor must use the same field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package cn.zaltalor.sdk.wiiauth.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthRequestContent implements Parcelable {
    private String certToken;//人证合一输入内容--certToken
    private String certTokenSignature;//人证合一输入内容--certTokenSignature
    private String fullName;//人证合一输入内容--fullName
    private String idEndDate;//人证合一输入内容--idEndDate
    private String idNum;//人证合一输入内容--idNum
    private String idStartDate;//人证合一输入内容--idStartDate
    /**
     * ApiClient.applyIdAuth copies this into the request's auth mode; it is 0 unless set.
     */
    private int mode;

    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public String getCertTokenSignature() {
        return certTokenSignature;
    }

    public void setCertTokenSignature(String certTokenSignature) {
        this.certTokenSignature = certTokenSignature;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdEndDate() {
        return idEndDate;
    }

    public void setIdEndDate(String idEndDate) {
        this.idEndDate = idEndDate;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdStartDate() {
        return idStartDate;
    }

    public void setIdStartDate(String idStartDate) {
        this.idStartDate = idStartDate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special parcel content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certToken);
        dest.writeString(this.certTokenSignature);
        dest.writeString(this.fullName);
        dest.writeString(this.idEndDate);
        dest.writeString(this.idNum);
        dest.writeString(this.idStartDate);
        dest.writeInt(this.mode);
    }

    public AuthRequestContent() {
    }

    /**
     * Reads fields in exactly the write order. Null strings come back as null, because
     * Parcel.writeString accepts null.
     */
    protected AuthRequestContent(Parcel in) {
        this.certToken = in.readString();
        this.certTokenSignature = in.readString();
        this.fullName = in.readString();
        this.idEndDate = in.readString();
        this.idNum = in.readString();
        this.idStartDate = in.readString();
        this.mode = in.readInt();
    }

    /**
     * Android requires a public static field named CREATOR to rebuild Parcelable instances;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AuthRequestContent> CREATOR = new Parcelable.Creator<AuthRequestContent>() {
        @Override
        public AuthRequestContent createFromParcel(Parcel source) {
            return new AuthRequestContent(source);
        }

        @Override
        public AuthRequestContent[] newArray(int size) {
            return new AuthRequestContent[size];
        }
    };
}
