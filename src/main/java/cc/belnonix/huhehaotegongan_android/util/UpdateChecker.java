/*
 * Singleton that asks the server whether a newer app version exists and, if so, offers to open the
 * download link. checkUpdate sends the current versionName. In silent mode it shows neither the
 * loading dialog nor the up-to-date or error toasts, so only an available update reaches the user.
 * The loading dialog is dismissed in onAfter, after both success and failure responses.
 */
package cc.belnonix.huhehaotegongan_android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UpdateChecker {

    private static UpdateChecker instance;
    private UpdateChecker(){}

    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }
    /**
     * Shows the loading dialog first when not silent, then reads versionName. The request is
     * asynchronous, so this returns before any answer arrives.
     */
    public void checkUpdate(final Context context,final boolean silent){
        try {
            if(!silent){
                LoadingDialog.getInstance(context).show("检查新版本中...");
            }
            String version=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Map<String, String> params = new HashMap<>();
            params.put("action", "update_version_new");
            params.put("version", version);
            // A GET request with action and version added as query parameters, alongside the token
            // already in the URL.
            OkHttpUtils.get().url("https://service.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                    .params(params).build().execute(new StringCallback() {


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if (!silent) {
                                ToastUtils.show(e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // A missing successNum defaults to -1, which takes the update
                                // branch.
                                int successNum=jsonObject.optInt("successNum",-1);
                                // any value other than 1 means a newer version is available
                                if (successNum != 1) {
                                    // getJSONObject throws when result is absent or not an object.
                                    // The catch below only prints the error, so no dialog and no
                                    // toast appear.
                                    JSONObject resultObj=jsonObject.getJSONObject("result");
                                    String apkUrl = resultObj.optString("apkUrl");
                                    showUpdateDialog(apkUrl,context);
                                }else {
                                    //否则
                                    if(!silent){
                                        ToastUtils.show("您已经是最新版本了");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAfter(int id) {
                            // Runs after either callback, so the dialog is closed on both paths.
                            // In silent mode it is dismissed without having been shown here.
                            LoadingDialog.getInstance(context).dismiss();
                        }
                    });

        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package cannot be found, in which case no request is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final String apkUrl, final Context context){

        // Confirming opens apkUrl through openBrowser, and cancelling only closes the dialog.
        new AlertDialog.Builder(context).setTitle("提醒").setMessage("发现新版本,确定要更新吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openBrowser(context,apkUrl);
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消",null).show();
    }

    /**
     * 打开浏览器下载更新包
     */
    public void openBrowser(Context context, String url) {
        // ACTION_VIEW with the parsed URL lets the system choose the app that handles the link.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

}
