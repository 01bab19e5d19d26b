// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central):
// decodes and encodes values through any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Codec<A> {
	/// Decodes the input into a value and what is left of the input.
	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	default <T> DataResult<A> parse(final DynamicOps<T> ops, final T input) {
		return this.decode(ops, input).map(Pair::getFirst);
	}

	default <T> DataResult<T> encodeStart(final DynamicOps<T> ops, final A input) {
		return this.encode(input, ops, ops.empty());
	}
}
