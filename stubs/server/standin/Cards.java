/*
 * Stand-in for the identity server's card check (part of the stand-in server): the card data
 * sent for modes 79/31 must be the card of the person on record.
 */
package standin;

import com.google.gson.JsonObject;

class Cards {
    static boolean matches(JsonObject person, String idCardData) {
        return person.has("card") && person.get("card").getAsString().equalsIgnoreCase(idCardData);
    }
}
