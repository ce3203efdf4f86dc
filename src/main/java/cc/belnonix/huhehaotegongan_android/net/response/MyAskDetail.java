/*
 * Holds one question with the asker's contact details and the reply, as read-only strings parsed
 * from the server.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * A question and its answer; the times are unix seconds, relye_time empty while unanswered.
 */
public class MyAskDetail {
    private String name;
    private String phone;
    private String email;
    private String content;
    /**
     * Both times are kept as raw strings, so any conversion to a readable date is up to the
     * caller.
     */
    private String add_time;
    /**
     * The spelling of this field is kept as it is, matching MyAskList, whose copy MyAskAdapter
     * reads.
     */
    private String relye_time;
    private String reply_content;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRelye_time() {
        return relye_time;
    }

    public String getReply_content() {
        return reply_content;
    }
}
