/*
 * Holds one detail record: thirty-three String fields and a list of AttachContent entries, each
 * reached through a getter and setter that store and return values unchanged, null included.
 * AttachContent gives each entry a title, size and download address.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

import java.util.List;

public class DoDetail{

    /**
     * Every scalar field is a String, even hits, ord and limit; nothing here converts them, so
     * callers needing numbers must parse them and handle null or non-numeric text.
     */
    private String blcx;
    private String gapriiid;
    /**
     * tid, subject, pic_url, linkurl, ifonline and rownumid have the same names as the fields of
     * DoList.
     */
    private String tid;
    private String subject;
    private String item;
    private String pic_url;
    private String legal;
    private String expenses;
    private String limit;
    private String time;
    private String address;
    private String phone;
    private String ifcheck;
    private String releasetime;
    private String siteid;
    private String cid;
    private String parentcid;
    private String down_s;
    private String fengye;
    private String ifonline;
    private String digest;
    private String ord;
    private String hits;
    private String topped;
    private String wxbm;
    private String wxif;
    private String wxfp;
    private String face;
    private String sbcl;
    private String xgsm;
    private String clbm;
    private String linkurl;
    private String rownumid;
    /**
     * content is the only field that is not a String; it stays null until set, so readers should
     * check it before iterating.
     */
    private List<AttachContent> content;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this record.
     */
    public List<AttachContent> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getContent.
     */
    public void setContent(List<AttachContent> content) {
        this.content = content;
    }

    public String getBlcx() {
        return blcx;
    }

    /**
     * Setters here do no validation: null, empty or oddly formatted text is stored as given.
     */
    public void setBlcx(String blcx) {
        this.blcx = blcx;
    }

    public String getGapriiid() {
        return gapriiid;
    }

    public void setGapriiid(String gapriiid) {
        this.gapriiid = gapriiid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getExpenses() {
        return expenses;
    }

    public void setExpenses(String expenses) {
        this.expenses = expenses;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * time and releasetime are plain text with no parsing, so any ordering or date arithmetic is
     * up to the caller.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * phone is kept as a String, which preserves leading zeros or separators that a numeric type
     * would lose.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getParentcid() {
        return parentcid;
    }

    public void setParentcid(String parentcid) {
        this.parentcid = parentcid;
    }

    public String getDown_s() {
        return down_s;
    }

    public void setDown_s(String down_s) {
        this.down_s = down_s;
    }

    public String getFengye() {
        return fengye;
    }

    public void setFengye(String fengye) {
        this.fengye = fengye;
    }

    public String getIfonline() {
        return ifonline;
    }

    public void setIfonline(String ifonline) {
        this.ifonline = ifonline;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getOrd() {
        return ord;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTopped() {
        return topped;
    }

    public void setTopped(String topped) {
        this.topped = topped;
    }

    public String getWxbm() {
        return wxbm;
    }

    public void setWxbm(String wxbm) {
        this.wxbm = wxbm;
    }

    public String getWxif() {
        return wxif;
    }

    public void setWxif(String wxif) {
        this.wxif = wxif;
    }

    public String getWxfp() {
        return wxfp;
    }

    public void setWxfp(String wxfp) {
        this.wxfp = wxfp;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSbcl() {
        return sbcl;
    }

    public void setSbcl(String sbcl) {
        this.sbcl = sbcl;
    }

    public String getXgsm() {
        return xgsm;
    }

    public void setXgsm(String xgsm) {
        this.xgsm = xgsm;
    }

    public String getClbm() {
        return clbm;
    }

    public void setClbm(String clbm) {
        this.clbm = clbm;
    }

    /**
     * linkurl, like pic_url, is stored without any check that it is a valid address.
     */
    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    /**
     * rownumid is a String, so sorting by it compares text, in which "10" comes before "9".
     */
    public String getRownumid() {
        return rownumid;
    }

    public void setRownumid(String rownumid) {
        this.rownumid = rownumid;
    }

    /**
     * AttachContent is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing DoDetail, and code outside this class can only create one from an existing record,
     * as in detail.new AttachContent().
     */
    public class AttachContent{

        private String title;
        /**
         * size is text like the other fields, so this class never compares or adds sizes
         * numerically.
         */
        private String size;
        private String downurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Returns the download address exactly as stored; nothing checks that it is a well-formed
         * URL.
         */
        public String getDownurl() {
            return downurl;
        }

        public void setDownurl(String downurl) {
            this.downurl = downurl;
        }
    }

}
