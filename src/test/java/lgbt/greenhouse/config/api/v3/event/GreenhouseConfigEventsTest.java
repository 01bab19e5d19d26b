/*
 * Checks that a holder's events run phase by phase as its orderings say, that an ordering added
 * before any listener still applies, and that listeners added for a second holder stay out of the
 * first holder's event. Each test fires the event straight through a map of
 * GreenhouseConfigEventsImpl and records the calls as strings, in call order.
 */
package lgbt.greenhouse.config.api.v3.event;

import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.DEFAULT;
import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.LATE_REGISTRY_DEPOPULATION_PHASE;
import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.LATE_REGISTRY_POPULATION_PHASE;
import static lgbt.greenhouse.config.example.LateHolderExample.ACCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import lgbt.greenhouse.config.api.v3.GreenhouseConfigHolder;
import lgbt.greenhouse.config.impl.GreenhouseConfigEventsImpl;

import org.junit.jupiter.api.Test;

class GreenhouseConfigEventsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets fresh anonymous holders and new
	 * keys in the static maps, and earlier tests' listeners never show up in `calls`.
	 */
	private final GreenhouseConfigHolder<Object> holder = new GreenhouseConfigHolder<>() {};
	/**
	 * Its listeners must not appear when `holder`'s event fires.
	 */
	private final GreenhouseConfigHolder<Object> other = new GreenhouseConfigHolder<>() {};
	private final List<String> calls = new ArrayList<>();

	@Test
	void populationRunsInPhaseOrderWithTheRegistryAccess() {
		// Records whether the access it got is the very ACCESS object passed to the invoker,
		// compared by reference.
		GreenhouseConfigEvents.onRegistryPopulated(this.holder, (holder, registries) -> this.calls.add("default " + (registries == ACCESS)));
		GreenhouseConfigEvents.onRegistryPopulated(LATE_REGISTRY_POPULATION_PHASE, this.holder, (holder, registries) -> this.calls.add("late"));
		// Added after both listeners: the late phase runs before DEFAULT, so "late" comes first
		// although it was registered second.
		GreenhouseConfigEvents.addRegistryPopulatedPhaseOrdering(LATE_REGISTRY_POPULATION_PHASE, DEFAULT, this.holder);
		// Goes into other's event only, so "other" must be missing from the result.
		GreenhouseConfigEvents.onRegistryPopulated(LATE_REGISTRY_POPULATION_PHASE, this.other, (holder, registries) -> this.calls.add("other"));

		GreenhouseConfigEventsImpl.REGISTRY_POPULATION_EVENTS.get(this.holder).invoker().onRegistryPopulation(this.holder, ACCESS);
		assertEquals(List.of("late", "default true"), this.calls);
	}

	@Test
	void orderingsMadeBeforeRegistrationHold() {
		// Made while the holder has no depopulation listener yet; the later registrations must
		// still follow it, late before default.
		GreenhouseConfigEvents.addRegistryDepopulatedPhaseOrdering(LATE_REGISTRY_DEPOPULATION_PHASE, DEFAULT, this.holder);
		GreenhouseConfigEvents.onRegistryDepopulated(this.holder, holder -> this.calls.add("default"));
		GreenhouseConfigEvents.onRegistryDepopulated(LATE_REGISTRY_DEPOPULATION_PHASE, this.holder, holder -> this.calls.add("late"));
		// Config-loaded runs the other way round: DEFAULT before the late phase, so "loaded"
		// precedes "loaded late" although the late listener was added first.
		GreenhouseConfigEvents.addConfigLoadedPhaseOrdering(DEFAULT, LATE_REGISTRY_POPULATION_PHASE, this.holder);
		GreenhouseConfigEvents.onConfigLoaded(LATE_REGISTRY_POPULATION_PHASE, this.holder, holder -> this.calls.add("loaded late"));
		GreenhouseConfigEvents.onConfigLoaded(this.holder, holder -> this.calls.add("loaded"));
		GreenhouseConfigEvents.onConfigLoaded(this.other, holder -> this.calls.add("other"));

		GreenhouseConfigEventsImpl.REGISTRY_DEPOPULATION_EVENTS.get(this.holder).invoker().onRegistryDepopulation(this.holder);
		GreenhouseConfigEventsImpl.CONFIG_LOADED_EVENTS.get(this.holder).invoker().onConfigLoaded(this.holder);
		// Depopulation is fired first, so its two calls lead, then the two config-loaded calls in
		// their own phase order.
		assertEquals(List.of("late", "default", "loaded", "loaded late"), this.calls);
	}
}
