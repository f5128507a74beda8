/*
 * Unwraps the server's {code, message, data} reply into any type with Gson. It gives null for a
 * code other than 1 and for any parse failure.
 */
package ad.mediation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads the data of a book reply ({code, message, data}); null unless code is 1. */
public class BookDetailParser {

    public static BookDetail parse(String result) {
        return parse(result, BookDetail.class);
    }

    /**
     * A malformed body or a missing code throws a RuntimeException, which is logged under bookinfo
     * and turned into null, so callers only need to test for null.
     */
    public static <T> T parse(String result, Class<T> type) {
        try {
            JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
            if (reply.get("code").getAsInt() != 1) {
                return null;
            }
            return new Gson().fromJson(reply.get("data"), type);
        } catch (RuntimeException e) {
            Logger2.log("bookinfo", "parse error:" + e.getMessage());
            return null;
        }
    }
}
