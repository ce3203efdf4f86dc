/* Stand-in for the SenseTime liveness SDK's OnLivenessListener (not served). */
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceState;

import java.util.List;

public interface OnLivenessListener {
    void onDetectOver(ResultCode code, byte[] videoData, List photoDataArray, Rect faceRect);

    void onError(ResultCode code);

    void onStatusUpdate(FaceState state, FaceDistance distance);

    void onMotionSet(int seq, int total);

    void onAligned();
}
