// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central): one of two values.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

public record Either<L, R>(Optional<L> left, Optional<R> right) {
	public static <L, R> Either<L, R> left(final L value) {
		return new Either<>(Optional.of(value), Optional.empty());
	}

	public static <L, R> Either<L, R> right(final R value) {
		return new Either<>(Optional.empty(), Optional.of(value));
	}

	public <T> T map(final Function<? super L, ? extends T> leftMapper, final Function<? super R, ? extends T> rightMapper) {
		return this.left.isPresent() ? leftMapper.apply(this.left.get()) : rightMapper.apply(this.right.orElseThrow());
	}
}
