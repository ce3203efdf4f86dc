/*
 * Fragment base class that keeps the host context and activity once attached and drops both in
 * onDestroy; onAttach(Context) always records them, while onAttach(Activity) records them only
 * below API 23.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * Fragment的基类，保存上下文和所在的Activity
 */

public class BaseFragment extends Fragment {
    public Context context;
    public Activity activity;

    @TargetApi(23)
    //  onAttach(Activity)在api23时被废弃
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // 替换掉被废弃的onAttach(Activity activity)
        attachContext(context);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // 在api23以前，使用该方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            attachContext(activity);
        }
    }

    /**
     * 保存上下文和所在的Activity
     */
    protected void attachContext(Context context) {
        this.context = context;
        activity = getActivity();
    }

    /**
     * 销毁时释放上下文和Activity的引用
     */
    @Override
    public void onDestroy() {
        // Both references are cleared before super.onDestroy(), so the fragment stops holding the
        // Activity after destruction and subclasses must not read them afterward.
        context = null;
        activity = null;
        super.onDestroy();
    }
}
