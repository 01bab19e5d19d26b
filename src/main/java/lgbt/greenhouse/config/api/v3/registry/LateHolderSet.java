package lgbt.greenhouse.config.api.v3.registry;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import lgbt.greenhouse.config.impl.GreenhouseConfigConstants;
import lgbt.greenhouse.config.impl.codec.LateHolderSetCodec;
import lgbt.greenhouse.config.impl.codec.network.LateHolderSetStreamCodec;

import net.minecraft.class_156;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7225;
import net.minecraft.class_7876;
import net.minecraft.class_9139;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

/// A holder set that allows values to be re-bound later.
///
/// You shouldn't typically need to create this class directly,
/// use registry-aware [com.mojang.serialization.Codec] instead.
///
/// @param <T> the holder set type
/// @see #codec(class_5321)
/// @see #streamCodec(class_5321)
public class LateHolderSet<T> implements class_6885<T> {
	private static final Logger LOGGER = GreenhouseConfigConstants.getLogger("LateHolderSet");

	/// The backing registry.
	private final class_5321<? extends class_2378<T>> registry;
	/// The list of values in the set.
	private final List<Either<class_6862<T>, class_5321<T>>> values;
	/// The backing holder set, not set until it is populated and is only unset when depopulated.
	private @Nullable List<class_6880<T>> holders;

	/**
	 * values comes from Builder as an ImmutableList, and getKeys returns it directly.
	 */
	private LateHolderSet(class_5321<? extends class_2378<T>> registry, List<Either<class_6862<T>, class_5321<T>>> values) {
		this.registry = registry;
		this.values = values;
	}

	/// Returns a registry-aware codec for the given registry.
	///
	/// @param registry the registry used by the codec; cannot be null
	/// @param <T>      the type of holder to deserialize
	/// @return the codec
	public static <T> Codec<class_6885<T>> codec(class_5321<? extends class_2378<T>> registry) {
		return new LateHolderSetCodec<>(registry);
	}

	/// Returns a registry-aware stream codec for the given registry.
	///
	/// @param registry the registry used by the codec; cannot be null
	/// @param <T>      the type of holder to deserialize
	/// @return the codec
	public static <T> class_9139<ByteBuf, class_6885<T>> streamCodec(class_5321<? extends class_2378<T>> registry) {
		return new LateHolderSetStreamCodec<>(registry);
	}

	/// Creates a new [Builder] that will create an instance of this class once [Builder#build].
	///
	/// @param registry the registry this holder set targets; cannot be null
	/// @param <T>      the holder set type
	/// @return the newly created builder
	public static <T> Builder<T> builder(class_5321<? extends class_2378<T>> registry) {
		return new Builder<>(registry);
	}

	/// Populates the given holder with the given registry lookup.
	/// This will only actually do something if the holder is a
	/// [LateHolderSet], but is safe to always call.
	///
	/// @param holderSet  the holder set instance; cannot be null
	/// @param registries the registry lookup to read from; cannot be null
	/// @param <T>        the holder set type
	public static <T> void populate(class_6885<T> holderSet, class_7225.class_7874 registries) {
		if (holderSet instanceof LateHolderSet<T> lateHolderSet) {
			lateHolderSet.populate(registries);
		}
	}

	/// Depopulates the given holder set.
	/// This will only actually do something if the holder set is a
	/// [LateHolderSet], but is safe to always call.
	///
	/// @param holderSet the holder set instance; cannot be null
	/// @param <T>       the holder set type
	public static <T> void depopulate(class_6885<T> holderSet) {
		if (holderSet instanceof LateHolderSet<T> lateHolderSet) {
			lateHolderSet.depopulate();
		}
	}

	@Override
	public Stream<class_6880<T>> method_40239() {
		// When unbound, the read methods return empty results (empty stream, size 0, contains
		// false, empty Optional, empty iterator). Only the list form and index access throw
		// NullPointerException.
		if (!method_62680()) {
			return Stream.empty();
		}
		return this.holders.stream();
	}

	@Override
	public int method_40247() {
		if (!method_62680()) {
			return 0;
		}
		return this.holders.size();
	}

	public boolean method_62680() {
		// Bound means populate reached its end, even if every entry failed and the list is empty.
		// Unlike LateHolder, it does not check whether the resolved holders are bound.
		return this.holders != null;
	}

	public Either<class_6862<T>, List<class_6880<T>>> method_40248() {
		if (!method_62680()) {
			throw new NullPointerException("LateHolderSet is not bound");
		}
		// Always the right-hand list, never a tag, even when the set was built only from tags.
		return Either.right(this.holders);
	}

	public Optional<class_6880<T>> method_40243(class_5819 randomSource) {
		if (!method_62680()) {
			return Optional.empty();
		}
		return class_156.method_40083(this.holders, randomSource);
	}

	public class_6880<T> method_40240(int index) {
		if (!method_62680()) {
			throw new NullPointerException("LateHolderSet is not bound");
		}
		return this.holders.get(index);
	}

	public boolean method_40241(class_6880<T> holder) {
		if (!method_62680()) {
			return false;
		}
		return this.holders.contains(holder);
	}

