/*
 * Stand-in for the SenseTime silent-liveness detector (not served; a face model is not rebuilt).
 * Its licence check stays in force: no licence file is valid here, so init always refuses
 * (ERROR_LICENSE_FILE_NOT_FOUND without a file, ERROR_CHECK_LICENSE_FAIL with one) and frames are
 * never analysed. The listener handed to init is kept, so that a test's own call can stand behind
 * the licence.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

public class SilentLivenessApi {
    private static OnLivenessListener listener;
    private static boolean initialised;

    public static ResultCode init(Context context, String licensePath, String modelPath,
            OnLivenessListener onLivenessListener) {
        listener = onLivenessListener;
        initialised = false;
        if (onLivenessListener == null) {
            return ResultCode.ERROR_NO_LISTENER_SET;
        }
        if (licensePath == null || !new File(licensePath).isFile()) {
            return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
        }
        return ResultCode.ERROR_CHECK_LICENSE_FAIL;
    }

    public static OnLivenessListener getListener() {
        return listener;
    }

    /** No detection runs without a licence, so there is no timeout to keep. */
    public static void setDetectTimeout(long ms) {
    }

    public static void inputData(byte[] data, PixelFormat format, Size imageSize, Size screenSize,
            Size viewSize, boolean frontCamera, int orientation) {
        if (!initialised && listener != null) {
            listener.onError(ResultCode.ERROR_WRONG_STATE);
        }
    }

    public static void cancel() {
        initialised = false;
    }

    public static String getVersion() {
        return "3.1.0";
    }
}
