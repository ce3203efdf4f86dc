package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * A business result looked up by its number; releasetime is in unix seconds.
 */
public class BsjgDetail {
    private String subject;
    /**
     * These are seconds, so multiply by 1000 for milliseconds. For example, "1500000000" becomes
     * 1500000000000.
     */
    private String releasetime;
    private String status;
    private String msn_con;

    public String getSubject() {
        return subject;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsn_con() {
        return msn_con;
    }
}
