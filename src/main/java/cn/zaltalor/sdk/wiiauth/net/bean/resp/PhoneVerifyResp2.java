package cn.zaltalor.sdk.wiiauth.net.bean.resp;

/**
 * The SMS request reply: the code that was sent to the phone.
 */
public class PhoneVerifyResp2 extends BaseResp {
    private String identifyCode;

    /**
     * Meaningful only once getRetCode() has returned zero.
     */
    public String getIdentifyCode() {
        return identifyCode;
    }
}
