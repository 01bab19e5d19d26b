package lgbt.greenhouse.config.impl.codec;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lgbt.greenhouse.config.api.v3.registry.LateHolderSet;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

/// Reads a holder set from a list of `#namespace:path` tags and `namespace:path` elements,
/// as an unbound [LateHolderSet] of the registry in the list's order, and writes it back the same way.
///
/// @param registry the registry of the holders
/// @param <T>      the holder type
public record LateHolderSetCodec<T>(class_5321<? extends class_2378<T>> registry) implements Codec<class_6885<T>> {
	@Override
	public <O> DataResult<Pair<class_6885<T>, O>> decode(final DynamicOps<O> ops, final O input) {
		// Input that is not a list is an error before any entry is read.
		return ops.getStream(input).flatMap(entries -> {
			DataResult<LateHolderSet.Builder<T>> result = DataResult.success(LateHolderSet.builder(this.registry));
			// Entries fold into one result in list order; after the first error, flatMap skips the
			// later builder calls, so that first error is the one reported.
			for (final Iterator<O> iterator = entries.iterator(); iterator.hasNext(); ) {
				final O entry = iterator.next();
				// A leading `#` marks a tag and the rest must parse as an id, so `#bad tag` is an
				// error; a repeated tag is added again, not merged.
				result = result.flatMap(builder -> ops.getStringValue(entry).flatMap(value -> value.startsWith("#")
						? LateHolderCodec.parseId(value.substring(1)).map(id -> builder.addTags(class_6862.method_40092(this.registry, id)))
						: LateHolderCodec.parseId(value).map(id -> builder.addElements(class_5321.method_29179(this.registry, id)))));
			}
			// The list is consumed whole, so the leftover is `ops.empty()`.
			return result.map(builder -> Pair.of(builder.build(), ops.empty()));
		});
	}

	@Override
	public <O> DataResult<O> encode(final class_6885<T> input, final DynamicOps<O> ops, final O prefix) {
		// prefix is ignored; tags are written back with their `#`, elements as bare ids.
		return keys(input).map(keys -> ops.createList(keys.stream()
				.map(value -> ops.createString(value.map(tag -> "#" + tag.comp_327(), key -> key.method_29177().toString())))));
	}

	/// The tags and keys of a holder set: a [LateHolderSet]'s own, or else its holders' keys.
	///
	/// @param holderSet the holder set; cannot be null
	/// @param <T>       the holder type
	/// @return the keys, or an error when a holder has no key
	public static <T> DataResult<List<Either<class_6862<T>, class_5321<T>>>> keys(final class_6885<T> holderSet) {
		// A LateHolderSet gives its own tags and keys, even while unbound; any other set expands
		// to element keys, so the tag `example:logs` encodes as `["example:oak_log",
		// "example:birch_log"]`.
		if (holderSet instanceof LateHolderSet<T> lateHolderSet) {
			return DataResult.success(lateHolderSet.getKeys());
		}
		final List<Either<class_6862<T>, class_5321<T>>> keys = new ArrayList<>();
		for (final class_6880<T> holder : holderSet) {
			final DataResult<class_5321<T>> key = LateHolderCodec.key(holder);
			// The first keyless holder fails the whole list, passing its message on.
			if (key.isError()) {
				return DataResult.error(key.error().orElseThrow()::message);
			}
			keys.add(Either.right(key.getOrThrow()));
		}
		return DataResult.success(keys);
	}
}
