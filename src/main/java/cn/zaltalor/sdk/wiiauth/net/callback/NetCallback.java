/*
 * Typed request callback with no-op hooks for the request with its reTime value and for a code,
 * plus required success and failure methods.
 */
package cn.zaltalor.sdk.wiiauth.net.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class NetCallback<T> {
    public void onRequest(Request request, int reTime) {}

    public void onCode(int code){}

    public abstract void onSuccess(T response, String message, int code);

    public abstract void onFailure(Call call, Exception e);
}
