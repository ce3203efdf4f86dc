/*
 * Collects the state of a public-key exchange: the caller sets the timeout, receipt and error
 * flags, and the key string is parsed from bytes. parsePubKey takes the "pubkey" field from a JSON
 * body. Null input, malformed JSON or a missing field leave pubKey unchanged, which is null if it
 * was never parsed; the error is only printed.
 */
package cn.zaltalor.sdk.wiiauth.authterm.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PubKeyInfo {
    private boolean timedOut;
    private boolean keyReceived;
    private boolean flowError;
    private String pubKey;

    public PubKeyInfo() {
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public boolean isKeyReceived() {
        return keyReceived;
    }

    public void setKeyReceived(boolean keyReceived) {
        this.keyReceived = keyReceived;
    }

    public boolean isFlowError() {
        return flowError;
    }

    public void setFlowError(boolean flowError) {
        this.flowError = flowError;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void parsePubKey(byte[] data) {
        if (data != null) {
            try {
                // new String(data) decodes with the platform default charset, which is UTF-8 on
                // Android.
                String strPubKey = new String(data);
                JSONObject obj = new JSONObject(strPubKey);
                pubKey = obj.getString("pubkey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
