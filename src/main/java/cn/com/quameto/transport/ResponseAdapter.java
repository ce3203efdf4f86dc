package cn.com.quameto.transport;

/**
 * A response callback that does nothing; subclasses override what they need.
 */
public class ResponseAdapter implements CardManager.ResponseCallback {
    /**
     * Empty on purpose, so a subclass overrides only what it needs.
     */
    @Override
    public void onResponse(boolean success, byte[] resp) {
    }
}
