/*
 * Holds one BLE packet as a header, a payload and a checksum in public fields set directly from
 * the constructor; the subclasses only tag the packet kind.
 */
package cn.zaltalor.sdk.wiiauth.dkble.frame;

import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.zaltalor.sdk.wiiauth.dkble.model.PacketHeader;

/**
 * base class for ble packets.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BlePacket {
    public BlePacket(PacketHeader header, byte[] payload, byte[] checksum) {
        this.header = header;
        this.payload = payload;
        this.checksum = checksum;
    }

    public PacketHeader header;
    public byte[] payload;
    public byte[] checksum;
}
