/*
 * Marks a BLE packet as a write response; it adds no state and passes header, payload and checksum
 * to BlePacket.
 */
package cn.zaltalor.sdk.wiiauth.dkble.frame;

import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.zaltalor.sdk.wiiauth.dkble.model.PacketHeader;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class WriteResponsePacket extends BlePacket {
    public WriteResponsePacket(PacketHeader header, byte[] payload, byte[] checksum) {
        super(header, payload, checksum);
    }
}
