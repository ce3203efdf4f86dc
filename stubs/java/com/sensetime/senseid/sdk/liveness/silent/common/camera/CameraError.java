/* Stand-in for the SenseTime liveness SDK's CameraError (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

public enum CameraError {
    OPEN_CAMERA, NO_CAMERA
}
