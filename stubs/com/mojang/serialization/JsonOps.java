// Stand-in for Mojang's serialization library (DataFixerUpper, not served by Maven Central):
// DynamicOps over Gson's JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	@Override
	public JsonElement empty() {
		return JsonNull.INSTANCE;
	}

	@Override
	public JsonElement createString(final String value) {
		return new JsonPrimitive(value);
	}

	@Override
	public DataResult<String> getStringValue(final JsonElement input) {
		// Only JSON strings pass in this stub; Mojang's JsonOps also reads a number primitive as
		// its string.
		return input.isJsonPrimitive() && input.getAsJsonPrimitive().isString() ? DataResult.success(input.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public JsonElement createList(final Stream<JsonElement> values) {
		final JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	@Override
	public DataResult<Stream<JsonElement>> getStream(final JsonElement input) {
		return input.isJsonArray() ? DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false)) : DataResult.error(() -> "Not a list: " + input);
	}
}
