/* Stand-in for the SenseTime liveness SDK's FaceState (not served). */
package com.sensetime.senseid.sdk.liveness.silent.type;

public enum FaceState {
    NORMAL, MISSED, OUT_OF_BOUND
}
