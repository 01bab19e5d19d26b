// Stand-in for Minecraft's utilities (the host, not rebuilt): the one the library calls.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public final class class_156 {
	/// A random element of the list; empty for an empty list.
	public static <T> Optional<T> method_40083(final List<T> list, final class_5819 random) {
		return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.method_43048(list.size())));
	}
}
