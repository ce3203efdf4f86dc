/*
 * Groups the fields of an identity-authentication application reply into nested plain holders: a
 * certificate token with its signature, an authentication data block of modes, nonces and business
 * ids, and ID details. None of the classes has logic beyond getters and setters, so a field that
 * is never set keeps Java's default of null for strings and 0 for ints. Only IdInfoBean implements
 * Parcelable, so the ID details are the only part that can be written to and rebuilt from an
 * Android Parcel.
 */
package cn.zaltalor.sdk.wiiauth.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份认证申请响应
 */
public class IDAuthApplResp2 extends BaseResp {

    private String apiVersion;
    /**
     * Nested holders stay null until their setters are called, so a caller reading authorizInfo,
     * authData or idInfo through the getters gets null before that.
     */
    private AuthorizInfoBean authorizInfo;
    private AuthDataBean authData;
    private IdInfoBean idInfo;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public AuthDataBean getAuthData() {
        return authData;
    }

    public void setAuthData(AuthDataBean authData) {
        this.authData = authData;
    }

    public IdInfoBean getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(IdInfoBean idInfo) {
        this.idInfo = idInfo;
    }

    /**
     * Keeps a certificate token and its signature as two separate strings; nothing here checks the
     * signature against the token.
     */
    public static class AuthorizInfoBean {

        private String certToken;
        private String certTokenSignature;

        public String getCertTokenSignature() {
            return certTokenSignature;
        }

        public void setCertTokenSignature(String certTokenSignature) {
            this.certTokenSignature = certTokenSignature;
        }

        public String getCertToken() {
            return certToken;
        }

        public void setCertToken(String certToken) {
            this.certToken = certToken;
        }
    }

    /**
     * Holds two parallel groups, auth and cpdl, each with its own mode, nonce and business id,
     * plus a standalone mode. Ints default to 0 when unset, so a 0 can't be told apart from a
     * missing value.
     */
    public static class AuthDataBean {

        private int mode;
        private int authMode;
        private String authNonce;
        private int authBusinId;
        private String cpdlNonce;
        private int cpdlMode;
        private int cpdlBusinId;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getAuthMode() {
            return authMode;
        }

        public void setAuthMode(int authMode) {
            this.authMode = authMode;
        }

        public int getCpdlMode() {
            return cpdlMode;
        }

        public void setCpdlMode(int cpdlMode) {
            this.cpdlMode = cpdlMode;
        }

        public int getAuthBusinId() {
            return authBusinId;
        }

        public void setAuthBusinId(int authBusinId) {
            this.authBusinId = authBusinId;
        }

        public String getAuthNonce() {
            return authNonce;
        }

        public void setAuthNonce(String authNonce) {
            this.authNonce = authNonce;
        }

        public int getCpdlBusinId() {
            return cpdlBusinId;
        }

        public void setCpdlBusinId(int cpdlBusinId) {
            this.cpdlBusinId = cpdlBusinId;
        }

        public String getCpdlNonce() {
            return cpdlNonce;
        }

        public void setCpdlNonce(String cpdlNonce) {
            this.cpdlNonce = cpdlNonce;
        }
    }

    /**
     * Stores the ID details as four strings; implementing Parcelable lets this one nested object
     * be parcelled on its own, apart from the rest of the reply.
     */
    public static class IdInfoBean implements Parcelable {

        private String idEndDate;
        private String idStartDate;
        private String fullName;
        private String idNum;

        public String getIdEndDate() {
            return idEndDate;
        }

        public void setIdEndDate(String idEndDate) {
            this.idEndDate = idEndDate;
        }

        public String getIdStartDate() {
            return idStartDate;
        }

        public void setIdStartDate(String idStartDate) {
            this.idStartDate = idStartDate;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in a fixed order: end date, start date, full name, number. The
         * Parcel constructor reads them back in the same order, so a field added or reordered here
         * must be changed there too.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.idEndDate);
            dest.writeString(this.idStartDate);
            dest.writeString(this.fullName);
            dest.writeString(this.idNum);
        }

        public IdInfoBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a null that was written
         * comes back as null.
         */
        protected IdInfoBean(Parcel in) {
            this.idEndDate = in.readString();
            this.idStartDate = in.readString();
            this.fullName = in.readString();
            this.idNum = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild an IdInfoBean from a Parcel and to
         * allocate typed arrays of it.
         */
        public static final Creator<IdInfoBean> CREATOR = new Creator<IdInfoBean>() {
            @Override
            public IdInfoBean createFromParcel(Parcel source) {
                return new IdInfoBean(source);
            }

            @Override
            public IdInfoBean[] newArray(int size) {
                return new IdInfoBean[size];
            }
        };
    }
}
