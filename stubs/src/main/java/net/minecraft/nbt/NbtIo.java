// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.NbtIo (the binary tag format over DataInput/DataOutput).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /** write(compound, out): an unnamed root compound */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.m_6434_(out);
    }

    /** read(in): the root compound written by m_128941_ */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(id, in, 0);
    }

    static Tag readPayload(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        return switch (id) {
            case Tag.TAG_BYTE, Tag.TAG_SHORT, Tag.TAG_INT, Tag.TAG_LONG, Tag.TAG_FLOAT, Tag.TAG_DOUBLE -> NumericTag.read(id, in);
            case Tag.TAG_BYTE_ARRAY, Tag.TAG_INT_ARRAY, Tag.TAG_LONG_ARRAY -> ArrayTag.read(id, in);
            case Tag.TAG_STRING -> StringTag.m_129297_(in.readUTF());
            case Tag.TAG_LIST -> ListTag.read(in, depth);
            case Tag.TAG_COMPOUND -> CompoundTag.read(in, depth);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
