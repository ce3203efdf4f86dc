/*
 * Response data that extends BaseResp with an integer retcode and two strings, encid and sig, each
 * exposed through a plain getter and setter with no checks.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

import cn.zaltalor.sdk.wiiauth.net.bean.resp.BaseResp;

public class PutLdImgResp extends BaseResp{
    private int retcode;
    private String encid;
    private String sig;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getEncid() {
        return encid;
    }

    public void setEncid(String encid) {
        this.encid = encid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
