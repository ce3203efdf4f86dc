/* Stand-in for SmartRefreshLayout's OnStateChangedListener (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.d;

public interface e {
}
