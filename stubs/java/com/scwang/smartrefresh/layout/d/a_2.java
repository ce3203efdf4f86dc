/* Stand-in for SmartRefreshLayout's OnLoadmoreListener (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface a_2 {
    void a(h refreshlayout);
}
