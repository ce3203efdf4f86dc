/*
 * Stand-in for the identity server's card check (part of the stand-in server): the card data
 * sent for modes 79/31 (Base64, starting with the card's 44 bytes: application data, serial
 * number and the two DN numbers) must be the card of the person on record.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Base64;

class Cards {
    static boolean matches(JsonObject person, String idCardData) {
        byte[] data = Base64.getDecoder().decode(idCardData);
        if (!person.has("card") || data.length < 44) {
            return false;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 44; i++) {
            hex.append(String.format("%02X", data[i]));
        }
        return person.get("card").getAsString().equalsIgnoreCase(hex.toString());
    }
}
