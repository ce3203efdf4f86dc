package cn.zaltalor.sdk.wiiauth.authterm.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PubKeyInfo {
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private String pubKey;

    public PubKeyInfo() {
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public String getPubKey() {
        return pubKey;
    }

    /**
     * Decodes bytes with the platform default charset and expects a JSON object with a "pubkey"
     * string. Null input, bad JSON or a missing key leave pubKey unchanged, null if never set.
     */
    public void parsePubKey(byte[] data) {
        if (data != null) {
            try {
                String strPubKey = new String(data);
                JSONObject obj = new JSONObject(strPubKey);
                pubKey = obj.getString("pubkey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
