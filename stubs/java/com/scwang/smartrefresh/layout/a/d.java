/* Stand-in for SmartRefreshLayout's RefreshHeader (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.a;

public interface d {
}
