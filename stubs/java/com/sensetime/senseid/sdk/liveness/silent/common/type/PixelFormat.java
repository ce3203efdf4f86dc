/* Stand-in for the SenseTime liveness SDK's PixelFormat (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
