/*
 * Turns the asynchronous response callback of CardManager.send into a blocking call that either
 * returns the response frame or throws CardException.
 */
package cn.com.quameto.card;

import cn.com.quameto.exception.CardException;
import cn.com.quameto.transport.CardManager;
import cn.com.quameto.transport.CardReader;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class CardCommander extends CardBase {
    public CardCommander(CardReader reader) {
        super(reader);
    }

    /**
     * Blocks the caller until the response callback releases the semaphore or two seconds pass.
     * The one-element arrays carry the result out of the anonymous callback, and SneakyThrows lets
     * checked exceptions escape without being declared.
     */
    @SneakyThrows
    public byte[] transceive(byte[] command) {
        final byte[][] result = new byte[1][];
        final boolean[] ok = {false};
        final Semaphore sm = new Semaphore(0);
        cardManager.send(command, new CardManager.ResponseCallback() {
            @Override
            public void onResponse(boolean success, byte[] resp) {
                if (success) {
                    result[0] = resp;
                    ok[0] = true;
                } else {
                    result[0] = null;
                    ok[0] = false;
                }
                sm.release();
            }
        });
        try {
            // No answer within 2 seconds is reported as the timeout message.
            if (!sm.tryAcquire(2000, TimeUnit.MILLISECONDS)) { // 2秒超时
                throw new CardException("卡片超时无响应！");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new CardException("卡片超时无响应！");
        }
        // A frame whose status is not idle also ends up here, because CardManager passes the idle
        // flag on as success.
        if (!ok[0]) {
            throw new CardException("卡片运行指令失败！");
        }
        return result[0];
    }
}
