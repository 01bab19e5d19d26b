package lgbt.greenhouse.config.impl.codec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import lgbt.greenhouse.config.api.v3.registry.LateHolder;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/// Reads a holder from its id, as an unbound [LateHolder] of the registry, and writes a holder's id.
///
/// @param registry the registry of the holders
/// @param <T>      the holder type
public record LateHolderCodec<T>(class_5321<? extends class_2378<T>> registry) implements Codec<class_6880<T>> {
	@Override
	public <O> DataResult<Pair<class_6880<T>, O>> decode(final DynamicOps<O> ops, final O input) {
		// The whole string is consumed, so the leftover is `ops.empty()`; a non-string or an id
		// that does not parse stays an error and makes no holder.
		return ops.getStringValue(input).flatMap(LateHolderCodec::parseId)
				.map(id -> Pair.of(LateHolder.create(class_5321.method_29179(this.registry, id)), ops.empty()));
	}

	@Override
	public <O> DataResult<O> encode(final class_6880<T> input, final DynamicOps<O> ops, final O prefix) {
		// prefix is ignored, since the id string is the whole output; a keyless holder gives an
		// error, not an exception.
		return key(input).map(key -> ops.createString(key.method_29177().toString()));
	}

	/// Returns a holder's key, which the codecs write.
	///
	/// @param holder the holder; cannot be null
	/// @param <T>    the holder type
	/// @return the key, or an error when the holder has none
	public static <T> DataResult<class_5321<T>> key(final class_6880<T> holder) {
		return holder.method_40230().map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Cannot encode a holder without a key: " + holder));
	}

	/// Parses an identifier, or gives an error naming the input.
	static DataResult<class_2960> parseId(final String id) {
		// A null here means the id did not parse; the test input `Example:Diamond` takes this
		// path.
		final class_2960 parsed = class_2960.method_12829(id);
		return parsed == null ? DataResult.error(() -> "Invalid id '" + id + "'") : DataResult.success(parsed);
	}
}
