/*
 * A control packet that also carries a public retry counter, which starts at zero for each new
 * instance.
 */
package cn.zaltalor.sdk.wiiauth.dkble.frame;

import cn.zaltalor.sdk.wiiauth.dkble.model.PacketHeader;

public class RetryPacket extends ControlPacket {
    public RetryPacket(PacketHeader header, byte[] payload, byte[] checksum) {
        super(header, payload, checksum);
    }

    public int retryCount;
    {
        retryCount = 0;
    }
}
