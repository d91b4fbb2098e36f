// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.NumericTag (byte, short, int, long, float and double tags).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NumericTag implements Tag {
    final byte id;
    final Number value;

    NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    public byte m_7060_() { return id; }
    public NumericTag m_6426_() { return this; } // immutable

    public void m_6434_(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    static NumericTag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case TAG_BYTE -> new NumericTag(id, in.readByte());
            case TAG_SHORT -> new NumericTag(id, in.readShort());
            case TAG_INT -> new NumericTag(id, in.readInt());
            case TAG_LONG -> new NumericTag(id, in.readLong());
            case TAG_FLOAT -> new NumericTag(id, in.readFloat());
            default -> new NumericTag(id, in.readDouble());
        };
    }

    /**
     * Compares boxed values, so NaN tags are equal and 0.0 and -0.0 differ here; the game's float
     * and double tags compare with ==, giving the opposite in both cases.
     */
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return id * 31 + value.hashCode(); }
    @Override public String toString() {
        return value + switch (id) { case TAG_BYTE -> "b"; case TAG_SHORT -> "s"; case TAG_LONG -> "L"; case TAG_FLOAT -> "f"; case TAG_DOUBLE -> "d"; default -> ""; };
    }
}
