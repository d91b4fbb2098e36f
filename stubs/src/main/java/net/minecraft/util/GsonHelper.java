// Stand-in for Minecraft 1.20.1: net.minecraft.util.GsonHelper.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsInt(object, member): required */
    public static int m_13927_(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null) throw new JsonSyntaxException("Missing " + name + ", expected to find a Int");
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + e);
        return e.getAsInt();
    }

    /** getAsString(object, member, fallback) */
    public static String m_13851_(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
        return e.getAsString();
    }
}
