/* Stand-in for the support library's PermissionChecker (not served). */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        // App ops are not checked here, so this never returns PERMISSION_DENIED_APP_OP, which the
        // support library's checker can return.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
