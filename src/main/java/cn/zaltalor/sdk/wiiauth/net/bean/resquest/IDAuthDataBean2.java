/*
 * Defines the body of the verification submission as a tree of setter-only beans. The top object
 * holds an API version and four parts: the authorization token and its signature, the collected
 * data, the app's verification details, and the device and app facts. A caller fills each nested
 * bean through its setters and attaches it to its parent. Any String or object left unset stays
 * null, and any int left unset stays 0. No class here has getters, so the shown code never reads a
 * value back once it is set.
 */
package cn.zaltalor.sdk.wiiauth.net.bean.resquest;

/**
 * The collected verification data sent to idauthdata, with the app and the phone it comes from.
 */
public class IDAuthDataBean2 extends BaseBean {
    private String apiVersion;
    /**
     * The token and its signature are two independent strings, and nothing here checks that the
     * signature belongs to the token.
     */
    private AuthorizInfoBean authorizInfo;
    private AuthDataBean authData;
    /**
     * sdkVerifInfo and collectionInfo each have their own platform field, so setting one does not
     * fill the other.
     */
    private SdkVerifInfoBean sdkVerifInfo;
    private CollectionInfo collectionInfo;

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public void setAuthData(AuthDataBean authData) {
        this.authData = authData;
    }

    public void setSdkVerifInfo(SdkVerifInfoBean sdkVerifInfo) {
        this.sdkVerifInfo = sdkVerifInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public static class AuthorizInfoBean {
        private String certToken;
        private String certTokenSignature;

        public void setCertToken(String certToken) {
            this.certToken = certToken;
        }

        public void setCertTokenSignature(String certTokenSignature) {
            this.certTokenSignature = certTokenSignature;
        }
    }

    /** What was collected: the portrait (Base64 JPEG), the authentication code, the card data. */
    public static class AuthDataBean {
        /**
         * mode and authBusinId are ints, so when they are never set they are sent as 0, which
         * looks the same as an explicit 0.
         */
        private int mode;
        private String authNonce;
        private int authBusinId;
        /**
         * The portrait is carried as text inside the body, so the size of the whole request grows
         * with the photo.
         */
        private String portrait;
        private String authCode;
        private String idCardData;

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setAuthNonce(String authNonce) {
            this.authNonce = authNonce;
        }

        public void setAuthBusinId(int authBusinId) {
            this.authBusinId = authBusinId;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setIdCardData(String idCardData) {
            this.idCardData = idCardData;
        }
    }

    public static class SdkVerifInfoBean {
        private String platform;
        private String appId;
        private String appSignature;
        private String additionalVerif;
        private String deviceId;

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppSignature(String appSignature) {
            this.appSignature = appSignature;
        }

        public void setAdditionalVerif(String additionalVerif) {
            this.additionalVerif = additionalVerif;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * Nests two more beans, one for the app and one for the phone, so this branch of the body is
     * three levels deep.
     */
    public static class CollectionInfo {
        private String platform;
        private AppInfoBean appInfo;
        private PhoneInfoBean phoneInfo;
        /**
         * latestLocation is a single free-form string; this class leaves its format to the caller.
         */
        private String latestLocation;

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setAppInfo(AppInfoBean appInfo) {
            this.appInfo = appInfo;
        }

        public void setPhoneInfo(PhoneInfoBean phoneInfo) {
            this.phoneInfo = phoneInfo;
        }

        public void setLatestLocation(String latestLocation) {
            this.latestLocation = latestLocation;
        }

        public static class AppInfoBean {
            private String appName;
            /**
             * versionCode is kept as a String, so a caller holding a numeric version code must
             * convert it before setting it.
             */
            private String versionCode;
            private String versionName;
            private String lvdtVer;
            private String readerVer;

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public void setLvdtVer(String lvdtVer) {
                this.lvdtVer = lvdtVer;
            }

            public void setReaderVer(String readerVer) {
                this.readerVer = readerVer;
            }
        }

        /**
         * Every phone fact is a plain string that is copied as given; none of them is read or
         * checked here.
         */
        public static class PhoneInfoBean {
            private String imei;
            private String manufacturer;
            private String networkOperatorName;
            private String networkType;
            private String osVersion;
            private String phoneModel;

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public void setNetworkOperatorName(String networkOperatorName) {
                this.networkOperatorName = networkOperatorName;
            }

            public void setNetworkType(String networkType) {
                this.networkType = networkType;
            }

            public void setOsVersion(String osVersion) {
                this.osVersion = osVersion;
            }

            public void setPhoneModel(String phoneModel) {
                this.phoneModel = phoneModel;
            }
        }
    }
}
