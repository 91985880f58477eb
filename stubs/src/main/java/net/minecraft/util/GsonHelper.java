// Stand-in, not the real class.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    public static JsonObject convertToJsonObject(JsonElement e, String name) {
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
    }

    public static JsonObject m_13918_(JsonElement e, String name) { return convertToJsonObject(e, name); }

    private static JsonElement member(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key);
        return o.get(key);
    }

    public static JsonArray getAsJsonArray(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    public static JsonArray getAsJsonArray(JsonObject o, String key, JsonArray def) { return o.has(key) ? getAsJsonArray(o, key) : def; }

    public static JsonArray m_13933_(JsonObject o, String key) { return getAsJsonArray(o, key); }

    public static String getAsString(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String getAsString(JsonObject o, String key, String def) { return o.has(key) ? getAsString(o, key) : def; }

    public static String m_13906_(JsonObject o, String key) { return getAsString(o, key); }

    public static String m_13851_(JsonObject o, String key, String def) { return getAsString(o, key, def); }

    private static JsonPrimitive number(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsJsonPrimitive();
        throw new JsonSyntaxException("Expected " + key + " to be a number, was " + e);
    }

    public static int m_13927_(JsonObject o, String key) { return number(o, key).getAsInt(); }

    public static int getAsInt(JsonObject o, String key, int def) { return o.has(key) ? m_13927_(o, key) : def; }

    public static int m_13824_(JsonObject o, String key, int def) { return getAsInt(o, key, def); }

    public static float m_13820_(JsonObject o, String key, float def) { return o.has(key) ? number(o, key).getAsFloat() : def; }

    public static double getAsDouble(JsonObject o, String key, double def) { return o.has(key) ? number(o, key).getAsDouble() : def; }

    private GsonHelper() {}
}
