/* Stand-in for the support library's appcompat R (not served): the one style it is asked for. */
package android.support.v7.appcompat;

public final class R {
    public static final class style {
        public static final int Widget_AppCompat_ProgressBar = android.R.style.Widget_Material_ProgressBar;
    }
}
