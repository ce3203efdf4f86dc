/* Stand-in for the SenseTime liveness SDK's FaceDistance (not served). */
package com.sensetime.senseid.sdk.liveness.silent.type;

public enum FaceDistance {
    NORMAL, TOO_CLOSE, TOO_FAR
}
