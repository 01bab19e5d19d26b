/*
 * Keeps three maps, one per event kind, each from a config holder to that holder's own phased
 * event. A listener added for one holder lands in that holder's entry, so firing it with
 * `get(holder).invoker()` does not call listeners added for another holder.
 */
package lgbt.greenhouse.config.impl;

import dev.yumi.commons.event.ContextualizedEvent;

import java.util.HashMap;
import java.util.Map;

import lgbt.greenhouse.config.api.v3.GreenhouseConfigHolder;
import lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEvents;

import net.minecraft.class_2960;

/// Each config holder's own events, made on first use by [GreenhouseConfigEvents];
/// the loader fires a holder's event with `MAP.get(holder).invoker()`.
public final class GreenhouseConfigEventsImpl {
	/**
	 * Config-loaded events, fired with the holder alone.
	 */
	public static final Map<GreenhouseConfigHolder<Object>, ContextualizedEvent<class_2960, GreenhouseConfigEvents.ConfigLoadCallback<Object>, GreenhouseConfigHolder<?>>>
			CONFIG_LOADED_EVENTS = new HashMap<>();
	/**
	 * Population events, fired with the holder and a registry access, as the example passes
	 * ACCESS.
	 */
	public static final Map<GreenhouseConfigHolder<Object>, ContextualizedEvent<class_2960, GreenhouseConfigEvents.RegistryPopulationCallback<Object>, GreenhouseConfigHolder<?>>>
			REGISTRY_POPULATION_EVENTS = new HashMap<>();
	/**
	 * Depopulation events, fired with the holder alone.
	 */
	public static final Map<GreenhouseConfigHolder<Object>, ContextualizedEvent<class_2960, GreenhouseConfigEvents.RegistryDepopulationCallback<Object>, GreenhouseConfigHolder<?>>>
			REGISTRY_DEPOPULATION_EVENTS = new HashMap<>();
}
