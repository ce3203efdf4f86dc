/*
 * Base activity for camera screens that share preview frames and result codes. initCameraView
 * creates the CameraUtil, binds it to a preview view and registers a CameraActivityListener, which
 * writes each frame into previewBuffer under bufferLock. getPreviewData copies that frame out and
 * clears frameReady, so each frame is handed out once and the listener only refills the buffer
 * after it was taken. Until initCameraView runs, the camera getters return 0, null or false.
 * convertResultCode maps SDK result codes to the int codes set as activity results, and onPause
 * detaches the listener.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public abstract class CameraActivity extends Activity {
    /**
     * convertResultCode yields only 4 to 18 or -1; code 3 is set by
     * CameraActivityListener.onError.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    public static final int RESULT_CODE_NO_LISTENER_SET = 13;
    public static final int RESULT_CODE_SERVER = 14;
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;

    /**
     * True while previewBuffer holds a frame nobody has taken yet; set by the listener and cleared
     * by getPreviewData, both under bufferLock.
     */
    boolean frameReady = false;
    /**
     * Allocated by the listener on the first frame and reused for every later one.
     */
    byte[] previewBuffer = null;
    /**
     * Guards frameReady and previewBuffer between the camera callback and readers of
     * getPreviewData.
     */
    final Object bufferLock = new Object();

    /**
     * Null until initCameraView; every getter checks it.
     */
    private CameraUtil cameraUtil = null;

    /**
     * Returns true for a null or empty list and, below API 23, without checking, since only the
     * runtime check is made there; otherwise it stops at the first permission not granted.
     */
    protected boolean checkPermission(String... permissions) {
        boolean result = true;
        if (null != permissions && permissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * A null resultCode throws NullPointerException at the switch.
     */
    protected int convertResultCode(ResultCode resultCode) {
        int convertResultCode;
        switch (resultCode) {
            case ERROR_LICENSE_FILE_NOT_FOUND:
                convertResultCode = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case ERROR_WRONG_STATE:
                convertResultCode = RESULT_CODE_WRONG_STATE;
                break;
            case ERROR_LICENSE_EXPIRE:
                convertResultCode = RESULT_CODE_LICENSE_EXPIRE;
                break;
            case ERROR_VERSION_MISMATCH:
                convertResultCode = RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case ERROR_PLATFORM_NOTSUPPORTED:
                convertResultCode = RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            case ERROR_LICENSE_PACKAGE_NAME_MISMATCH:
                convertResultCode = RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case ERROR_CHECK_LICENSE_FAIL:
                convertResultCode = RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case ERROR_CHECK_MODEL_FAIL:
                convertResultCode = RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case ERROR_MODEL_FILE_NOT_FOUND:
                convertResultCode = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;
            case ERROR_API_KEY_SECRET:
                convertResultCode = RESULT_CODE_ERROR_API_KEY_SECRET;
                break;
            case ERROR_NO_LISTENER_SET:
                convertResultCode = RESULT_CODE_NO_LISTENER_SET;
                break;
            case ERROR_TIMEOUT:
                convertResultCode = RESULT_CODE_TIMEOUT;
                break;
            case ERROR_SERVER:
                convertResultCode = RESULT_CODE_SERVER;
                break;
            case ERROR_DETECT_FAIL:
            // Both detection and config failures collapse into code 15.
            case ERROR_CHECK_CONFIG_FAIL:
                convertResultCode = RESULT_CODE_DETECT_FAIL;
                break;
            case ERROR_FACE_STATE:
                convertResultCode = RESULT_CODE_FACE_STATE;
                break;
            default:
                // Any code not listed, including success values, maps to -1.
                convertResultCode = -1;
                break;
        }
        return convertResultCode;
    }

    /**
     * Returns 0 before initCameraView.
     */
    protected int getCameraOrientation() {
        return cameraUtil == null ? 0 : cameraUtil.getCameraOrientation();
    }

    /**
     * Returns null when no buffer exists or the last frame was already taken; otherwise a fresh
     * array the caller owns.
     */
    protected byte[] getPreviewData() {
        synchronized (bufferLock) {
            byte[] previewBufferCopy;
            if (previewBuffer == null || !frameReady) {
                return null;
            }

            // Copying under the lock keeps the listener from overwriting the buffer mid-copy, and
            // clearing frameReady lets it store the next frame.
            previewBufferCopy = new byte[previewBuffer.length];
            if (frameReady) {
                System.arraycopy(previewBuffer, 0, previewBufferCopy, 0, previewBuffer.length);
                frameReady = false;
            } else {
                previewBufferCopy = null;
            }
            return previewBufferCopy;
        }
    }


    protected Size getPreviewSize() {
        return cameraUtil == null ? null : cameraUtil.getPreviewSize();
    }

    /**
     * Calling again replaces cameraUtil; the current display rotation is read once here and passed
     * in.
     */
    protected void initCameraView(int cameraViewId, boolean useFrontCam, Size previewSize, Size
            screenOrientationPreviewSize) {
        cameraUtil = new CameraUtil();

        CameraPreviewView cameraPreviewView = findViewById(cameraViewId);
        // findViewById must resolve to a CameraPreviewView, so setContentView has to come first.
        cameraUtil.setPreviewView(cameraPreviewView, useFrontCam, previewSize, screenOrientationPreviewSize, getWindowManager().getDefaultDisplay().getRotation());
        cameraUtil.setOnCameraListener(new CameraActivityListener(this));
    }

    protected boolean isUsingFrontCamera() {
        return cameraUtil != null && cameraUtil.isUsingFrontCamera();
    }


    /**
     * Clearing the listener stops frames and errors from reaching this activity while it is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cameraUtil != null) {
            cameraUtil.setOnCameraListener(null);
        }
    }
}
