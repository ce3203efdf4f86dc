package cn.zaltalor.sdk.wiiauth.authterm.model;

/**
 * flagOne can be set but has no getter here, so only flagTwo and flagThree are readable.
 */
public class AuthFlags {
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }
}
