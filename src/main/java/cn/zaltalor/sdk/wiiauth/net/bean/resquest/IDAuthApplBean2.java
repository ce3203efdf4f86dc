/*
 * Plain holder for an identity-authentication application request. It groups an API version and a
 * client type with three nested holders: certificate token data, SDK verification details and
 * authentication data. The classes have no logic besides getters, setters and toString. Each
 * toString embeds the inner holders' toString output, so printing the outer object gives one
 * brace-delimited line covering every field. Strings print inside single quotes, while ints, the
 * Object-typed pcVerif and the nested holders print bare.
 */
package cn.zaltalor.sdk.wiiauth.net.bean.resquest;

/**
 * 身份认证申请
 */
public class IDAuthApplBean2 extends BaseBean {

    private String apiVersion;
    private String clientType;
    private AuthorizInfoBean authorizInfo;
    private SdkVerifInfoBean sdkVerifInfo;
    private AuthDataBean authData;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public SdkVerifInfoBean getSdkVerifInfo() {
        return sdkVerifInfo;
    }

    public void setSdkVerifInfo(SdkVerifInfoBean sdkVerifInfo) {
        this.sdkVerifInfo = sdkVerifInfo;
    }

    public AuthDataBean getAuthData() {
        return authData;
    }

    public void setAuthData(AuthDataBean authData) {
        this.authData = authData;
    }

    /**
     * Builds the line from key:value pairs. A null string field prints as 'null' in quotes, and a
     * null nested holder prints as the bare word null. For example, with apiVersion "1" and
     * nothing else set, the result is IDAuthApplBean2{apiVersion:'1', clientType:'null',
     * authorizInfo:null, sdkVerifInfo:null, authData:null}.
     */
    @Override
    public String toString() {
        return "IDAuthApplBean2{" +
                "apiVersion:'" + apiVersion + '\'' +
                ", clientType:'" + clientType + '\'' +
                ", authorizInfo:" + authorizInfo +
                ", sdkVerifInfo:" + sdkVerifInfo +
                ", authData:" + authData +
                '}';
    }

    /**
     * Has the same two fields as the response's AuthorizInfoBean but is a distinct type, so one
     * can't be assigned where the other is expected.
     */
    public static class AuthorizInfoBean {

        private String certTokenSignature;
        private String certToken;

        @Override
        public String toString() {
            return "{" +
                    "certTokenSignature:'" + certTokenSignature + '\'' +
                    ", certToken:'" + certToken + '\'' +
                    '}';
        }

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
     * Holds a platform, an app id and signature, a device id and two verification entries. Every
     * field except pcVerif is a String and is printed quoted.
     */
    public static class SdkVerifInfoBean {

        private String platform;
        private String appId;
        private String appSignature;
        /**
         * Typed Object rather than String, so a value of any type can be set. toString prints it
         * through that object's own toString, unquoted, or as null.
         */
        private Object pcVerif;
        private String additionalVerif;
        private String deviceId;

        @Override
        public String toString() {
            return "{" +
                    "platform:'" + platform + '\'' +
                    ", appId:'" + appId + '\'' +
                    ", appSignature:'" + appSignature + '\'' +
                    ", pcVerif:" + pcVerif +
                    ", additionalVerif:'" + additionalVerif + '\'' +
                    ", deviceId:'" + deviceId + '\'' +
                    '}';
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppSignature() {
            return appSignature;
        }

        public void setAppSignature(String appSignature) {
            this.appSignature = appSignature;
        }

        public Object getPcVerif() {
            return pcVerif;
        }

        public void setPcVerif(Object pcVerif) {
            this.pcVerif = pcVerif;
        }

        public String getAdditionalVerif() {
            return additionalVerif;
        }

        public void setAdditionalVerif(String additionalVerif) {
            this.additionalVerif = additionalVerif;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * An int mode plus two version strings, readerCtrlVersion and lvdtCtrlVersion; an unset
     * authMode prints as 0 in toString.
     */
    public static class AuthDataBean {

        private int authMode;
        private String readerCtrlVersion;
        private String lvdtCtrlVersion;

        @Override
        public String toString() {
            return "{" +
                    "authMode:" + authMode +
                    ", readerCtrlVersion:'" + readerCtrlVersion + '\'' +
                    ", lvdtCtrlVersion:'" + lvdtCtrlVersion + '\'' +
                    '}';
        }

        public int getAuthMode() {
            return authMode;
        }

        public void setAuthMode(int authMode) {
            this.authMode = authMode;
        }

        public String getReaderCtrlVersion() {
            return readerCtrlVersion;
        }

        public void setReaderCtrlVersion(String readerCtrlVersion) {
            this.readerCtrlVersion = readerCtrlVersion;
        }

        public String getLvdtCtrlVersion() {
            return lvdtCtrlVersion;
        }

        public void setLvdtCtrlVersion(String lvdtCtrlVersion) {
            this.lvdtCtrlVersion = lvdtCtrlVersion;
        }
    }
}
