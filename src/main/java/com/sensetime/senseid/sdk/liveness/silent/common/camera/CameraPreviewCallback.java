/*
 * Hands each camera preview frame and the frame info held on CameraUtil to CameraUtil's listener,
 * then asks CameraUtil for the next frame.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.hardware.Camera;

final class CameraPreviewCallback implements Camera.PreviewCallback {
    private CameraUtil cameraUtil;

    CameraPreviewCallback(CameraUtil util) {
        this.cameraUtil = util;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (this.cameraUtil.cameraListener != null) {
            this.cameraUtil.cameraListener.onCameraDataFetched(data, this.cameraUtil.frameInfo);
            // This runs only when a listener is set, so with no listener this callback requests no
            // further frame.
            this.cameraUtil.requestNextFrame();
        }
    }
}
