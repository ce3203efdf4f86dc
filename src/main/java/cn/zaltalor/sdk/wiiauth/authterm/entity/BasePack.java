/*
 * Builds and parses a length-prefixed binary frame: a 4-byte total length, a 1-byte command, a
 * 4-byte data-section length, then a data section holding a 4-byte entry count followed by one or
 * two length-prefixed entries. To send, set the command and entries through a constructor or the
 * setters, call comPack, then read getPack. To receive, pass each chunk in arrival order to
 * receiveData. It appends the chunk to pack, and once the byte count reaches the length read from
 * the first chunk, dePack and deData decode it into the same fields the getters return. An
 * instance keeps its receive state between calls, and after a pack decodes, further calls return
 * true without reading their data, so each received pack needs a fresh instance.
 */
package cn.zaltalor.sdk.wiiauth.authterm.entity;

import cn.zaltalor.sdk.wiiauth.util.ByteUtils;
import cn.zaltalor.sdk.wiiauth.util.Logger;

import java.util.Arrays;

public class BasePack {

    /*
      协议组包

      | 包长度(4字节) | 命令字(1字节) | 数据段长度(4字节) | 数据段(n字节) |

      数据段：子数据段个数(4字节) + [子数据长度(4字节) + 子数据] * 个数（最多2个）
     */
    private byte[] pack = {};  //整个包
    private byte[] packlen = new byte[4];  //包长度
    private byte[] cmd = new byte[1];  //命令字 1字节
    private byte[] datalen = new byte[4];   //数据包长度
    private byte[] datasec;  //数据段

    private byte[] subDataNum = new byte[4];   //子数据段个数

    private byte[] subFirDataLen = new byte[4];   //子数据长度
    private byte[] subFirData;

    private byte[] subSecDataLen = new byte[4];   //子数据长度
    private byte[] subSecData;

    /**
     * Declared total length, read from the leading 4 bytes of the first chunk; receiveData
     * compares receiveLen against it after every chunk.
     */
    private int packLenInt; //包长度

    private int receiveLen; //已接收包长度

    /**
     * True until the first chunk of a pack has been seen; dropPack sets it back so the next
     * chunk's leading 4 bytes are read as a new length.
     */
    private boolean isFirstData = true;

    /**
     * Cleared only when a complete pack decodes; while false, receiveData ignores its argument and
     * returns true.
     */
    private boolean isReceiving = true;

    public BasePack() {
    }

    /**
     * Sets up a pack to send with one entry; comPack builds the bytes. cmd should be a single
     * byte, because comPack counts the header as 9 bytes.
     */
    public BasePack(byte[] cmd, byte[] subFirData) {
        this.cmd = cmd;
        this.subFirData = subFirData;
    }

    /**
     * Sets up a pack to send with two entries, written in this order by comPack.
     */
    public BasePack(byte[] cmd, byte[] subFirData, byte[] subSecData) {
        this.cmd = cmd;
        this.subFirData = subFirData;
        this.subSecData = subSecData;
    }

    public byte[] getPack() {
        return pack;
    }

    public byte[] getPacklen() {
        return packlen;
    }

