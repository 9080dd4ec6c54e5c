/*
 * Stand-in for Play Billing's Purchase (not served): the signed JSON in a, its signature in b,
 * the parsed JSON in c, and a() the product ids it holds.
 */
package f2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public List<String> a() {
        final ArrayList<String> ids = new ArrayList<>();
        final JSONArray listed = c.optJSONArray("productIds");
        if (listed == null) {
            ids.add(c.optString("productId"));
        }
        for (int i = 0; listed != null && i < listed.length(); i++) {
            ids.add(listed.optString(i));
        }
        return ids;
    }
}
