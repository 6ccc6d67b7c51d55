/*
 * Stand-in for the OneStore IAP SDK's purchase data (obfuscated as com.k.b.a.e, SDK not served here):
 * made from the purchase JSON and its signature; the getters read the JSON with Gson.
 */
package com.k.b.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class e {
    private final String json;
    private final String signature;
    private final JsonObject fields;

    public e(String json, String signature) {
        this.json = json;
        this.signature = signature;
        this.fields = JsonParser.parseString(json).getAsJsonObject();
    }

    private JsonElement field(String name) {
        JsonElement value = fields.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    private String text(String name) {
        JsonElement value = field(name);
        return value == null ? null : value.getAsString();
    }

    public String b() { return text("orderId"); }
    public String c() { return text("packageName"); }
    public String d() { return text("productId"); }
    public long e() { JsonElement v = field("purchaseTime"); return v == null ? 0 : v.getAsLong(); }
    public String f() { return text("purchaseId"); }
    public int g() { JsonElement v = field("purchaseState"); return v == null ? 0 : v.getAsInt(); }
    public String h() { return signature; }
    public String i() { return json; }

    @Override
    public String toString() {
        return json;
    }
}
