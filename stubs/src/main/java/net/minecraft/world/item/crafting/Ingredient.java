// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.Ingredient (item, tag and Forge partial-NBT entries).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null, null);

    private final List<ItemStack> stacks;
    @Nullable private final TagKey<Item> tag;
    /** Forge partial NBT: every key here must be present, with equal value, in the stack's tag. */
    @Nullable private final CompoundTag partialNbt;

    private Ingredient(List<ItemStack> stacks, @Nullable TagKey<Item> tag, @Nullable CompoundTag partialNbt) {
        this.stacks = stacks; this.tag = tag; this.partialNbt = partialNbt;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }
    public static Ingredient m_43927_(ItemStack... items) {
        List<ItemStack> l = Arrays.stream(items).filter(s -> !s.m_41619_()).toList();
        return l.isEmpty() ? f_43901_ : new Ingredient(l, null, null);
    }
    public static Ingredient m_204132_(TagKey<Item> key) { return new Ingredient(List.of(), key, null); }

    public ItemStack[] m_43908_() {
        List<ItemStack> out = new ArrayList<>(stacks);
        if (tag != null)
            for (ResourceLocation id : tag.entries) {
                if (ForgeRegistries.ITEMS.containsKey(id)) out.add(new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            }
        return out.toArray(new ItemStack[0]);
    }

    @Override public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        if (tag != null && stack.m_204117_(tag)) return true;
        for (ItemStack s : stacks)
            if (stack.m_150930_(s.m_41720_()) && (partialNbt == null || contains(stack.m_41783_(), partialNbt))) return true;
        return false;
    }

    private static boolean contains(@Nullable CompoundTag have, CompoundTag want) {
        // With no stack tag, an empty wanted compound still matches here, whereas Forge's
        // partial-NBT check fails on a stack that has no tag at all.
        if (have == null) return want.m_128456_();
        for (String k : want.m_128431_()) {
            if (!have.m_128441_(k)) return false;
            // Lists and other values must be equal as a whole here; Forge's partial check lets a
            // wanted list match when each of its elements is found in the stack's list.
            if (want.m_128423_(k) instanceof CompoundTag w) {
                if (!(have.m_128423_(k) instanceof CompoundTag h) || !contains(h, w)) return false;
            } else if (!want.m_128423_(k).equals(have.m_128423_(k))) return false;
        }
        return true;
    }

    public boolean m_43947_() { return stacks.isEmpty() && tag == null; }

    // ---- network: the matching stacks, as the host writes them ----
    public void m_43923_(FriendlyByteBuf buf) {
        // Writes only the plain matching stacks, so a partial-NBT ingredient read back accepts the
        // item with any tag; Forge sends such an ingredient through its own serializer and keeps
        // the condition.
        ItemStack[] items = m_43908_();
        buf.m_130130_(items.length);
        for (ItemStack s : items) buf.m_130055_(s);
    }
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        ItemStack[] items = new ItemStack[n];
        for (int i = 0; i < n; i++) items[i] = buf.m_130267_();
        return m_43927_(items);
    }

    // ---- JSON (vanilla item/tag entries and Forge's "forge:partial_nbt") ----
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        if (json.isJsonArray()) {
            List<ItemStack> all = new ArrayList<>();
            // Tag entries become a fixed list of items and partial-NBT entries lose their
            // condition, where the game keeps each array entry as written.
            for (JsonElement e : json.getAsJsonArray()) all.addAll(Arrays.asList(m_43917_(e).m_43908_()));
            if (all.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
            return m_43927_(all.toArray(new ItemStack[0]));
        }
        JsonObject o = json.getAsJsonObject();
        // An entry with both tag and item is taken as a tag here; the game rejects it.
        if (o.has("tag")) return m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(o.get("tag").getAsString())));
        Item item = item(o.get("item").getAsString());
        if (o.has("type") && o.get("type").getAsString().equals("forge:partial_nbt")) {
            CompoundTag nbt = snbt(o.get("nbt"));
            return new Ingredient(List.of(new ItemStack(item)), null, nbt);
        }
        return m_43929_(item);
    }

    /** An NBT compound written in JSON as an SNBT string or as an object. */
    static CompoundTag snbt(JsonElement nbt) { return Snbt.parse(nbt.isJsonObject() ? nbt.toString() : nbt.getAsString()); }

    private static Item item(String id) {
        ResourceLocation key = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.containsKey(key) ? ForgeRegistries.ITEMS.getValue(key) : null;
        if (item == null) throw new JsonParseException("Unknown item '" + id + "'");
        return item;
    }

    /** Minimal SNBT reader for partial-NBT ingredients: compounds, quoted or bare strings, numbers. */
    private static final class Snbt {
        private final String s;
        private int i;

        private Snbt(String s) { this.s = s; }

        static CompoundTag parse(String s) { return new Snbt(s).compound(); }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private void expect(char c) {
            ws();
            if (i >= s.length() || s.charAt(i) != c) throw new JsonParseException("Bad SNBT at " + i + ": " + s);
            i++;
        }
        private CompoundTag compound() {
            CompoundTag t = new CompoundTag();
            expect('{');
            ws();
            if (s.charAt(i) == '}') { i++; return t; }
            while (true) {
                String key = word();
                expect(':');
                ws();
                if (s.charAt(i) == '{') t.m_128365_(key, compound());
                else if (s.charAt(i) == '"' || s.charAt(i) == '\'') t.m_128359_(key, word());
                else value(t, key, word());
                ws();
                if (s.charAt(i) == ',') { i++; continue; }
                expect('}');
                return t;
            }
        }
        private String word() {
            ws();
            char q = s.charAt(i);
            if (q == '"' || q == '\'') {
                int end = s.indexOf(q, i + 1);
                String w = s.substring(i + 1, end);
                i = end + 1;
                return w;
            }
            int start = i;
            while (i < s.length() && ":,{}[]".indexOf(s.charAt(i)) < 0 && !Character.isWhitespace(s.charAt(i))) i++;
            return s.substring(start, i);
        }
        private static void value(CompoundTag t, String key, String w) {
            char last = Character.toLowerCase(w.charAt(w.length() - 1));
            String num = Character.isLetter(last) ? w.substring(0, w.length() - 1) : w;
            try {
                switch (last) {
                    case 'b' -> t.m_128344_(key, Byte.parseByte(num));
                    case 's' -> t.m_128376_(key, Short.parseShort(num));
                    case 'l' -> t.m_128356_(key, Long.parseLong(num));
                    case 'f' -> t.m_128350_(key, Float.parseFloat(num));
                    case 'd' -> t.m_128347_(key, Double.parseDouble(num));
                    default -> {
                        if (w.equals("true") || w.equals("false")) t.m_128379_(key, w.equals("true"));
                        else if (w.contains(".")) t.m_128347_(key, Double.parseDouble(w));
                        else t.m_128405_(key, Integer.parseInt(w));
                    }
                }
            } catch (NumberFormatException e) {
                t.m_128359_(key, w);
            }
        }
    }
}
