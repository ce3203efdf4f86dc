/*
 * Routes CameraUtil callbacks into the owning CameraActivity: each non-empty frame is copied into
 * the shared previewBuffer under bufferLock unless the previous frame is still untaken, and a
 * camera error finishes the activity with RESULT_CODE_CAMERA_ERROR.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.app;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraError;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.OnCameraListener;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

/**
 * 接收处理CameraUtil实例对外部回调的预览数据和错误
 */
final class CameraActivityListener implements OnCameraListener {
    private CameraActivity activity;

    CameraActivityListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraDataFetched(byte[] data, Size size) {
        synchronized (activity.bufferLock) {
            if (null != data && data.length > 0) {
                if (activity.previewBuffer == null) {
                    // Sized once as width times height times 3/2, so 640x480 gives 460800 bytes;
                    // data is copied from index 0, so it must not be longer than this.
                    activity.previewBuffer = new byte[size.getWidth() * size
                            .getHeight() * 3 / 2];
                }

                // A frame arriving before the last one was taken is dropped.
                if (!activity.frameReady) {
                    System.arraycopy(data, 0, activity.previewBuffer, 0, data.length);
                    activity.frameReady = true;
                }
            }
        }
    }

    @Override
    public final void onError(CameraError cameraError) {
        activity.setResult(CameraActivity.RESULT_CODE_CAMERA_ERROR);
        activity.finish();
    }
}
