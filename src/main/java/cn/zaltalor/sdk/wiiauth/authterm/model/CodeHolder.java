/*
 * Immutable holder for one int code; the constructor always overwrites the -1 initial value.
 */
package cn.zaltalor.sdk.wiiauth.authterm.model;

public class CodeHolder {
    private int code = -1;

    public CodeHolder(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
