// Stand-in for Minecraft's holder (the host, not rebuilt): the queries the library answers.
package net.minecraft;

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_6880<T> {
	T comp_349();

	boolean method_40227();

	boolean method_40226(class_2960 id);

	boolean method_40225(class_5321<T> key);

	boolean method_40224(Predicate<class_5321<T>> predicate);

	boolean method_40220(class_6862<T> tag);

	boolean method_55838(class_6880<T> other);

	Stream<class_6862<T>> method_40228();

	Optional<class_5321<T>> method_40230();

	class_6882 method_40231();

	/// The kind of a holder.
	enum class_6882 {
		field_36446
	}

	/// A holder bound to a key, a value and the tags its registry gives it.
	record class_6883<T>(class_5321<T> key, T comp_349, Set<class_6862<T>> tags) implements class_6880<T> {
		@Override
		public boolean method_40227() {
			return true;
		}

		@Override
		public boolean method_40226(final class_2960 id) {
			return this.key.method_29177().equals(id);
		}

		@Override
		public boolean method_40225(final class_5321<T> key) {
			return this.key.equals(key);
		}

		@Override
		public boolean method_40224(final Predicate<class_5321<T>> predicate) {
			return predicate.test(this.key);
		}

		@Override
		public boolean method_40220(final class_6862<T> tag) {
			return this.tags.contains(tag);
		}

		@Override
		public boolean method_55838(final class_6880<T> other) {
			return other.method_40225(this.key);
		}

		@Override
		public Stream<class_6862<T>> method_40228() {
			return this.tags.stream();
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(this.key);
		}

		@Override
		public class_6882 method_40231() {
			return class_6882.field_36446;
		}
	}
}
