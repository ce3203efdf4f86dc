/*
 * Holds one row of the user's question list. relye_time is the only value MyAskAdapter checks to
 * label a question as answered or not.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * One row of "my questions".
 */
public class MyAskList {
    private String id;
    private String content;
    private String relye_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRelye_time() {
        return relye_time;
    }
}
