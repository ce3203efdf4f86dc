/*
 * Holds one row of the user's letter list as parsed from a server reply; its values are read only
 * through the getters.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * One row of "my letters".
 */
public class EmailList {
    private String id;
    private String title;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }
}
