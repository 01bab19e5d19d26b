package lgbt.greenhouse.config.impl.codec.network;

import io.netty.buffer.ByteBuf;

import lgbt.greenhouse.config.api.v3.registry.LateHolder;
import lgbt.greenhouse.config.impl.codec.LateHolderCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9139;

/// Writes a holder's id, and reads it back as an unbound [LateHolder] of the registry.
///
/// @param registry the registry of the holders
/// @param <T>      the holder type
public record LateHolderStreamCodec<T>(class_5321<? extends class_2378<T>> registry) implements class_9139<ByteBuf, class_6880<T>> {
	@Override
	public class_6880<T> decode(final ByteBuf buf) {
		// Only the id travels, so both sides must build this codec over the same registry.
		return LateHolder.create(class_5321.method_29179(this.registry, class_2960.field_48267.decode(buf)));
	}

	@Override
	public void encode(final ByteBuf buf, final class_6880<T> holder) {
		// A holder with no key throws here rather than writing nothing.
		class_2960.field_48267.encode(buf, LateHolderCodec.key(holder).getOrThrow().method_29177());
	}
}
