/*
 * Carries the outcome of an identity check as a Parcelable that can move between Android
 * components: a cert token, a numeric return code, a portrait string and a return message. The
 * private Parcel constructor, reached only through CREATOR, must read fields in the same order
 * that writeToParcel writes them.
 */
package cn.zaltalor.sdk.wiiauth.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResultContent implements Parcelable {
    private String certToken;       //人证合一输入内容--certToken
    private int retCode;            //返回码
    private String portrait;
    private String retMessage;      //返回信息

    public AuthResultContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certToken);
        dest.writeInt(this.retCode);
        dest.writeString(this.portrait);
        dest.writeString(this.retMessage);
    }

    /**
     * Private, so parcels are turned back into objects only through CREATOR; it mirrors the write
     * order exactly.
     */
    private AuthResultContent(Parcel in) {
        this.certToken = in.readString();
        this.retCode = in.readInt();
        this.portrait = in.readString();
        this.retMessage = in.readString();
    }

    public static final Parcelable.Creator<AuthResultContent> CREATOR = new Parcelable.Creator<AuthResultContent>() {
        @Override
        public AuthResultContent createFromParcel(Parcel source) {
            return new AuthResultContent(source);
        }

        @Override
        public AuthResultContent[] newArray(int size) {
            return new AuthResultContent[size];
        }
    };

    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }
}
