/*
 * Builds LateHolderSets from keys and tags and checks them against the shared example registry.
 * After populate, a set yields registry values in builder order, with duplicates kept and unknown
 * keys and tags dropped. Before populate and after depopulate, its reads are empty, while
 * method_40248 and method_40240 throw NullPointerException.
 */
package lgbt.greenhouse.config.api.v3.registry;

import static lgbt.greenhouse.config.example.LateHolderExample.ACCESS;
import static lgbt.greenhouse.config.example.LateHolderExample.ITEMS;
import static lgbt.greenhouse.config.example.LateHolderExample.REGISTRY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

class LateHolderSetTest {
	private static class_5321<String> key(final String path) {
		return class_5321.method_29179(ITEMS, class_2960.method_60655("example", path));
	}

	private static class_6862<String> tag(final String path) {
		return class_6862.method_40092(ITEMS, class_2960.method_60655("example", path));
	}

	/**
	 * Maps each holder the set streams to its comp_349 value, so results compare as display names.
	 */
	private static List<String> values(final LateHolderSet<String> set) {
		return set.method_40239().map(class_6880::comp_349).toList();
	}

	@Test
	void bindsElementsAndTagsInOrderKeepingDuplicates() {
		// Expected: stone; then the logs tag as REGISTRY binds it, oak then birch; then oak_log
		// once more, kept as a duplicate.
		final LateHolderSet<String> set = LateHolderSet.builder(ITEMS).addElements(key("stone")).addTags(tag("logs")).addElements(key("oak_log")).build();
		set.populate(ACCESS);
		assertEquals(List.of("Stone", "Oak Log", "Birch Log", "Oak Log"), values(set));

		// Unbinding gives method_62680 false and an empty stream, though the set still holds its
		// keys and tags.
		set.depopulate();
		assertFalse(set.method_62680());
		assertEquals(List.of(), values(set));
	}

	@Test
	void skipsMissingTagsAndKeys() {
		// Neither the tag nor the key "missing" is in REGISTRY, so only diamond survives, without
		// error.
		final LateHolderSet<String> set = LateHolderSet.builder(ITEMS).addTags(tag("missing")).addElements(key("missing"), key("diamond")).build();
		set.populate(ACCESS);
		assertEquals(List.of("Diamond"), values(set));
	}

	@Test
	void unboundReadsAreEmptyButListAndIndexThrow() {
		final LateHolderSet<String> set = LateHolderSet.builder(ITEMS).addElements(key("stone")).build();
		// Unbound: method_40247 gives 0, iteration is empty, method_40241 is false even for
		// stone's own registry holder, and method_40243 gives an empty Optional.
		assertEquals(0, set.method_40247());
		assertFalse(set.iterator().hasNext() || set.method_40241(REGISTRY.method_46746(key("stone")).orElseThrow()));
		assertEquals(Optional.empty(), set.method_40243(bound -> 0));
		assertThrows(NullPointerException.class, set::method_40248);
		assertThrows(NullPointerException.class, () -> set.method_40240(0));
	}
}
