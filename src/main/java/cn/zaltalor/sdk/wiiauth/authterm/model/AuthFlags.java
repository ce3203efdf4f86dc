package cn.zaltalor.sdk.wiiauth.authterm.model;

/**
 * timedOut can be set but has no getter here, so only flowError and resultReady are readable.
 */
public class AuthFlags {
    private boolean timedOut;
    private boolean flowError;
    private boolean resultReady;

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public boolean isFlowError() {
        return flowError;
    }

    public void setFlowError(boolean flowError) {
        this.flowError = flowError;
    }

    public boolean isResultReady() {
        return resultReady;
    }

    public void setResultReady(boolean resultReady) {
        this.resultReady = resultReady;
    }
}
