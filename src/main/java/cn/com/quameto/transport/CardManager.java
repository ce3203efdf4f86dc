/*
 * Links a GattClient to a FrameParser. Each notification is fed to the parser, and each complete
 * frame goes to the session listener's onData and to the callback given in the latest send.
 * Connection results are forwarded to the session listener, and disconnects go to both the session
 * and status listeners.
 */
package cn.com.quameto.transport;

import android.content.Context;

import cn.com.quameto.ble.GattClient;

/**
 * 卡片管理类
 * <p/>
 */
public class CardManager {
    private SessionListener sessionListener = null;
    public StatusCallback statusListener; // 接收状态变化
    public ResponseCallback responseListener; // 接收指令响应
    /**
     * success is the parser's idle flag: true when a single-chunk frame's status byte is 0x00, and
     * always true for multi-chunk frames.
     */
    private ResponseAdapter innerCallback = new ResponseAdapter() {
        @Override
        public void onResponse(boolean success, byte[] resp) {
            super.onResponse(success, resp);
            if (sessionListener != null) {
                sessionListener.onData(resp);
            }
            if (responseListener != null) {
                responseListener.onResponse(success, resp);
            }
        }
    };
    private FrameParser parser = new FrameParser(innerCallback);
    public GattClient gattClient = null;

    public CardManager(Context context) {
        gattClient = new GattClient(context);
        gattClient.setDataListener(new GattClient.NotifyListener() {
            @Override
            public void onNotify(byte[] data) {
                parser.feed(data);
            }
        });
        // Both listeners always receive true on a disconnect.
        gattClient.setDisconnectListener(new GattClient.DisconnectCallback() {
            @Override
            public void onDisconnected() {
                if (sessionListener != null) {
                    sessionListener.onDisconnect(true);
                }
                if (statusListener != null) {
                    statusListener.onStatusChanged(true);
                }
            }
        });
    }

    /**
     * 设置会话监听器
     */
    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    /**
     * 连接读卡器
     *
     * @param address 读卡器蓝牙地址
     */
    public void connect(String address) {
        // A null address does nothing and reports no result.
        if (address != null) {
            if (gattClient.connect(address, new GattClient.ConnectCallback() {
                @Override
                public void onConnected(boolean success) {
                    if (sessionListener != null) {
                        sessionListener.onConnectResult(success);
                    }
                }
            })) { // 连接读卡器
                return; // 已发连接读卡器命令
            }
            // The connection could not even start, so failure is reported at once rather than
            // through the callback.
            if (sessionListener != null) {
                sessionListener.onConnectResult(false);
            }
        }
    }

    /**
     * 断开读卡设备连接
     */
    public void disconnect() {
        gattClient.disconnect();
    }


    /**
     * 获取连接状态
     */
    public int getState() {
        // Returns a BluetoothProfile STATE_ constant held by GattClient.
        return gattClient.state;
    }

    /**
     * 发送指令到卡片
     *
     * @param command 指令数据
     */
    public void send(byte[] command, ResponseCallback responseCallback) {
        // Only the latest callback is kept, so a response that arrives after another send goes to
        // the newer caller. The write result is not checked, so a failed write shows up only as a
        // missing response.
        this.responseListener = responseCallback;
        gattClient.write(command);
    }

    /**
     * 响应监听器
     */
    public interface ResponseCallback {
        /**
         * 接收响应
         *
         * @param headOk   状态
         * @param response 响应数据
         */
        public void onResponse(boolean headOk, byte[] response);
    }


    public interface StatusCallback {
        /**
         * 接收状态变化
         *
         * @param statusHeadOk 状态
         */
        public void onStatusChanged(boolean statusHeadOk);
    }

}
