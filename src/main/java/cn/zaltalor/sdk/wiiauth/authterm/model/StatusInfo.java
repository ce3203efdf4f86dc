package cn.zaltalor.sdk.wiiauth.authterm.model;

/**
 * status and message are fixed at construction; only flowError and timedOut change afterwards, and
 * both start false.
 */
public class StatusInfo {
    private String message;
    private int status;
    private boolean flowError;
    private boolean timedOut;

    public StatusInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isFlowError() {
        return flowError;
    }

    public void setFlowError(boolean flowError) {
        this.flowError = flowError;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }
}
