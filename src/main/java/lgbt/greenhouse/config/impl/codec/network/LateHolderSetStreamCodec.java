package lgbt.greenhouse.config.impl.codec.network;

import com.mojang.datafixers.util.Either;

import io.netty.buffer.ByteBuf;

import java.util.List;

import lgbt.greenhouse.config.api.v3.registry.LateHolderSet;
import lgbt.greenhouse.config.impl.codec.LateHolderSetCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6885;
import net.minecraft.class_9139;

/// Writes a holder set's entry count, then for each entry whether it is a tag and its id;
/// reads it back as an unbound [LateHolderSet] of the registry in the same order.
///
/// @param registry the registry of the holders
/// @param <T>      the holder type
public record LateHolderSetStreamCodec<T>(class_5321<? extends class_2378<T>> registry) implements class_9139<ByteBuf, class_6885<T>> {
	@Override
	public class_6885<T> decode(final ByteBuf buf) {
		final LateHolderSet.Builder<T> builder = LateHolderSet.builder(this.registry);
		// The count is a 4-byte int; zero or a negative count reads no entries and gives an empty
		// set.
		for (int count = buf.readInt(); count > 0; count--) {
			final boolean tag = buf.readBoolean();
			// Read after the flag, as encode writes them.
			final class_2960 id = class_2960.field_48267.decode(buf);
			if (tag) {
				builder.addTags(class_6862.method_40092(this.registry, id));
			} else {
				builder.addElements(class_5321.method_29179(this.registry, id));
			}
		}
		return builder.build();
	}

	@Override
	public void encode(final ByteBuf buf, final class_6885<T> holderSet) {
		// Throws when a holder has no key, before anything is written to buf, so no partial set is
		// left in it.
		final List<Either<class_6862<T>, class_5321<T>>> keys = LateHolderSetCodec.keys(holderSet).getOrThrow();
		buf.writeInt(keys.size());
		for (final Either<class_6862<T>, class_5321<T>> key : keys) {
			// true marks a tag; decode reads this flag before the id.
			buf.writeBoolean(key.left().isPresent());
			class_2960.field_48267.encode(buf, key.map(class_6862::comp_327, class_5321::method_29177));
		}
	}
}
