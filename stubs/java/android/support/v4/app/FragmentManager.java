/* Stand-in for the support library's FragmentManager (not served): wraps the framework's one. */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return fm.beginTransaction();
    }
}
