/* Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.d;

public interface d extends c, a_2 {
}
