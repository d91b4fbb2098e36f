// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.ChatFormatting;

/** Literal text or a translation key with arguments, a style and appended siblings. */
public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    /** append */
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }

    public String getString() {
        StringBuilder b = new StringBuilder(literal != null ? literal : translate());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    private String translate() {
        String pattern = Lang.get(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            if (ch != '%' || i + 1 >= pattern.length()) { out.append(ch); continue; }
            int j = i + 1, index = -1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                index = Integer.parseInt(pattern.substring(i + 1, j)) - 1; i = j + 1;
            } else if (pattern.charAt(i + 1) == 's') { index = next++; i++; }
            else if (pattern.charAt(i + 1) == '%') { out.append('%'); i++; continue; }
            else { out.append(ch); continue; }
            // An index beyond the arguments prints "null" here, while the game shows the bare key
            // for the whole text instead.
            Object a = index >= 0 && index < args.length ? args[index] : null;
            out.append(a instanceof Component c ? c.getString() : String.valueOf(a));
        }
        return out.toString();
    }

    /** en_us translations read from assets/<namespace>/lang/en_us.json on the classpath, namespace taken from the key */
    static final class Lang {
        private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

        static synchronized String get(String key) {
            String[] parts = key.split("\\.");
            // The lang file comes from the key's second dot-separated part, so "item.mymod.gem"
            // reads mymod's and a key with no dot reads minecraft's; the game looks keys up in one
            // table for all namespaces instead.
            String ns = parts.length > 1 ? parts[1] : "minecraft";
            return BY_NAMESPACE.computeIfAbsent(ns, Lang::load).get(key);
        }

        private static Map<String, String> load(String ns) {
            Map<String, String> m = new HashMap<>();
            try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (Exception ignored) {}
            return m;
        }
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && Objects.equals(c.literal, literal) && Objects.equals(c.key, key)
                && java.util.Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, style, siblings); }
    @Override public String toString() { return literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "'}"; }
}
