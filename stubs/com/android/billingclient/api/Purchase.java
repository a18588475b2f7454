package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Stand-in for Play Billing's Purchase: c is its JSON, a() its product ids. */
public final class Purchase {
    public final JSONObject c;

    /**
     * Unlike Play Billing's Purchase, this takes no signature, only the purchase JSON.
     */
    public Purchase(String json) throws org.json.JSONException {
        this.c = new JSONObject(json);
    }

    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
