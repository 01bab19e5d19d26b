// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central):
// a result, or an error with its message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public record DataResult<R>(Optional<R> result, Optional<Error<R>> error) {
	public static <R> DataResult<R> success(final R result) {
		return new DataResult<>(Optional.of(result), Optional.empty());
	}

	/**
	 * Errors here never carry a partial result, unlike DataFixerUpper's, which can.
	 */
	public static <R> DataResult<R> error(final Supplier<String> message) {
		return new DataResult<>(Optional.empty(), Optional.of(new Error<>(message)));
	}

	public boolean isError() {
		return this.error.isPresent();
	}

	public R getOrThrow() {
		return this.result.orElseThrow(() -> new IllegalStateException(this.error.orElseThrow().message()));
	}

	public <T> DataResult<T> map(final Function<? super R, ? extends T> mapper) {
		return this.flatMap(value -> success(mapper.apply(value)));
	}

	public <T> DataResult<T> flatMap(final Function<? super R, ? extends DataResult<T>> mapper) {
		return this.result.<DataResult<T>>map(mapper).orElseGet(() -> error(this.error.orElseThrow().messageSupplier));
	}

	/// An error, with its message made when asked for.
	public record Error<R>(Supplier<String> messageSupplier) {
		public String message() {
			return this.messageSupplier.get();
		}
	}
}
