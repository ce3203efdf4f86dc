/* Stand-in for the SenseTime liveness SDK's LivenessRequestRunnable (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.network;

public class LivenessRequestRunnable implements Runnable {
    private final LivenessUtils utils;
    private final String key;
    private final String secret;
    private final String body;

    public LivenessRequestRunnable(LivenessUtils utils, String key, String secret, String body) {
        this.utils = utils;
        this.key = key;
        this.secret = secret;
        this.body = body;
    }

    @Override
    public void run() {
        utils.requestLivenessID(key, secret, body);
    }
}
