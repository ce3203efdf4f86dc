/*
 * Ties the camera's lifetime to the preview surface. When the surface is created, it opens the
 * camera through CameraUtil with the stored preview flag, then sets up the preview view with
 * CameraUtil's preview size and the display orientation given at construction. When the surface is
 * destroyed, it releases the camera. Size and format changes are ignored.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.view.SurfaceHolder;

final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    private boolean previewEnabled;
    private int displayOrientation;
    private CameraUtil cameraUtil;
    private CameraPreviewView previewView;

    CameraSurfaceCallback(CameraUtil util, boolean previewEnabled, CameraPreviewView view, int displayOrientation) {
        this.cameraUtil = util;
        this.previewEnabled = previewEnabled;
        this.previewView = view;
        this.displayOrientation = displayOrientation;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.cameraUtil.openCamera(surfaceHolder, this.previewEnabled);
        // previewSize is read only after openCamera has run, so any value openCamera leaves on
        // CameraUtil is the one used here.
        this.cameraUtil.setupPreview(this.previewView, this.cameraUtil.previewSize, this.displayOrientation);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.cameraUtil.releaseCamera();
    }
}
