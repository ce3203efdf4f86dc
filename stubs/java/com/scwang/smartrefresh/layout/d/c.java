/* Stand-in for SmartRefreshLayout's OnRefreshListener (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    void a_(h refreshlayout);
}
