/* Stand-in for SmartRefreshLayout's DensityUtil (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.e;

import android.content.res.Resources;

public class b {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
