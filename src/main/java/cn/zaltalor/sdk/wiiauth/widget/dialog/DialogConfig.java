/*
 * Holds the shared dialog defaults and factory that DialogManager.obtain(Context) uses when no
 * factory is given. Both start as the built-in implementations and can be replaced at runtime.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog;

import cn.zaltalor.sdk.wiiauth.widget.dialog.factory.DefaultDialogDefaults;
import cn.zaltalor.sdk.wiiauth.widget.dialog.factory.DialogDefaults;
import cn.zaltalor.sdk.wiiauth.widget.dialog.factory.DialogFactory;
import cn.zaltalor.sdk.wiiauth.widget.dialog.factory.ProgressDialogFactory;

public class DialogConfig {
    private static final DialogDefaults defaultProvider = new DefaultDialogDefaults();
    private static final DialogFactory defaultFactory = new ProgressDialogFactory();

    private static DialogDefaults provider = defaultProvider;
    private static DialogFactory factory = defaultFactory;

    /**
     * A null argument leaves that setting unchanged, so a caller can replace just one of the two.
     */
    public static void configure(DialogDefaults provider, DialogFactory factory) {
        if (provider != null) {
            DialogConfig.provider = provider;
        }

        if (factory != null) {
            DialogConfig.factory = factory;
        }
    }

    public static DialogFactory getFactory() {
        return factory;
    }
}
