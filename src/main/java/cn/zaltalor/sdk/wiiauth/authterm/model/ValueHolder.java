/*
 * Immutable wrapper for one boolean, set in the constructor and returned by getValue.
 */
package cn.zaltalor.sdk.wiiauth.authterm.model;

public class ValueHolder {
    private boolean value;

    public ValueHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
