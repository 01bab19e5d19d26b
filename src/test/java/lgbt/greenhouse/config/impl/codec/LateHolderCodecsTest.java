/*
 * Tests the JSON codecs and ByteBuf stream codecs of LateHolder and LateHolderSet against the
 * example registry. Round trips keep ids, tags, order and duplicates, and malformed input comes
 * back as an error result. A registry holder set that is not a LateHolderSet is written as its
 * holders' keys.
 */
package lgbt.greenhouse.config.impl.codec;

import static lgbt.greenhouse.config.example.LateHolderExample.ITEMS;
import static lgbt.greenhouse.config.example.LateHolderExample.REGISTRY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import lgbt.greenhouse.config.api.v3.registry.LateHolder;
import lgbt.greenhouse.config.api.v3.registry.LateHolderSet;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

import org.junit.jupiter.api.Test;

class LateHolderCodecsTest {
	private static final JsonElement HOLDER = JsonParser.parseString("\"example:diamond\"");
	/**
	 * The repeated tag checks that a set keeps duplicates and order through a round trip.
	 */
	private static final JsonElement SET = JsonParser.parseString("[\"#example:logs\", \"example:stone\", \"#example:logs\"]");

	@Test
	void configCodecsRoundTripThroughJson() {
		final class_6880<String> holder = LateHolder.codec(ITEMS).parse(JsonOps.INSTANCE, HOLDER).getOrThrow();
		// Parsing only records the key; binding waits for populate.
		assertFalse(holder.method_40227());
		assertEquals(HOLDER, LateHolder.codec(ITEMS).encodeStart(JsonOps.INSTANCE, holder).getOrThrow());

		final class_6885<String> set = LateHolderSet.codec(ITEMS).parse(JsonOps.INSTANCE, SET).getOrThrow();
		// Equal to the input, since a LateHolderSet writes back its tags as tags and in builder
		// order.
		assertEquals(SET, LateHolderSet.codec(ITEMS).encodeStart(JsonOps.INSTANCE, set).getOrThrow());
	}

	@Test
	void invalidInputIsAnError() {
		// An uppercase id fails in parseId, a number fails the string read, and a list is not the
		// single string a holder needs.
		for (final String json : new String[] {"\"Example:Diamond\"", "3", "[\"example:stone\"]"}) {
			assertTrue(LateHolder.codec(ITEMS).parse(JsonOps.INSTANCE, JsonParser.parseString(json)).isError(), json);
		}
		// "#bad tag" fails in parseId once the # is stripped, and the whole set fails although
		// stone parsed, because flatMap carries the first error; 3 is not a string, and a bare
		// string is not a list.
		for (final String json : new String[] {"[\"example:stone\", \"#bad tag\"]", "[\"example:stone\", 3]", "\"example:stone\""}) {
			assertTrue(LateHolderSet.codec(ITEMS).parse(JsonOps.INSTANCE, JsonParser.parseString(json)).isError(), json);
		}
	}

	@Test
	void otherHolderSetsEncodeTheirHoldersKeys() {
		// The set method_46733 returns is not a LateHolderSet, so keys falls back to each holder's
		// key: oak then birch, with no tag.
		final class_6885<String> logs = REGISTRY.method_46733(class_6862.method_40092(ITEMS, class_2960.method_60655("example", "logs"))).orElseThrow();
		assertEquals(JsonParser.parseString("[\"example:oak_log\", \"example:birch_log\"]"), LateHolderSet.codec(ITEMS).encodeStart(JsonOps.INSTANCE, logs).getOrThrow());
	}

	@Test
	void networkCodecsRoundTripThroughAByteBuf() {
		final class_6880<String> holder = LateHolder.codec(ITEMS).parse(JsonOps.INSTANCE, HOLDER).getOrThrow();
		final LateHolderSet<String> set = (LateHolderSet<String>) LateHolderSet.codec(ITEMS).parse(JsonOps.INSTANCE, SET).getOrThrow();
		// Both values share one buffer, so decoding must read them in the order they were written.
		final ByteBuf buf = Unpooled.buffer();
		LateHolder.streamCodec(ITEMS).encode(buf, holder);
		LateHolderSet.streamCodec(ITEMS).encode(buf, set);

		// Compares keys, since the decoded holder is a new, unbound object.
		assertEquals(holder.method_40230(), LateHolder.streamCodec(ITEMS).decode(buf).method_40230());
		// The cast holds because the stream decode builds a LateHolderSet; getKeys compares tags
		// and keys in order.
		assertEquals(set.getKeys(), ((LateHolderSet<String>) LateHolderSet.streamCodec(ITEMS).decode(buf)).getKeys());
	}
}
