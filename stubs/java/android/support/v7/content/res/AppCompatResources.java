/* Stand-in for the support library's AppCompatResources (not served). */
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
