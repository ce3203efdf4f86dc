package cn.com.quameto.exception;

/**
 * A card command that failed or got no answer.
 */
public class CardException extends Exception {
    public CardException(String message) {
        super(message);
    }
}
