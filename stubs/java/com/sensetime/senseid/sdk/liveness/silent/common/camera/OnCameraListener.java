/* Stand-in for the SenseTime liveness SDK's OnCameraListener (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public interface OnCameraListener {
    void onCameraDataFetched(byte[] data, Size size);

    void onError(CameraError error);
}
