// Stand-in, not Minecraft code: the smallest in-memory registry, with which tests and the example
// register values, bind tags and get a registry access, as the host would once its registries exist.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class InMemoryRegistry<T> implements class_2378<T>, class_7225.class_7226<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();
	private final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();

	public InMemoryRegistry(final class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	/// Registers the value under the id `namespace:path`.
	public InMemoryRegistry<T> register(final String id, final T value) {
		final class_2960 parsed = class_2960.method_12829(id);
		this.entries.put(parsed, new class_6880.class_6883<>(class_5321.method_29179(this.key, parsed), value, new HashSet<>()));
		return this;
	}

	/// Binds the tag to the given registered ids, in their order.
	public InMemoryRegistry<T> bindTag(final String tag, final String... ids) {
		final class_6862<T> tagKey = class_6862.method_40092(this.key, class_2960.method_12829(tag));
		final List<class_6880<T>> members = new ArrayList<>();
		for (final String id : ids) {
			final class_6880.class_6883<T> holder = this.entries.get(class_2960.method_12829(id));
			holder.tags().add(tagKey);
			members.add(holder);
		}
		this.tags.put(tagKey, members);
		return this;
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_46746(final class_5321<T> key) {
		return Optional.ofNullable(this.entries.get(key.method_29177()));
	}

	@Override
	public Optional<class_6885.class_6888<T>> method_46733(final class_6862<T> tag) {
		return Optional.ofNullable(this.tags.get(tag)).map(members -> new class_6885.class_6888<>(tag, members));
	}

	/// Returns a registry access over the given registries.
	public static class_5455 access(final InMemoryRegistry<?>... registries) {
		return new class_5455() {
			@Override
			@SuppressWarnings("unchecked")
			public <R> Optional<class_7225.class_7226<R>> method_46759(final class_5321<? extends class_2378<? extends R>> registry) {
				return Arrays.stream(registries).filter(entry -> entry.key.equals(registry)).findFirst().map(entry -> (class_7225.class_7226<R>) entry);
			}
		};
	}
}
