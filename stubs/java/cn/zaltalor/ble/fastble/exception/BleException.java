/* Stand-in for FastBle's BleException (not served), under the package the SDK uses. */
package cn.zaltalor.ble.fastble.exception;

public class BleException extends Exception {
    public static final int ERROR_CODE_GATT = 201;
    public static final int ERROR_CODE_OTHER = 102;
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
