package cn.com.quameto.card;

import cn.com.quameto.transport.CardManager;
import cn.com.quameto.transport.CardReader;

/**
 * A card reached through a reader's session.
 */
public class CardBase {
    protected final CardManager cardManager;

    public CardBase(CardReader reader) {
        // Shares the reader's CardManager, so this card's commands go through the reader's
        // session.
        cardManager = reader.getCardManager();
    }
}