    public void setPacklen(byte[] packlen) {
        this.packlen = packlen;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public byte[] getDatalen() {
        return datalen;
    }

    public void setDatalen(byte[] datalen) {
        this.datalen = datalen;
    }

    private byte[] getDatasec() {
        return datasec;
    }

    public void setDatasec(byte[] datasec) {
        this.datasec = datasec;
    }

    private byte[] getSubDataNum() {
        return subDataNum;
    }

    public void setSubDataNum(byte[] subDataNum) {
        this.subDataNum = subDataNum;
    }

    public byte[] getSubFirDataLen() {
        return subFirDataLen;
    }

    public void setSubFirDataLen(byte[] subFirDataLen) {
        this.subFirDataLen = subFirDataLen;
    }

    public byte[] getSubFirData() {
        return subFirData;
    }

    public void setSubFirData(byte[] subFirData) {
        this.subFirData = subFirData;
    }

    private byte[] getSubSecDataLen() {
        return subSecDataLen;
    }

    public void setSubSecDataLen(byte[] subSecDataLen) {
        this.subSecDataLen = subSecDataLen;
    }

    private byte[] getSubSecData() {
        return subSecData;
    }

    public void setSubSecData(byte[] subSecData) {
        this.subSecData = subSecData;
    }

    /**
     * Returns 0 when packlen is null, which lets toString run on a partly filled object.
     */
    private int getPackLenInt() {
        return packlen == null ? 0 : ByteUtils.bytesToInt(packlen);
    }

    private int getDataLenInt() {
        return datalen == null ? 0 : ByteUtils.bytesToInt(datalen);
    }

    private int getSubDataNumInt() {
        return subDataNum == null ? 0 : ByteUtils.bytesToInt(subDataNum);
    }

    /**
     * 接收数据
     *
     * @param data 分包数据
     * @return 接收数据是否完成
     */
    public boolean receiveData(byte[] data) {
        // Call once per received chunk, the first one included; returns true once the whole pack
        // is in and decodes, false while more bytes are expected or on an overrun.
        boolean result = false;

        if (isReceiving) {
            pack = ByteUtils.concat(pack, data);  //链接数据

            receiveLen += data.length;

            Logger.log("receive len:" + receiveLen + "," + packLenInt);

            //如果是第一包数据
            if (isFirstData) {
                isFirstData = false;
                // The first chunk must hold the whole 4-byte length field. The length covers the
                // entire pack, header included, so a declared 20 arriving as chunks of 12 and 8
                // returns false and then true; chunks of 10 and 12 reach 22 and the pack is
                // dropped.
                packLenInt = ByteUtils.bytesToInt(ByteUtils.readAt(pack, 4, 0));
            }
            //如果接收到的已经大于包长度，直接结束接收数据
            if (receiveLen > packLenInt) {
                // More bytes than the declared length counts as a framing error: they are dropped
                // and the next chunk starts a new pack.
                dropPack();
                //组包错误
                result = false;
            } else if (receiveLen == packLenInt) {
                // Set before decoding so a successful pack stays complete; dropPack sets it back
                // if decoding fails.
                isReceiving = false;

                // Decoding happens only when the received count matches the declared length
                // exactly. A pack that does not decode is dropped the same way.
                result = dePack();
                if (!result) {
                    dropPack();
                }
            }
            //否则继续接收数据
        } else {
            //如果isReceiving为false，说明已经接收到完整的包，直接返回true
            result = true;
        }

        return result;
    }

    /**
     * Forgets the bytes received so far, so the next chunk is taken as the first of a new pack.
     */
    private void dropPack() {
        isReceiving = true;
        isFirstData = true;
        receiveLen = 0;
        // An empty array lets the next chunk's concat start a fresh buffer.
        pack = new byte[0];
    }

    /**
     * pack的解包
     */
    private boolean dePack() {
        boolean result = false;

        if (pack != null && pack.length > 0) {
            //解包长度
            packlen = ByteUtils.readAt(pack, 4, 0);

            if (pack.length == getPackLenInt()) {  //如果接收数据的长度等于包长度
                //找出对应数据内容
                cmd = ByteUtils.readNext(pack, 1);  //命令字
                datalen = ByteUtils.readNext(pack, 4);
                datasec = ByteUtils.readNext(pack, getDataLenInt());

                // The data section must be exactly the declared data length; otherwise the decode
                // fails and receiveData drops the pack.
                if (datasec.length == getDataLenInt()) {
                    result = deData();
                }
                //否则组包错误
            }
        }

        return result;
    }

    private boolean deData() {
        boolean result = true;
        // The entry count sits at offset 0 of the data section. Any count other than 1 or 2 makes
        // deData return false, so receiveData rejects the pack.
        subDataNum = ByteUtils.readAt(datasec, 4, 0);

        int subDataNumInt = getSubDataNumInt();

        if (subDataNumInt >= 1 && subDataNumInt <= 2) {
            if (subDataNumInt == 1) {
                subFirDataLen = ByteUtils.readNext(datasec, 4);

                subFirData = ByteUtils.readNext(datasec, ByteUtils.bytesToInt(subFirDataLen));
            }

            if (subDataNumInt == 2) {
                subFirDataLen = ByteUtils.readNext(datasec, 4);

                subFirData = ByteUtils.readNext(datasec, ByteUtils.bytesToInt(subFirDataLen));

                subSecDataLen = ByteUtils.readNext(datasec, 4);

                subSecData = ByteUtils.readNext(datasec, datasec.length);
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Builds pack from cmd and the entries. initData runs first because it fills datasec and
     * datalen, which the length and the concatenation here use. Example: one 3-byte entry gives a
     * data section of 4 + 4 + 3 = 11 bytes, so datalen is 11 and packlen is 11 + 9 = 20.
     */
    public void comPack() {
        initData();

        byte[] data = {};

        packlen = ByteUtils.intToBytes(datasec.length + 9, 4);  //包总长度= 4+1+4+数据段

        data = ByteUtils.concat(data, getPacklen());
        data = ByteUtils.concat(data, getCmd());
        data = ByteUtils.concat(data, getDatalen());
        data = ByteUtils.concat(data, getDatasec());

        pack = data;
    }

    /**
     * Counts only entries that are non-null and non-empty, and writes a length field only for
     * those. With both entries missing, the data section is just the 4-byte count of 0.
     */
    private void initData() {
        int subDataNumInt = 0;

        if (subFirData != null && subFirData.length > 0) {
            subDataNumInt++;
            subFirDataLen = ByteUtils.intToBytes(subFirData.length, 4);
        }

        if (subSecData != null && subSecData.length > 0) {
            subDataNumInt++;
            subSecDataLen = ByteUtils.intToBytes(subSecData.length, 4);
        }

        subDataNum = ByteUtils.intToBytes(subDataNumInt);

        byte[] data = {};

        data = ByteUtils.concat(data, getSubDataNum());

        if (subFirData != null && subFirData.length > 0) {
            data = ByteUtils.concat(data, getSubFirDataLen());
            data = ByteUtils.concat(data, getSubFirData());
        }

        // If only the second entry is non-empty the count is 1 and the second entry is written
        // alone.
        if (subSecData != null && subSecData.length > 0) {
            data = ByteUtils.concat(data, getSubSecDataLen());
            data = ByteUtils.concat(data, getSubSecData());
        }

        this.datasec = data;

        this.datalen = ByteUtils.intToBytes(data.length, 4);
    }

    /**
     * Entries are turned into text with new String and the platform default charset, so binary
     * entries print as unreadable text; packlen and datalen show 0 when their fields are null.
     */
    @Override
    public String toString() {
        return "BasePack{" +
                (pack == null ? null : Arrays.toString(pack)) +
                ", \n packlen=" + getPackLenInt() +
                ", cmd=" + Arrays.toString(cmd) +
                ", datalen=" + getDataLenInt() +
                ", datasec=" + (datasec == null ? null : datasec.length) +
                ", subDataNum=" + (subDataNum == null ? null : getSubDataNumInt()) +
                ", subFirDataLen=" + (subFirDataLen == null ? null : ByteUtils.bytesToInt(subFirDataLen)) +
                ", subFirData=" + (subFirData == null ? null : subFirData.length + "|" + new String(subFirData)) +
                ", subSecDataLen=" + (subSecDataLen == null ? null : ByteUtils.bytesToInt(subSecDataLen)) +
                ", subSecData=" + (subSecData == null ? null : subSecData.length + "|" + new String(subSecData)) +
                ", packLenInt=" + packLenInt +
                ", receiveLen=" + receiveLen +
                ", isFirstData=" + isFirstData +
                ", isReceiving=" + isReceiving +
                '}';
    }
}
