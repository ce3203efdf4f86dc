/*
 * Stand-in for the SenseTime liveness SDK's CameraUtil (not served): opens android.hardware.Camera
 * when the preview surface exists (through the main code's CameraSurfaceCallback) and hands
 * each preview frame on (through the main code's CameraPreviewCallback).
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public class CameraUtil {
    OnCameraListener cameraListener;
    Size frameInfo;
    Size previewSize;
    private Camera camera;
    private boolean frontCamera;
    private int cameraOrientation;

    public void setPreviewView(CameraPreviewView view, boolean useFrontCam, Size previewSize,
            Size screenOrientationPreviewSize, int displayRotation) {
        this.frontCamera = useFrontCam;
        this.previewSize = previewSize;
        int facing = useFrontCam ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int degrees = new int[] {0, 90, 180, 270}[displayRotation & 3];
        int displayOrientation = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraOrientation = info.orientation;
                displayOrientation = useFrontCam ? (360 - (info.orientation + degrees) % 360) % 360
                        : (info.orientation - degrees + 360) % 360;
            }
        }
        view.getHolder().addCallback(new CameraSurfaceCallback(this, true, view, displayOrientation));
    }

    public void setOnCameraListener(OnCameraListener listener) {
        cameraListener = listener;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public boolean isUsingFrontCamera() {
        return frontCamera;
    }

    void openCamera(SurfaceHolder holder, boolean previewEnabled) {
        int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    camera = Camera.open(i);
                }
            }
            if (camera == null) {
                if (cameraListener != null) {
                    cameraListener.onError(CameraError.NO_CAMERA);
                }
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            camera.setParameters(parameters);
            frameInfo = previewSize;
            if (previewEnabled) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
            requestNextFrame();
        } catch (Exception e) {
            if (cameraListener != null) {
                cameraListener.onError(CameraError.OPEN_CAMERA);
            }
        }
    }

    void setupPreview(CameraPreviewView view, Size previewSize, int displayOrientation) {
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    void requestNextFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new CameraPreviewCallback(this));
        }
    }

    void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
