/* Stand-in for FastBle's ListScanCallback (not served), under the package the SDK uses: every device found, then the whole list when the scan ends. */
package cn.zaltalor.ble.fastble.scan;

import cn.zaltalor.ble.fastble.data.ScanResult;

public abstract class ListScanCallback {
    private final long timeoutMillis;

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public abstract void onScanning(ScanResult result);

    public abstract void onScanComplete(ScanResult[] results);
}
