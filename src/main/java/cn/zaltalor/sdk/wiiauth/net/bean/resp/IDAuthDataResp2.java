/*
 * Plain holder for an identity-authentication result reply: an API version and a single result
 * string, both null until set.
 */
package cn.zaltalor.sdk.wiiauth.net.bean.resp;

/**
 * 身份认证结果
 */
public class IDAuthDataResp2 extends BaseResp {

    private String apiVersion;
    private String resStr;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getResStr() {
        return resStr;
    }

    public void setResStr(String resStr) {
        this.resStr = resStr;
    }
}
