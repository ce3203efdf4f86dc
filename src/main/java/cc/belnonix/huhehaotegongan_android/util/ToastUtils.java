/*
 * Static toast helpers that use the application context, so they can be called without an
 * Activity. showError logs the throwable's stack trace between marker lines. It then shows the
 * message ErrorParser extracts, or a generic network error text when that message is null or
 * empty.
 */
package cc.belnonix.huhehaotegongan_android.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.net.ErrorParser;

public class ToastUtils {

    public static void show(CharSequence s){
        // Every toast shown through this class uses LENGTH_SHORT.
        Toast.makeText(MyApplication.getContext(),s,Toast.LENGTH_SHORT).show();
    }

    public static void showError(Throwable e) {
        Log.e("ToastUtils","showResponseError-----------------------------------------");
        e.printStackTrace();
        Log.e("ToastUtils","showResponseError-------------------------------------------");
        String msg = ErrorParser.toApiError(e).message;
        if (!TextUtils.isEmpty(msg)) {
            show(msg);
        } else {
            show("网络异常,请检查网络以及服务器状态是否正常");
        }
    }



}
