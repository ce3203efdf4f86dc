package cn.zaltalor.sdk.wiiauth.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a BLE advertisement: the device names and the manufacturer and service data it carries,
 * as text, one entry per field. A terminal advertises its id there.
 */
public class ScanRecordParser {
    private static final int SHORT_NAME = 0x08;
    private static final int COMPLETE_NAME = 0x09;
    private static final int SERVICE_DATA = 0x16;
    private static final int MANUFACTURER_DATA = 0xFF;

    public static List<String> parse(byte[] scanRecord) {
        List<String> fields = new ArrayList<>();
        if (scanRecord == null) {
            return fields;
        }
        int i = 0;
        while (i < scanRecord.length) {
            // Each field is a length byte, a type byte, then length-1 data bytes; the length
            // counts the type byte.
            int length = scanRecord[i] & 0xFF;
            // Stops at a zero length (the padding after the last field) or at a field that would
            // run past the array.
            if (length == 0 || i + 1 + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            int start = i + 2;
            int end = i + 1 + length;
            if (type == MANUFACTURER_DATA || type == SERVICE_DATA) {
                // Skips the two-byte company id or 16-bit service UUID in front of the data.
                start += 2;
            }
            // start <= end drops a field shorter than that prefix: length 2 with type 0xFF gives
            // start i+4 and end i+3.
            if ((type == SHORT_NAME || type == COMPLETE_NAME || type == SERVICE_DATA
                    || type == MANUFACTURER_DATA) && start <= end) {
                fields.add(new String(scanRecord, start, end - start, StandardCharsets.UTF_8));
            }
            i = end;
        }
        return fields;
    }
}
