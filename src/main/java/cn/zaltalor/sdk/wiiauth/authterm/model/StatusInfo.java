package cn.zaltalor.sdk.wiiauth.authterm.model;

/**
 * status and message are fixed at construction; only checked and selected change afterwards, and
 * both start false.
 */
public class StatusInfo {
    private String message;
    private int status;
    private boolean checked;
    private boolean selected;

    public StatusInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
