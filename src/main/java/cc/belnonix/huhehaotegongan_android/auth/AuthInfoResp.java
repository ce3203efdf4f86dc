/*
 * A plain holder for an auth mode and the cert token and signature pair, readable through getters
 * and setters; authType has no accessor and only appears in toString.
 */
package cc.belnonix.huhehaotegongan_android.auth;

public class AuthInfoResp {
    private int mode;
    private String authType;
    private String certToken;
    private String certTokenSignature;


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }


    public String getCertTokenSignature() {
        return certTokenSignature;
    }

    public void setCertTokenSignature(String certTokenSignature) {
        this.certTokenSignature = certTokenSignature;
    }

    /**
     * Includes every field, the token and signature among them, so anything that logs this object
     * writes out their values.
     */
    @Override
    public String toString() {
        return "AuthInfoResp{" +
                "mode=" + mode +
                ", authType='" + authType + '\'' +
                ", certToken='" + certToken + '\'' +
                ", certTokenSignature='" + certTokenSignature + '\'' +
                '}';
    }
}
