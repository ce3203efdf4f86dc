/*
 * Plain holder for three strings, qrcode_content, token_signature and cert_token, each read and
 * written through an unchecked getter and setter; unset fields read as null.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

public class AuthResult {

    private String qrcode_content;
    private String token_signature;
    private String cert_token;

    public String getQrcode_content() {
        return qrcode_content;
    }

    public void setQrcode_content(String qrcode_content) {
        this.qrcode_content = qrcode_content;
    }

    public String getToken_signature() {
        return token_signature;
    }

    public void setToken_signature(String token_signature) {
        this.token_signature = token_signature;
    }

    public String getCert_token() {
        return cert_token;
    }

    public void setCert_token(String cert_token) {
        this.cert_token = cert_token;
    }
}
