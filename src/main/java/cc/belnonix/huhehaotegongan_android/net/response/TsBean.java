/*
 * Holds a single String, cxh, read and written through an unchecked getter and setter.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

public class TsBean {

    private String cxh;

    public String getCxh() {
        return cxh;
    }

    public void setCxh(String cxh) {
        this.cxh = cxh;
    }
}
