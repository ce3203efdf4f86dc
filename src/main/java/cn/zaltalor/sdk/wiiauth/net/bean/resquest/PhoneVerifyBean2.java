/*
 * Holds the body that asks for an SMS code, as six string fields set one at a time. Nothing is
 * validated, so any field that is never set stays null, and mobileNum is the number the code goes
 * to.
 */
package cn.zaltalor.sdk.wiiauth.net.bean.resquest;

/**
 * Asks for an SMS code to be sent to mobileNum.
 */
public class PhoneVerifyBean2 extends BaseBean {
    private String apiVersion;
    private String appId;
    private String appName;
    private String appType;
    private String mobileNum;
    private String sdkVersion;

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
