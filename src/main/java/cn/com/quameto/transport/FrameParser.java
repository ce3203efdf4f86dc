/*
 * Rebuilds response frames from BLE notification chunks and reports each complete, checked frame
 * once to a ResponseAdapter. feed runs a small state machine: state 0 waits for a 0x02 header,
 * state 2 collects the chunks of a frame longer than 20 bytes, and state 3 delivers the frame and
 * resets. A 500 ms timer, restarted on each chunk, drops a multi-chunk frame that stalls.
 */
package cn.com.quameto.transport;

import android.os.CountDownTimer;

/**
 * 协议响应数据(即卡片数据)帧解析
 *
 */
public class FrameParser {
    private int totalLength;
    private byte[] frame;
    private int frameLength;
    private ResponseAdapter listener;
    private int receivedLength;
    private byte[] statusBytes = new byte[2];
    private int state = 0; // 状态 0-EMPTY 2-BODY 3-DATA
    private static int frameIndex=0;
    private int frameState;
    /**
     * Fires once after 500 ms without a new chunk and clears every parse field, so the next chunk
     * is read as a new header.
     */
    private CountDownTimer timeout = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            state = 0;
            frameIndex=0;
            frameState = 0;
            totalLength = 0;
            frame = null;
            frameLength = 0;
            statusBytes[0] = 0x00;
            statusBytes[1] = 0x00;
            receivedLength = 0;
        }
    };

    public FrameParser(ResponseAdapter listener) {
        this.listener = listener;
    }

    /**
     * Single-chunk frames copy their status byte into statusBytes[0]; multi-chunk frames never set
     * it, so they always count as idle.
     */
    public boolean isIdle() {
        return (statusBytes[0] == 0x00);
    }

    public byte[] getFrame() {
        return this.frame;
    }

    /**
     * 数据解析
     * 帧头0x02，第1-2字节为总长度，倒数第2字节为异或校验，帧尾0x03
     * @param frameData 帧数据
     */
    public boolean feed(byte[] frameData) {
        switch (state) {
            case 0: // EMPTY
                // Bytes 1 and 2 hold the total length, high byte first; for 00 2D that is 45.
                if (frameData != null && frameData.length >= 3 && frameData[0] == 0x02) { // 帧头
                    totalLength = ((frameData[1] & 0xFF) << 8) | (frameData[2] & 0xFF); // 数据帧总长度
                    // A short frame must arrive whole, be at least 8 bytes, end in 0x03 and carry
                    // 01 00 at bytes 3 and 4. Example: 02 00 08 01 00 00 0B 03 has length 8, the
                    // XOR of its first six bytes 02^00^08^01^00^00 is 0B, and its status byte is
                    // 00, so it is delivered as idle.
                    if (totalLength <= 20) { // 一帧型
                        if (frameData.length != totalLength) { // 长度不符
                            state = 0;
                            return false;
                        }
                        if (frameData.length < 8 || frameData[frameData.length - 1] != 0x03 || frameData[3] != 0x01 || frameData[4] != 0x00) { // 帧结构残缺 数据帧帧尾
                            state = 0;
                            return false;
                        }
                        byte cs = checksum(frameData, frameData.length - 2);
                        if (cs != frameData[frameData.length - 2]) { // 校验失败
                            state = 0;
                            return false;
                        }
                        statusBytes[0] = frameData[frameData.length - 3];
                        frameLength = frameData.length;
                        frame = new byte[frameLength];
                        System.arraycopy(frameData, 0, frame, 0, frameLength); // 字节拷贝
                        state = 3;
                    } else { // 多帧
                        // The first chunk of a long frame must be exactly 20 bytes; a 45-byte
                        // frame then arrives as chunks of 20, 20 and 5.
                        if (frameData.length != 20 || frameData[3] != 0x01 || frameData[4] != 0x00) { // 第一帧
                            state = 0;
                            return false;
                        }
                        frame = new byte[totalLength];
                        System.arraycopy(frameData, 0, frame, 0, frameData.length);
                        receivedLength = frameData.length;
                        state = 2;
                        timeout.start();
                    }
                }
                break;
            case 2: // BODY
                timeout.cancel();
                timeout.start();
                // A chunk that would push past totalLength drops the whole frame, and middle
                // chunks must be exactly 20 bytes.
                if (receivedLength + frameData.length > totalLength) { // 数据长度超长
                    state = 0;
                } else if (receivedLength + frameData.length < totalLength) { // 非数据帧尾
                    if (frameData.length != 20) { // 长度不符
                        state = 0;
                        break;
                    }
                    System.arraycopy(frameData, 0, frame, receivedLength, frameData.length); // 字节拷贝
                    receivedLength += frameData.length;
                } else { // state == BODY 数据帧尾（至此完成多帧数据）
                    System.arraycopy(frameData, 0, frame, receivedLength, frameData.length); // 字节拷贝
                    receivedLength = frameData.length;
                    // Checksum and trailer are checked only on the assembled frame.
                    byte cs = checksum(frame, frame.length - 2);
                    if (frame[frame.length - 1] != 0x03) { // 帧结构残缺
                        state = 0;
                        break;
                    }
                    if (cs != frame[frame.length - 2]) { // 校验失败
                        state = 0;
                        break;
                    }
                    byte[] frameElementArr = new byte[totalLength]; // 读取正确的数据元 - 最终处理
                    System.arraycopy(frame, 0, frameElementArr, 0, frameElementArr.length);
                    frame = frameElementArr;
                    state = 3;
                    timeout.cancel();
                }
                break;
            case 3: // DATA
                break;
            default:
                state = 0; // 未知状态
                break;
        }
        // Delivery and reset happen in the same call, so state 3 is never seen on entry and the
        // listener gets each frame once.
        if (state == 3) {
            frameIndex = 0;
            listener.onResponse(isIdle(), getFrame());
            state = 0;
        }
        // feed returns true only while a long frame is still incomplete; rejected chunks, chunks
        // that arrive while idle, and delivered frames all return false.
        if (state == 0) {
            frameIndex = 0;
            frameState = 0;
            totalLength = 0;
            frame = null;
            frameLength = 0;
            statusBytes[0] = 0x00;
            statusBytes[1] = 0x00;
            receivedLength = 0;
            return false;
        }
        return true;
    }

    /**
     * XORs the first len bytes, capped at the array length; a null array gives 0x00.
     */
    public static byte checksum(byte[] data, int len) {
        byte cs = 0x00;
        if (data != null) {
            for (int i = 0; i < data.length && i < len; i++) {
                cs ^= data[i];
            }
        }
        return cs;
    }
}
