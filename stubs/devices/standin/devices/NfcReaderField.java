/*
 * Stand-in for the phone's NFC field (a device), on Robolectric's shadows: a card placed here is
 * what NfcB talks to, and a Tag for it is what the phone hands the app when the card comes near.
 */
package standin.devices;

import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Bundle;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class NfcReaderField {
    static IdCard card;

    private NfcReaderField() {
    }

    /** Puts a card on the phone and returns the Tag the phone reports for it. */
    public static Tag place(IdCard placed) throws Exception {
        card = placed;
        Bundle extras = new Bundle();
        extras.putByteArray("appdata", placed.appData);
        extras.putByteArray("protinfo", new byte[]{0x00, (byte) 0x81, 0x71});
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, placed.sn, new int[]{2}, new Bundle[]{extras}, 0L);
    }

    /** NfcB as the card answers it. */
    @Implements(NfcB.class)
    public static class ShadowNfcB extends ShadowTagTechnology {
        @Implementation
        protected byte[] transceive(byte[] data) throws IOException {
            // Here transceive answers without connect() having been called, whereas Android throws
            // IllegalStateException while the tag is not connected.
            if (card == null) {
                throw new IOException("Tag was lost.");
            }
            return card.answer(data);
        }
    }

    /** Connecting to the card in the field. */
    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class ShadowTagTechnology {
        private boolean connected;

        @Implementation
        protected void connect() throws IOException {
            if (card == null || !card.present()) {
                throw new IOException("Tag was lost.");
            }
            connected = true;
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }

        @Implementation
        protected void close() {
            connected = false;
        }
    }
}
