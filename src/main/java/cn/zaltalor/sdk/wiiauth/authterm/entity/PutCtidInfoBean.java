package cn.zaltalor.sdk.wiiauth.authterm.entity;

import cn.zaltalor.sdk.wiiauth.net.bean.resquest.BaseBean;

/**
 * Flow 2's submission: the authentication code, the phone, and the portrait, whose first part
 * is encrypted with the server's key.
 */
public class PutCtidInfoBean extends BaseBean {
    /**
     * Write-only: this class gives no getter for any field.
     */
    private String password;
    private String tel;
    private String ctidData;
    private String photo;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCtidData(String ctidData) {
        this.ctidData = ctidData;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
