/*
 * Holds six String fields of one list entry behind plain getters and setters; all six names also
 * appear as fields of DoDetail.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

public class DoList {

    private String pic_url;
    private String subject;
    private String tid;
    private String linkurl;
    private String ifonline;
    private String rownumid;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Accessors are not in field order; each just returns or stores one field with no null or
     * format checks, and unset fields read as null.
     */
    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getIfonline() {
        return ifonline;
    }

    public void setIfonline(String ifonline) {
        this.ifonline = ifonline;
    }

    public String getRownumid() {
        return rownumid;
    }

    public void setRownumid(String rownumid) {
        this.rownumid = rownumid;
    }
}
