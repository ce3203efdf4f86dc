/* Stand-in for the SenseTime liveness SDK's LivenessActivity (not served): the main code's CameraActivity does the work. */
package com.sensetime.senseid.sdk.liveness.silent;

import com.sensetime.senseid.sdk.liveness.silent.common.app.CameraActivity;

public abstract class LivenessActivity extends CameraActivity {
}
