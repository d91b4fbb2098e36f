// Stand-in for Minecraft 1.20.1: net.minecraft.network.FriendlyByteBuf (wraps a netty ByteBuf).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    // ---- plain ByteBuf calls, delegated
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public long readLong() { return source.readLong(); }
    public boolean release() { return source.release(); }

    /** writeVarInt: 7 bits a byte, low bits first, high bit = more follows */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        source.writeByte(v);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = source.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    /** writeUtf(text, max chars) */
    public FriendlyByteBuf m_130072_(String s, int max) {
        // Throws plain RuntimeException here, while the game throws netty's EncoderException from
        // writeUtf and DecoderException from readUtf, so code catching those types misses these.
        if (s.length() > max) throw new RuntimeException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > max * 3) throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max " + max * 3 + ")");
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf(max chars) */
    public String m_130136_(int max) {
        int n = m_130242_();
        if (n > max * 3) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + max * 3 + ")");
        if (n < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        String s = source.toString(source.readerIndex(), n, StandardCharsets.UTF_8);
        source.skipBytes(n);
        if (s.length() > max) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
        return s;
    }

    /** writeNbt: a null tag is written as a lone end byte */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) { source.writeByte(0); return this; }
        try { NbtIo.m_128941_(tag, new ByteBufOutputStream(source)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    /** readNbt: null for the lone end byte */
    public CompoundTag m_130260_() {
        if (source.getByte(source.readerIndex()) == 0) { source.readByte(); return null; }
        // No byte limit applies and IOException becomes UncheckedIOException; the game's readNbt
        // counts bytes against a 2097152-byte limit and wraps failures in EncoderException.
        try { return NbtIo.m_128928_(new ByteBufInputStream(source)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** writeItem: presence flag, then the stack's saved tag */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        // Sends the whole saved compound; the game writes the item's registry id, a count byte,
        // then only the stack's tag.
        return m_130079_(stack.m_41739_(new CompoundTag()));
    }

    /** readItem */
    public ItemStack m_130267_() {
        return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_;
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
    /** readBlockPos */
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    /** writeEnum (by ordinal) */
    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }
    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}
