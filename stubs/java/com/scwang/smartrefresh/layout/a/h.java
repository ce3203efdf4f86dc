/* Stand-in for SmartRefreshLayout's RefreshLayout, the type the listeners receive (not served), under the short name the code uses. */
package com.scwang.smartrefresh.layout.a;

/**
 * Declares no methods, unlike SmartRefreshLayout's RefreshLayout.
 */
public interface h {
}
