// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.ByteArrayTag / IntArrayTag / LongArrayTag (one class here).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ArrayTag implements Tag {
    final byte id;
    final Object array; // byte[], int[] or long[]

    ArrayTag(byte[] a) { id = TAG_BYTE_ARRAY; array = a; }
    ArrayTag(int[] a) { id = TAG_INT_ARRAY; array = a; }
    ArrayTag(long[] a) { id = TAG_LONG_ARRAY; array = a; }

    public byte m_7060_() { return id; }
    public ArrayTag m_6426_() {
        return switch (id) {
            case TAG_BYTE_ARRAY -> new ArrayTag(((byte[]) array).clone());
            case TAG_INT_ARRAY -> new ArrayTag(((int[]) array).clone());
            default -> new ArrayTag(((long[]) array).clone());
        };
    }
    public int size() { return java.lang.reflect.Array.getLength(array); }

    public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(size());
        switch (id) {
            case TAG_BYTE_ARRAY -> out.write((byte[]) array);
            case TAG_INT_ARRAY -> { for (int v : (int[]) array) out.writeInt(v); }
            default -> { for (long v : (long[]) array) out.writeLong(v); }
        }
    }

    static ArrayTag read(byte id, DataInput in) throws IOException {
        int n = in.readInt();
        switch (id) {
            case TAG_BYTE_ARRAY -> { byte[] a = new byte[n]; in.readFully(a); return new ArrayTag(a); }
            case TAG_INT_ARRAY -> { int[] a = new int[n]; for (int i = 0; i < n; i++) a[i] = in.readInt(); return new ArrayTag(a); }
            default -> { long[] a = new long[n]; for (int i = 0; i < n; i++) a[i] = in.readLong(); return new ArrayTag(a); }
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof ArrayTag t && t.id == id && Arrays.deepEquals(new Object[]{array}, new Object[]{t.array});
    }
    @Override public int hashCode() { return Arrays.deepHashCode(new Object[]{array}) * 31 + id; }
    @Override public String toString() {
        String s = switch (id) { case TAG_BYTE_ARRAY -> Arrays.toString((byte[]) array); case TAG_INT_ARRAY -> Arrays.toString((int[]) array); default -> Arrays.toString((long[]) array); };
        // Gives text such as [B;1, 2], with comma-space separators and no element suffix; the game
        // prints [B;1B,2B], [I;1,2] and [L;1L,2L].
        return "[" + (id == TAG_BYTE_ARRAY ? "B;" : id == TAG_INT_ARRAY ? "I;" : "L;") + s.substring(1);
    }
}
