/*
 * Request data that extends BaseBean with two string fields, encpk and image, each set and read
 * through a plain accessor.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

import cn.zaltalor.sdk.wiiauth.net.bean.resquest.BaseBean;

public class PutLdImgBean extends BaseBean {
    private String encpk;
    private String image;

    public String getEncpk() {
        return encpk;
    }

    public void setEncpk(String encpk) {
        this.encpk = encpk;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
