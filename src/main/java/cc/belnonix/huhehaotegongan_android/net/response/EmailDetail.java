/*
 * Groups two parts of one record, a SubcontentBean whose fields have Chinese names and an
 * AllcontentBean of fifty String fields, each behind a getter and setter on EmailDetail. All three
 * classes implement Serializable, so a whole EmailDetail can be written with Java serialization or
 * placed in an Android Bundle or Intent as a Serializable extra. Every accessor stores and returns
 * its field unchanged, with no validation, copying or defaults beyond null.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape; adding, removing or retyping a field changes it and makes older serialized copies
 * fail to load with InvalidClassException.
 */
public class EmailDetail implements Serializable{

    /**
     * Both parts start null and are set independently; this class accepts a partly filled
     * EmailDetail, so readers should check each getter's result.
     */
    private SubcontentBean subcontent;
    private AllcontentBean allcontent;

    /**
     * None of the three classes overrides equals, hashCode or toString, so two EmailDetail objects
     * with identical contents compare unequal and log as class name plus hash.
     */
    public SubcontentBean getSubcontent() {
        return subcontent;
    }

    /**
     * Stores the bean reference itself, so later changes to that bean are visible through this
     * EmailDetail.
     */
    public void setSubcontent(SubcontentBean subcontent) {
        this.subcontent = subcontent;
    }

    public AllcontentBean getAllcontent() {
        return allcontent;
    }

    public void setAllcontent(AllcontentBean allcontent) {
        this.allcontent = allcontent;
    }

    /**
     * A static nested class: it holds no reference to the enclosing EmailDetail, so it can be
     * created and serialized on its own, unlike DoDetail's inner AttachContent.
     */
    public static class SubcontentBean implements Serializable{

        /**
         * Chinese characters are valid Java identifier letters; since they have no upper or lower
         * case, accessor names are formed by plain prefixing, as in get邮政编码.
         */
        private String 邮政编码;
        private String 标题;
        private String 姓名;
        private String 通讯地址;
        /**
         * 电子邮箱 is the only field typed Object; serializing the bean succeeds only if the value
         * stored at run time is itself Serializable, otherwise writeObject throws
         * NotSerializableException.
         */
        private Object 电子邮箱;
        private String 手机号码;
        private String 信件内容;
        private String 附件上传;

        public String get邮政编码() {
            return 邮政编码;
        }

        public void set邮政编码(String 邮政编码) {
            this.邮政编码 = 邮政编码;
        }

        public String get标题() {
            return 标题;
        }

        public void set标题(String 标题) {
            this.标题 = 标题;
        }

        public String get姓名() {
            return 姓名;
        }

        public void set姓名(String 姓名) {
            this.姓名 = 姓名;
        }

        public String get通讯地址() {
            return 通讯地址;
        }

        public void set通讯地址(String 通讯地址) {
            this.通讯地址 = 通讯地址;
        }

        /**
         * Returns Object, so callers must check the runtime type before casting; a wrong cast
         * throws ClassCastException.
         */
        public Object get电子邮箱() {
            return 电子邮箱;
        }

        public void set电子邮箱(Object 电子邮箱) {
            this.电子邮箱 = 电子邮箱;
        }

        public String get手机号码() {
            return 手机号码;
        }

        public void set手机号码(String 手机号码) {
            this.手机号码 = 手机号码;
        }

        public String get信件内容() {
            return 信件内容;
        }

        public void set信件内容(String 信件内容) {
            this.信件内容 = 信件内容;
        }

        /**
         * 附件上传 holds a single String; this class does not split it or check what it refers to.
         */
        public String get附件上传() {
            return 附件上传;
        }

        public void set附件上传(String 附件上传) {
            this.附件上传 = 附件上传;
        }
    }

    /**
     * Fifty String fields, each with its own getter and setter; the accessors follow a different
     * order from the field declarations, so search by name rather than position.
     */
    public static class AllcontentBean implements Serializable{

