/*
 * Plain holder for a person's identity record: name, identify code, ID number, validity start and
 * end dates, mobile, mRzm and portrait bytes. Every field is set and read through its own
 * accessor, with no checks or conversion.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

public class UserInfo {
    /**
     * 姓名
     */
    private String mName;

    //身份证明编号
    private String mIdentifyCode;

    //证件号码
    private String mIdNum;

    /**
     * 证件有效期开始日期
     */
    private String mIdStartDate;

    /**
     * 证件有效期结束日期
     */
    private String mIdEndDate;

    private String mMobile;

    private String mRzm;

    /**
     * The setter stores the caller's array and the getter returns that same reference, so later
     * changes to the array show through getPortrait.
     */
    private byte[] mPortrait;

    public String getName() {
        return mName;
    }

    public String getIdentifyCode() {
        return mIdentifyCode;
    }

    public void setIdentifyCode(String mIdentifyCode) {
        this.mIdentifyCode = mIdentifyCode;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getIdNum() {
        return mIdNum;
    }

    public void setIdNum(String mIdNum) {
        this.mIdNum = mIdNum;
    }

    public String getIdStartDate() {
        return mIdStartDate;
    }

    public void setIdStartDate(String mIdStartDate) {
        this.mIdStartDate = mIdStartDate;
    }

    public String getIdEndDate() {
        return mIdEndDate;
    }

    public void setIdEndDate(String mIdEndDate) {
        this.mIdEndDate = mIdEndDate;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getRzm() {
        return mRzm;
    }

    public void setRzm(String mRzm) {
        this.mRzm = mRzm;
    }

    public byte[] getPortrait() {
        return mPortrait;
    }

    public void setPortrait(byte[] mPortrait) {
        this.mPortrait = mPortrait;
    }

    /**
     * Leaves out the identify code and the portrait bytes; any other field that is unset prints as
     * null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "mName='" + mName + '\'' +
                ", mIdNum='" + mIdNum + '\'' +
                ", mIdStartDate='" + mIdStartDate + '\'' +
                ", mIdEndDate='" + mIdEndDate + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mRzm='" + mRzm + '\'' +
                '}';
    }
}
