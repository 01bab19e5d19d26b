/*
 * Follows a single LateHolder through its life. It is unbound after create, bound to the
 * registry's value by populate and unbound again by depopulate. A populate that finds no matching
 * registry or key leaves the holder as it was.
 */
package lgbt.greenhouse.config.api.v3.registry;

import static lgbt.greenhouse.config.example.LateHolderExample.ACCESS;
import static lgbt.greenhouse.config.example.LateHolderExample.ITEMS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.InMemoryRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

import org.junit.jupiter.api.Test;

class LateHolderTest {
	private static final class_5321<String> OAK = class_5321.method_29179(ITEMS, class_2960.method_60655("example", "oak_log"));
	/**
	 * REGISTRY binds this tag to oak_log and birch_log, so a bound OAK holder carries it.
	 */
	private static final class_6862<String> LOGS = class_6862.method_40092(ITEMS, class_2960.method_60655("example", "logs"));

	@Test
	void bindsOnPopulateAndUnbindsOnDepopulate() {
		final LateHolder<String> holder = LateHolder.create(OAK);
		assertFalse(holder.method_40227());
		assertThrows(IllegalStateException.class, holder::comp_349);
		// An unbound holder has no tags, so even LOGS does not match.
		assertFalse(holder.method_40220(LOGS));

		holder.populate(ACCESS);
		assertEquals("Oak Log", holder.comp_349());
		// Once bound, the holder matches its key, its key's id and the logs tag, and LOGS is the
		// first tag it streams.
		assertTrue(holder.method_40225(OAK) && holder.method_40226(OAK.method_29177()) && holder.method_40220(LOGS));
		assertEquals(LOGS, holder.method_40228().findFirst().orElseThrow());

		holder.depopulate();
		assertFalse(holder.method_40227());
		assertThrows(IllegalStateException.class, holder::comp_349);
	}

	@Test
	void missingRegistryOrKeyLeavesTheHolderAsItWas() {
		final LateHolder<String> bound = LateHolder.create(OAK);
		bound.populate(ACCESS);
		// An access made with no registry passed: populate must keep the earlier binding rather
		// than clear it.
		bound.populate(InMemoryRegistry.access());
		assertEquals("Oak Log", bound.comp_349());

		// No such key in REGISTRY, so populate leaves this holder unbound.
		final LateHolder<String> missing = LateHolder.create(class_5321.method_29179(ITEMS, class_2960.method_60655("example", "missing")));
		missing.populate(ACCESS);
		assertFalse(missing.method_40227());
	}
}
