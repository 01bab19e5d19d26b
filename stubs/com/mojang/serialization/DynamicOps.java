// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central):
// the operations on a data format that the codecs call.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T createString(String value);

	DataResult<String> getStringValue(T input);

	T createList(Stream<T> values);

	DataResult<Stream<T>> getStream(T input);
}
