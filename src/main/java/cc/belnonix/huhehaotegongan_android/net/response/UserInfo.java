/*
 * Holds the user's profile as parsed from the server. It has setters only for nickname, gender and
 * location, so a copy held in memory can be updated after an edit without fetching it again.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

/**
 * The user_login and get_personal_info reply. cert_res "0" means verified; full_name and id_num
 * are the verified name and ID number.
 */
public class UserInfo {
    private String uid;
    private String username;
    private String nickname;
    private String mobile;
    /**
     * A primitive int, so it stays 0 when never set.
     */
    private int gender;
    private String location;
    private String cert_res;
    private String full_name;
    private String id_num;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCert_res() {
        return cert_res;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getId_num() {
        return id_num;
    }

    @Override
    public String toString() {
        // Leaves out the names, mobile and ID number, so logging this object does not print the
        // verified identity or contact fields.
        return "UserInfo{uid=" + uid + ", username=" + username + ", cert_res=" + cert_res + "}";
    }
}
