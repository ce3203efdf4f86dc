package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * One row of "my business"; cxh is its query number.
 */
public class MyDoList {
    /**
     * Kept as a string, so the query number is shown and sent back exactly as received.
     */
    private String cxh;
    private String subject;
    private String status;

    public String getCxh() {
        return cxh;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }
}
