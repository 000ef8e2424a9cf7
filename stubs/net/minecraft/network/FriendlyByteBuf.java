// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    /** Seven bits a byte, low bits first; the high bit is set while more bytes follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        byte b;
        int shift = 0;
        // No byte limit in this stub; Minecraft throws once a VarInt runs past five bytes.
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while (b < 0);
        return value;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.m_135820_(buf.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString());
    }
}
