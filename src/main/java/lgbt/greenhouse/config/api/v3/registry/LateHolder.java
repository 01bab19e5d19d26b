package lgbt.greenhouse.config.api.v3.registry;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import lgbt.greenhouse.config.impl.GreenhouseConfigConstants;
import lgbt.greenhouse.config.impl.codec.LateHolderCodec;
import lgbt.greenhouse.config.impl.codec.network.LateHolderStreamCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7876;
import net.minecraft.class_9139;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

/// A holder that allows a value to be bound to it later.
///
/// You shouldn't typically need to create this class directly,
/// use registry-aware [com.mojang.serialization.Codec] instead.
///
/// @param <T> the holder type
/// @see #codec(class_5321)
/// @see #streamCodec(class_5321)
public class LateHolder<T> implements class_6880<T> {
	private static final Logger LOGGER = GreenhouseConfigConstants.getLogger("LateHolder");

	/// The backing key.
	private final class_5321<T> key;
	/// The holder value - not set until it is populated and is only unset when depopulated.
	private @Nullable class_6880<T> holder;

	/// Creates a new instance of this class.
	///
	/// @param key the key to use for this holder; cannot be null
	public LateHolder(class_5321<T> key) {
		this.key = key;
	}

	/// Returns a registry-aware codec for the given registry.
	///
	/// @param registry the registry used by the codec; cannot be null
	/// @param <T>      the type of holder to deserialize
	/// @return the codec
	public static <T> Codec<class_6880<T>> codec(class_5321<? extends class_2378<T>> registry) {
		return new LateHolderCodec<>(registry);
	}

	/// Returns a registry-aware stream codec for the given registry.
	///
	/// @param registry the registry used by the codec; cannot be null
	/// @param <T>      the type of holder to deserialize
	/// @return the codec
	public static <T> class_9139<ByteBuf, class_6880<T>> streamCodec(class_5321<? extends class_2378<T>> registry) {
		return new LateHolderStreamCodec<>(registry);
	}

	/// Creates a new instance of this class with the given key; just an alias for the constructor.
	///
	/// @param key the key to use for this holder; cannot be null
	/// @param <T> the holder type
	/// @return the created holder
	public static <T> LateHolder<T> create(class_5321<T> key) {
		return new LateHolder<>(key);
	}

	/// Populates the given holder with the given registry lookup.
	/// This will only actually do something if the holder is a
	/// [LateHolder], but is safe to always call.
	///
	/// @param holder     the holder instance; cannot be null
	/// @param registries the registry lookup to read from; cannot be null
	/// @param <T>        the holder type
	public static <T> void populate(class_6880<T> holder, class_7225.class_7874 registries) {
		// Holders that are not LateHolder instances are left untouched, so callers can pass any
		// holder.
		if (holder instanceof LateHolder<T> lateHolder) {
			lateHolder.populate(registries);
		}
	}

	/// Depopulates the given holder.
	/// This will only actually do something if the holder is a
	/// [LateHolder], but is safe to always call.
	///
	/// @param holder the holder instance; cannot be null
	/// @param <T>    the holder type
	public static <T> void depopulate(class_6880<T> holder) {
		if (holder instanceof LateHolder<T> lateHolder) {
			lateHolder.depopulate();
		}
	}

	@Override
	public T comp_349() {
		// Reading the value is the only query that throws when unbound. The other queries return
		// false or an empty stream instead.
		if (!method_40227()) {
			throw new IllegalStateException("Trying to access unbound value '" + this.key.method_29177() + "' from registry " + this.key.method_41185());
		}
		return this.holder.comp_349();
	}

	@Override
	public boolean method_40227() {
		// Bound means populate succeeded and the resolved holder is itself bound. A populated
		// holder whose target is unbound still counts as unbound.
		return this.holder != null && this.holder.method_40227();
	}

	@Override
	public boolean method_40226(class_2960 id) {
		if (!method_40227()) {
			return false;
		}
		return this.holder.method_40226(id);
	}

	@Override
	public boolean method_40225(class_5321<T> key) {
		if (!method_40227()) {
			return false;
		}
		return this.holder.method_40225(key);
	}

	@Override
	public boolean method_40224(Predicate<class_5321<T>> predicate) {
		if (!method_40227()) {
			return false;
		}
		return this.holder.method_40224(predicate);
	}

	@Override
	public boolean method_40220(class_6862<T> tag) {
		if (!method_40227()) {
			return false;
		}
		return this.holder.method_40220(tag);
	}

	@Override
	public boolean method_55838(class_6880<T> other) {
		if (!method_40227()) {
			return false;
		}
		return this.holder.method_55838(other);
	}

	@Override
	public Stream<class_6862<T>> method_40228() {
		if (!method_40227()) {
			return Stream.empty();
		}
		return this.holder.method_40228();
	}

	public Either<class_5321<T>, T> method_40229() {
		// Always the key side, whether bound or not, because the value may not exist yet.
		return Either.left(this.key);
	}

	@Override
	public Optional<class_5321<T>> method_40230() {
		// The key is known from construction, so it is present even before populate.
		return Optional.of(this.key);
	}

	@Override
	public class_6880.class_6882 method_40231() {
		return class_6880.class_6882.field_36446;
	}

	public boolean method_46745(class_7876<T> owner) {
		// Returns true for every owner, bound or not.
		return true;
	}

	/// Returns the backing resource key.
	///
	/// @return the resource key
	public class_5321<T> key() {
		return this.key;
	}

	/// Populates this holder to the given registry lookup.
	@ApiStatus.Internal
	public void populate(class_7225.class_7874 registries) {
		// On either failure below, the method logs and returns without touching this.holder. A
		// holder that was bound earlier keeps its old binding after a failed repopulate.
		final Optional<? extends class_7225.class_7226<T>> optionalRegistry = registries.method_46759(this.key.method_58273());
		if (optionalRegistry.isEmpty()) {
			LOGGER.error("Could not find registry '{}'", this.key.method_41185());
			return;
		}
		final class_7225.class_7226<T> registry = optionalRegistry.get();

		// Lookup the holder from the registry
		final Optional<? extends class_6880<T>> value = registry.method_46746(this.key);
		if (value.isEmpty()) {
			LOGGER.error("Could not get value {} from registry {}.", this.key.method_29177(), this.key.method_41185());
			return;
		}

		// Replaces any earlier binding. Calling populate again with a new lookup rebinds to the
		// new registry contents.
		this.holder = value.get();
	}

	/// Depopulates this holder, clearing the backing holder.
	@ApiStatus.Internal
	public void depopulate() {
		this.holder = null;
	}
}
