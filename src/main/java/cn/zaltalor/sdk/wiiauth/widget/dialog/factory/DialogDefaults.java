package cn.zaltalor.sdk.wiiauth.widget.dialog.factory;

/**
 * 定制化Dialog的默认配置
 */
public interface DialogDefaults {
}
