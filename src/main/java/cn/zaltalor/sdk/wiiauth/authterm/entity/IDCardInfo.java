/*
 * Holds the ID card's fields as strings, each null until it is set. All eight fields have setters,
 * but only name, number and the two validity dates have getters.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

/**
 * The ID card as the terminal read it.
 */
public class IDCardInfo {
    private String name;
    private String gender;
    private String nation;
    private String birth;
    private String address;
    private String idnum;
    /**
     * The dates are kept as given; nothing here parses or checks them.
     */
    private String id_start_date;
    private String id_end_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getId_start_date() {
        return id_start_date;
    }

    public void setId_start_date(String id_start_date) {
        this.id_start_date = id_start_date;
    }

    public String getId_end_date() {
        return id_end_date;
    }

    public void setId_end_date(String id_end_date) {
        this.id_end_date = id_end_date;
    }
}
