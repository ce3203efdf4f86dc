/*
 * Holds a response with a return code, two message strings and a nested result bean of step,
 * status and message, and passes it between Android components as a Parcelable. In each class,
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR
 * rebuilds instances through that constructor. The nested bean is written with writeParcelable and
 * read back with its own class loader.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCtidResResp implements Parcelable {

    private int retCode;
    private String detailMsg;
    private String retMessage;
    private CtidResBean ctidRes;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public CtidResBean getCtidRes() {
        return ctidRes;
    }

    public void setCtidRes(CtidResBean ctidRes) {
        this.ctidRes = ctidRes;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as retCode, detailMsg, retMessage, ctidRes; the Parcel constructor reads in
        // exactly this order, so a change to one must be made in the other.
        dest.writeInt(this.retCode);
        dest.writeString(this.detailMsg);
        dest.writeString(this.retMessage);
        dest.writeParcelable(this.ctidRes, flags);
    }

    public GetCtidResResp() {
    }

    protected GetCtidResResp(Parcel in) {
        this.retCode = in.readInt();
        this.detailMsg = in.readString();
        this.retMessage = in.readString();
        // Passing CtidResBean's class loader lets readParcelable find that class's CREATOR; a null
        // ctidRes written by writeParcelable reads back as null.
        this.ctidRes = in.readParcelable(CtidResBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<GetCtidResResp> CREATOR = new Parcelable.Creator<GetCtidResResp>() {
        @Override
        public GetCtidResResp createFromParcel(Parcel source) {
            return new GetCtidResResp(source);
        }

        @Override
        public GetCtidResResp[] newArray(int size) {
            return new GetCtidResResp[size];
        }
    };

    /**
     * Nested result bean, parcelled as three strings in the order step, status, msg; its
     * constructor reads them back in that same order.
     */
    public static class CtidResBean implements Parcelable {

        private String step;
        private String status;
        private String msg;

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.step);
            dest.writeString(this.status);
            dest.writeString(this.msg);
        }

        public CtidResBean() {
        }

        protected CtidResBean(Parcel in) {
            this.step = in.readString();
            this.status = in.readString();
            this.msg = in.readString();
        }

        public static final Parcelable.Creator<CtidResBean> CREATOR = new Parcelable.Creator<CtidResBean>() {
            @Override
            public CtidResBean createFromParcel(Parcel source) {
                return new CtidResBean(source);
            }

            @Override
            public CtidResBean[] newArray(int size) {
                return new CtidResBean[size];
            }
        };
    }
}