	public boolean method_46768(class_7876<T> owner) {
		return true;
	}

	@Override
	public Optional<class_6862<T>> method_45925() {
		// Never reports a tag, even for a set built from a single tag.
		return Optional.empty();
	}

	@Override
	public Iterator<class_6880<T>> iterator() {
		if (!method_62680()) {
			return Collections.emptyIterator();
		}
		return this.holders.iterator();
	}

	public List<Either<class_6862<T>, class_5321<T>>> getKeys() {
		return this.values;
	}

	/// A builder for [LateHolderSet] instances.
	public static class Builder<T> {
		/// The target registry.
		private final class_5321<? extends class_2378<T>> registry;
		/// The backing list builder.
		private final ImmutableList.Builder<Either<class_6862<T>, class_5321<T>>> listBuilder = ImmutableList.builder();

		/// Creates a new builder instance.
		///
		/// @param registry the registry to bind to; cannot be null
		public Builder(class_5321<? extends class_2378<T>> registry) {
			this.registry = registry;
		}

		/// Adds a series of keys to the builder so they may be
		/// fetched later during [LateHolderSet#populate].
		///
		/// @param keys the keys to resolve later; cannot be null
		/// @return this builder instance, for chaining
		@SafeVarargs
		public final Builder<T> addElements(class_5321<T>... keys) {
			// Entries keep insertion order and are not deduplicated. Population resolves them in
			// that same order.
			this.listBuilder.addAll(Arrays.stream(keys).map(Either::<class_6862<T>, class_5321<T>>right).toList());
			return this;
		}

		/// Adds a series of tags to the builder so they may be
		/// fetched later during [LateHolderSet#populate].
		///
		/// @param tags the tags to resolve later; cannot be null
		/// @return this builder instance, for chaining
		@SafeVarargs
		public final Builder<T> addTags(class_6862<T>... tags) {
			this.listBuilder.addAll(Arrays.stream(tags).map(Either::<class_6862<T>, class_5321<T>>left).toList());
			return this;
		}

		/// Creates a new [LateHolderSet] instance from this builder.
		///
		/// @return the newly created instance
		/// @see LateHolderSet#LateHolderSet(class_5321, List)
		public LateHolderSet<T> build() {
			return new LateHolderSet<>(this.registry, this.listBuilder.build());
		}
	}

	/// Populates this holder set to the given registry lookup.
	@ApiStatus.Internal
	public void populate(class_7225.class_7874 registries) {
		final ImmutableList.Builder<class_6880<T>> listBuilder = ImmutableList.builder();

		// If the registry is missing, the method returns before assigning this.holders. A
		// previously bound set then stays bound to its old contents.
		final Optional<? extends class_7225.class_7226<T>> optionalRegistry = registries.method_46759(this.registry);
		if (optionalRegistry.isEmpty()) {
			LOGGER.error("Could not find registry '{}'", this.registry.method_29177());
			return;
		}
		final class_7225.class_7226<T> registry = optionalRegistry.get();

		// Resolve every tag and key, collecting the ones that fail
		final List<String> errors = new ArrayList<>();
		for (final Either<class_6862<T>, class_5321<T>> value : this.values) {
			final DataResult<List<class_6880<T>>> holders = value.map(tagKey -> {
						// Lookup the tag from the registry
						final Optional<class_6885.class_6888<T>> holderSet = registry.method_46733(tagKey);
						if (holderSet.isPresent()) {
							// Tag members are copied at populate time. Later changes to the tag
							// are not seen until populate runs again.
							return DataResult.success(holderSet.get().method_40239().toList());
						}
						return DataResult.<List<class_6880<T>>>error(() -> "\t - Failed to find tag '" + tagKey.comp_327() + "' in registry '" + tagKey.comp_326() + "'");
					}, resourceKey -> {
						// Lookup the holder from the registry
						final Optional<? extends class_6880<T>> holder = registry.method_46746(resourceKey);
						if (holder.isPresent()) {
							return DataResult.success(List.of(holder.get()));
						}
						return DataResult.<List<class_6880<T>>>error(() -> "\t - Failed to find value '" + resourceKey.method_29177() + "' in registry '" + resourceKey.method_41185() + "'");
					}
			);
			// A failed entry is skipped rather than failing the whole set. For example, with three
			// entries where one tag is missing, the set holds the members of the other two and one
			// error is logged.
			if (holders.isError()) {
				errors.add(holders.error().orElseThrow().message());
				continue;
			}
			// Duplicates are kept. A key that is also a member of an added tag appears twice.
			listBuilder.addAll(holders.getOrThrow());
		}

		if (!errors.isEmpty()) {
			// Print an error message and run with what can be run with
			for (String error : errors) {
				LOGGER.error(error);
			}
		}

		// Assigned even when every entry failed, leaving the set bound with an empty list.
		this.holders = listBuilder.build();
	}

	/// Depopulates this holder set, clearing the backing list.
	@ApiStatus.Internal
	public void depopulate() {
		// Makes the set unbound again, so reads fall back to empty results until the next
		// populate.
		this.holders = null;
	}
}
