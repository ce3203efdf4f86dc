/* Stand-in for the support library's FragmentActivity (not served): hands on to the framework's fragment manager. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Each call gives a new wrapper, unlike the support library, whose
        // getSupportFragmentManager returns the same manager every time.
        return new FragmentManager(getFragmentManager());
    }
}
