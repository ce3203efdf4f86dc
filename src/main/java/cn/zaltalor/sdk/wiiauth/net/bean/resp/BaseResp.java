package cn.zaltalor.sdk.wiiauth.net.bean.resp;

/**
 * The fields every server reply carries: retCode 0 means success.
 */
public class BaseResp {
    private int retCode;
    private String retMessage;

    /**
     * Zero means success; check this before reading any subclass field.
     */
    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
