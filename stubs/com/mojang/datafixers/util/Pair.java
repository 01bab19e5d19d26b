// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central): two values.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
	public static <F, S> Pair<F, S> of(final F first, final S second) {
		return new Pair<>(first, second);
	}
}
