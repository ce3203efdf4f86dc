package cn.zaltalor.sdk.wiiauth.widget.dialog.factory;

/**
 * Dialog的默认配置
 */
public class DefaultDialogDefaults implements DialogDefaults {
}
