/*
 * Marks a BLE packet as an indicate packet; it adds no state and passes header, payload and
 * checksum to BlePacket.
 */
package cn.zaltalor.sdk.wiiauth.dkble.frame;

import android.annotation.TargetApi;
import android.os.Build;

import cn.zaltalor.sdk.wiiauth.dkble.model.PacketHeader;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class IndicatePacket extends BlePacket {
    public IndicatePacket(PacketHeader header, byte[] payload, byte[] checksum) {
        super(header, payload, checksum);
    }
}