        /**
         * gapriiid, siteid, releasetime, hits, digest, topped and rownumid share their names with
         * fields of DoDetail, and cxh with TsBean.
         */
        private String gapriiid;
        private String cattitle;
        private String keyword;
        private String dd;
        private String bm;
        private String cxh;
        /**
         * id, myid and gapriiid are separate fields; setting one never updates another.
         */
        private String id;
        private String mysiteid;
        private String siteid;
        private String myid;
        /**
         * releasetime, endtime, gendtime and the oho_date fields are plain text; no parsing
         * happens here, so comparing or computing with them is left to the caller.
         */
        private String releasetime;
        private String endtime;
        private String gendtime;
        private String catid;
        private String oho_date1;
        private String oho_date2;
        private String oho_date3;
        private String oho_date4;
        private String oho_date5;
        private String oho_file1;
        /**
         * The oho_num fields are Strings despite their names; converting one with Integer.parseInt
         * throws NumberFormatException for null, empty or non-numeric text, so callers must guard
         * that.
         */
        private String oho_num1;
        private String oho_num2;
        private String oho_num3;
        private String oho_num4;
        private String oho_num5;
        private String oho_num6;
        private String oho_num7;
        private String oho_num8;
        private String oho_num9;
        private String oho_num10;
        private String oho_var1;
        private String oho_var2;
        private String oho_var3;
        private String oho_var5;
        private String oho_txt1;
        private String hits;
        private String digest;
        private String checked;
        private String topped;
        private String curdealid;
        private String curdepartment;
        /**
         * status and statusNum are independent Strings; nothing here keeps them consistent, so
         * code that sets one must set the other itself.
         */
        private String status;
        private String uid;
        /**
         * uid and uid_abcdsa are likewise stored separately with no link between them.
         */
        private String uid_abcdsa;
        private String closeshow;
        private String deteal;
        private String departmentid;
        private String xj_source;
        private String rownumid;
        private String statusNum;

        /**
         * Getters return the stored String directly; since String is immutable, handing it out
         * cannot change this bean.
         */
        public String getDeteal() {
            return deteal;
        }

        public void setDeteal(String deteal) {
            this.deteal = deteal;
        }

        public String getGapriiid() {
            return gapriiid;
        }

