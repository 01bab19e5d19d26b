// Stand-in for Minecraft's holder set (the host, not rebuilt).
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Offers only a stream, a size and the tag key, unlike Minecraft's holder set, which also tests
 * membership.
 */
public interface class_6885<T> extends Iterable<class_6880<T>> {
	Stream<class_6880<T>> method_40239();

	int method_40247();

	Optional<class_6862<T>> method_45925();

	/// The members of one tag.
	record class_6888<T>(class_6862<T> tag, List<class_6880<T>> holders) implements class_6885<T> {
		@Override
		public Stream<class_6880<T>> method_40239() {
			return this.holders.stream();
		}

		@Override
		public int method_40247() {
			return this.holders.size();
		}

		@Override
		public Optional<class_6862<T>> method_45925() {
			return Optional.of(this.tag);
		}

		@Override
		public Iterator<class_6880<T>> iterator() {
			return this.holders.iterator();
		}
	}
}
