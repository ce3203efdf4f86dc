package cn.zaltalor.sdk.wiiauth.dkble.model;

/**
 * The header of a BLE frame: its type, sequence number and payload length.
 */
public class PacketHeader {
    /**
     * A frame header's fields are set and read directly, with no checks.
     */
    public byte type;
    public int sequence;
    public int length;
}
