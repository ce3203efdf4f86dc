/* Stand-in for the Baidu map SDK's MapView (not served; a map renderer is not rebuilt): a plain land-coloured area that follows its host's lifecycle. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Has no getMap, unlike Baidu's MapView.
 */
public class MapView extends View {
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8F0D8);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
