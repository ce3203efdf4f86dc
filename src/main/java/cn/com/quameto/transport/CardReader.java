package cn.com.quameto.transport;

import android.content.Context;

/**
 * A BLE card reader: the session that commands go through.
 */
public class CardReader {
    private final CardManager cardManager;

    public CardReader(Context context) {
        // One CardManager per reader for the reader's whole life.
        cardManager = new CardManager(context);
    }

    public CardManager getCardManager() {
        return cardManager;
    }
}
