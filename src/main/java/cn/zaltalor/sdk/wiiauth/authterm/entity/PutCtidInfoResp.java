/*
 * Response data that adds a detail message and a nested entity to the fields inherited from
 * BaseResp. The entity holds an integer command and a token string, both set and read only through
 * plain accessors.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

import cn.zaltalor.sdk.wiiauth.net.bean.resp.BaseResp;

public class PutCtidInfoResp extends BaseResp {
    private CtidDataEntity ctidData;
    private String detailMsg;

    public CtidDataEntity getCtidData() {
        return ctidData;
    }

    public void setCtidData(CtidDataEntity ctidData) {
        this.ctidData = ctidData;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    /**
     * Nested entity with only the default constructor; unlike the beans in GetCtidResResp, it has
     * no Parcelable support.
     */
    public static class CtidDataEntity {
        private int cmd;
        private String ctidToken;

        public String getCtidToken() {
            return ctidToken;
        }

        public void setCtidToken(String ctidToken) {
            this.ctidToken = ctidToken;
        }

        public int getCmd() {
            return cmd;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }
    }
}
