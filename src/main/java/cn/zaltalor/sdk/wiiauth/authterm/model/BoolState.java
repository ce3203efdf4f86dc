/*
 * Immutable wrapper for one boolean, set at construction and read through isEnabled.
 */
package cn.zaltalor.sdk.wiiauth.authterm.model;

public class BoolState {
    private boolean enabled;

    public BoolState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