        public void setGapriiid(String gapriiid) {
            this.gapriiid = gapriiid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getGendtime() {
            return gendtime;
        }

        public void setGendtime(String gendtime) {
            this.gendtime = gendtime;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getMysiteid() {
            return mysiteid;
        }

        public void setMysiteid(String mysiteid) {
            this.mysiteid = mysiteid;
        }

        public String getMyid() {
            return myid;
        }

        public void setMyid(String myid) {
            this.myid = myid;
        }

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        /**
         * Each numbered accessor reaches only its own field; there is no indexed access, so code
         * looping over oho_num1 to oho_num10 must call the ten getters by name.
         */
        public String getOho_num1() {
            return oho_num1;
        }

        public void setOho_num1(String oho_num1) {
            this.oho_num1 = oho_num1;
        }

        public String getOho_num2() {
            return oho_num2;
        }

        public void setOho_num2(String oho_num2) {
            this.oho_num2 = oho_num2;
        }

        public String getOho_num3() {
            return oho_num3;
        }

        public void setOho_num3(String oho_num3) {
            this.oho_num3 = oho_num3;
        }

        public String getOho_num4() {
            return oho_num4;
        }

        public void setOho_num4(String oho_num4) {
            this.oho_num4 = oho_num4;
        }

        public String getOho_num5() {
            return oho_num5;
        }

        public void setOho_num5(String oho_num5) {
            this.oho_num5 = oho_num5;
        }

        public String getOho_num6() {
            return oho_num6;
        }

        public void setOho_num6(String oho_num6) {
            this.oho_num6 = oho_num6;
        }

        public String getOho_num7() {
            return oho_num7;
        }

        public void setOho_num7(String oho_num7) {
            this.oho_num7 = oho_num7;
        }

        public String getOho_num8() {
            return oho_num8;
        }

        public void setOho_num8(String oho_num8) {
            this.oho_num8 = oho_num8;
        }

        public String getOho_num9() {
            return oho_num9;
        }

        public void setOho_num9(String oho_num9) {
            this.oho_num9 = oho_num9;
        }

        public String getOho_num10() {
            return oho_num10;
        }

        public void setOho_num10(String oho_num10) {
            this.oho_num10 = oho_num10;
        }

        public String getOho_var1() {
            return oho_var1;
        }

        public void setOho_var1(String oho_var1) {
            this.oho_var1 = oho_var1;
        }

        public String getOho_var2() {
            return oho_var2;
        }

        public void setOho_var2(String oho_var2) {
            this.oho_var2 = oho_var2;
        }

        public String getOho_var3() {
            return oho_var3;
        }

        public void setOho_var3(String oho_var3) {
            this.oho_var3 = oho_var3;
        }

        public String getOho_var5() {
            return oho_var5;
        }

        public void setOho_var5(String oho_var5) {
            this.oho_var5 = oho_var5;
        }

        /**
         * oho_txt1 and oho_file1 are plain Strings like the rest; no length limit or content check
         * applies.
         */
        public String getOho_txt1() {
            return oho_txt1;
        }

        public void setOho_txt1(String oho_txt1) {
            this.oho_txt1 = oho_txt1;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getTopped() {
            return topped;
        }

        public void setTopped(String topped) {
            this.topped = topped;
        }

        public String getOho_file1() {
            return oho_file1;
        }

        public void setOho_file1(String oho_file1) {
            this.oho_file1 = oho_file1;
        }

        public String getOho_date1() {
            return oho_date1;
        }

        public void setOho_date1(String oho_date1) {
            this.oho_date1 = oho_date1;
        }

        public String getOho_date2() {
            return oho_date2;
        }

        public void setOho_date2(String oho_date2) {
            this.oho_date2 = oho_date2;
        }

        public String getOho_date3() {
            return oho_date3;
        }

        public void setOho_date3(String oho_date3) {
            this.oho_date3 = oho_date3;
        }

        public String getOho_date4() {
            return oho_date4;
        }

        public void setOho_date4(String oho_date4) {
            this.oho_date4 = oho_date4;
        }

        public String getOho_date5() {
            return oho_date5;
        }

        public void setOho_date5(String oho_date5) {
            this.oho_date5 = oho_date5;
        }

        public String getUid_abcdsa() {
            return uid_abcdsa;
        }

        public void setUid_abcdsa(String uid_abcdsa) {
            this.uid_abcdsa = uid_abcdsa;
        }

        /**
         * closeshow, checked and topped are text rather than booleans, so callers decide which
         * strings count as set.
         */
        public String getCloseshow() {
            return closeshow;
        }

        public void setCloseshow(String closeshow) {
            this.closeshow = closeshow;
        }

        public String getCurdealid() {
            return curdealid;
        }

        public void setCurdealid(String curdealid) {
            this.curdealid = curdealid;
        }

        public String getCurdepartment() {
            return curdepartment;
        }

        public void setCurdepartment(String curdepartment) {
            this.curdepartment = curdepartment;
        }

        /**
         * Returns the raw status text with no mapping to a fixed set of values; an unknown or null
         * status passes through.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }

        public String getBm() {
            return bm;
        }

        public void setBm(String bm) {
            this.bm = bm;
        }

        public String getCxh() {
            return cxh;
        }

        public void setCxh(String cxh) {
            this.cxh = cxh;
        }

        public String getCattitle() {
            return cattitle;
        }

        public void setCattitle(String cattitle) {
            this.cattitle = cattitle;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public String getXj_source() {
            return xj_source;
        }

        public void setXj_source(String xj_source) {
            this.xj_source = xj_source;
        }

        /**
         * rownumid is text, so ordering beans by it compares strings, in which "100" sorts before
         * "20".
         */
        public String getRownumid() {
            return rownumid;
        }

        public void setRownumid(String rownumid) {
            this.rownumid = rownumid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStatusNum() {
            return statusNum;
        }

        public void setStatusNum(String statusNum) {
            this.statusNum = statusNum;
        }
    }
}
