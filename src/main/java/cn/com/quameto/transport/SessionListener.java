/*
 * Session callbacks with empty bodies, so subclasses override only the ones they use.
 */
package cn.com.quameto.transport;

public abstract class SessionListener {
    public void onConnectResult(boolean success) {
    }
    public void onDisconnect(boolean statusExecOk) {
    }
    public void onData(byte[] data) {
    }
}
