/*
 * Holds the fields of an auth result callback and carries them across an Android Parcel.
 * writeToParcel writes authStr, certToken, mode, portrait and retCode in that order, and the
 * Parcel constructor reads them back in the same order, so the two must always change together.
 * CREATOR is the hook the platform calls to rebuild the object from a Parcel.
 */
package cn.zaltalor.sdk.wiiauth.auth.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * Description : 结果回调的数据bean
 *
 * */

public class ResultDataBean implements Parcelable{

    private String authStr;
    private String certToken;
    private int mode;
    private String portrait;
    private int retCode;

    public ResultDataBean() {
    }

    public String getAuthStr() {
        return authStr;
    }

    public void setAuthStr(String authStr) {
        this.authStr = authStr;
    }

    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the layout: a Parcel stores untyped values in sequence, so reordering
        // only one side shifts every later field onto the wrong read.
        dest.writeString(this.authStr);
        dest.writeString(this.certToken);
        dest.writeInt(this.mode);
        dest.writeString(this.portrait);
        dest.writeInt(this.retCode);
    }

    protected ResultDataBean(Parcel in) {
        this.authStr = in.readString();
        this.certToken = in.readString();
        this.mode = in.readInt();
        this.portrait = in.readString();
        this.retCode = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR field; without it the platform cannot
     * unmarshal the class.
     */
    public static final Creator<ResultDataBean> CREATOR = new Creator<ResultDataBean>() {
        @Override
        public ResultDataBean createFromParcel(Parcel source) {
            return new ResultDataBean(source);
        }

        @Override
        public ResultDataBean[] newArray(int size) {
            return new ResultDataBean[size];
        }
    };
}
