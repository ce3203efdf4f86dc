/*
 * Lazily created singleton that helps with runtime permissions. One method sends the user to this
 * app's system settings page and reports back through onActivityResult with the given code. The
 * other checks a list of permissions, toasts the outcome and finishes the activity if any is
 * denied.
 */
package cc.belnonix.huhehaotegongan_android.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import cc.belnonix.huhehaotegongan_android.MyApplication;

/**
 * 处理权限工具类
 */
public class  PermissionManager {
    private  static PermissionManager instance;
    private PermissionManager(){}
    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized PermissionManager getInstance(){
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
    /**
     * The permission name only appears in the toast text. The settings page is for this app's
     * package, taken from the application context.
     */
    public  void openAppSettings(final Activity activity,String permissionName,int requestCode){
        ToastUtils.show("请点击权限,授权应用"+permissionName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", MyApplication.getContext().getPackageName(), null));
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * Returns true only if none of the permissions is denied; an empty array counts as granted and
     * still toasts success. On any denial the calling activity is finished before returning false.
     */
    public boolean checkPermissions(Activity activity,String[] permissions) {
        boolean hasAllPermissions=true;
        boolean hasPermission = true;
        for (int i = 0; i < permissions.length ; i++) {
            if(ActivityCompat.checkSelfPermission(MyApplication.getContext(), permissions[i])== PackageManager.PERMISSION_DENIED){
                hasPermission=false;
            }
        }
        if(hasPermission){
            ToastUtils.show("授权成功");
        }else {
            ToastUtils.show("授权失败");
            activity.finish();
            hasAllPermissions=false;
        }

       return hasAllPermissions;
    }
}
