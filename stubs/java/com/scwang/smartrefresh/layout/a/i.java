/* Stand-in for SmartRefreshLayout's ScrollBoundaryDecider (not served), under the short name the code uses: a = can refresh, b = can load more. */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface i {
    boolean a(View content);

    boolean b(View content);
}
