/* Stand-in for the SenseTime liveness SDK's HttpResult (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public class HttpResult {
    public final ResultCode code;
    public final String data;

    public HttpResult(ResultCode code, String data) {
        this.code = code;
        this.data = data;
    }
}
