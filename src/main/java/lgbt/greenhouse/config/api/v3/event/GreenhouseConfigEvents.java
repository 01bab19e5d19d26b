/*
 * Lets callers attach callbacks and phase orderings to three kinds of per-holder config events:
 * config load, registry population and registry depopulation. Each of the three private filtered
 * events acts as a template, and every public method looks up the event for one holder in a map
 * held by GreenhouseConfigEventsImpl. If that holder has no event yet, one is created on the spot.
 * Callbacks and orderings for a holder therefore land on the same event object, in any order of
 * calls, and other holders are unaffected.
 */
package lgbt.greenhouse.config.api.v3.event;

import dev.yumi.commons.event.ContextualizedEvent;
import dev.yumi.commons.event.FilteredEvent;
import dev.yumi.mc.core.api.YumiEvents;

import lgbt.greenhouse.config.api.v3.GreenhouseConfigHolder;
import lgbt.greenhouse.config.impl.GreenhouseConfigEventsImpl;

import net.minecraft.class_2960;
import net.minecraft.class_5455;

public class GreenhouseConfigEvents {
	/**
	 * computeIfAbsent passes the holder as the argument to forContext, so each holder gets its own
	 * event derived from this one.
	 */
	private static final FilteredEvent<class_2960, ConfigLoadCallback<Object>, GreenhouseConfigHolder<?>>
			CONFIG_LOADED = YumiEvents.EVENTS.createFiltered(ConfigLoadCallback.class, GreenhouseConfigHolder.class);
	private static final FilteredEvent<class_2960, RegistryPopulationCallback<Object>, GreenhouseConfigHolder<?>>
			REGISTRY_POPULATED = YumiEvents.EVENTS.createFiltered(RegistryPopulationCallback.class, GreenhouseConfigHolder.class);
	private static final FilteredEvent<class_2960, RegistryDepopulationCallback<Object>, GreenhouseConfigHolder<?>>
			REGISTRY_DEPOPULATED = YumiEvents.EVENTS.createFiltered(RegistryDepopulationCallback.class, GreenhouseConfigHolder.class);

	/**
	 * The cast to GreenhouseConfigHolder<Object> only matches the map's key type. The cast to raw
	 * ContextualizedEvent lets a ConfigLoadCallback<C> be registered on an event typed for Object.
	 * Both casts are unchecked, so a callback's type argument is not verified against the holder.
	 */
	public static <C> void onConfigLoaded(GreenhouseConfigHolder<C> holder, ConfigLoadCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.CONFIG_LOADED_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, CONFIG_LOADED::forContext))
				.register(callback);
	}

	/**
	 * Same lookup as above, but the callback is registered under the given phase instead of
	 * through the plain register overload.
	 */
	public static <C> void onConfigLoaded(class_2960 phase, GreenhouseConfigHolder<C> holder, ConfigLoadCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.CONFIG_LOADED_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, CONFIG_LOADED::forContext))
				.register(phase, callback);
	}

	/**
	 * Creates the holder's event if it does not exist yet, so an ordering can be declared before
	 * any callback is registered. The ordering applies to that holder's load event only.
	 */
	public static void addConfigLoadedPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase, GreenhouseConfigHolder<?> holder) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.CONFIG_LOADED_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, CONFIG_LOADED::forContext))
				.addPhaseOrdering(firstPhase, secondPhase);
	}

	/**
	 * Uses REGISTRY_POPULATION_EVENTS, a separate map from the load events, so the same holder has
	 * distinct events for load, population and depopulation.
	 */
	public static <C> void onRegistryPopulated(GreenhouseConfigHolder<C> holder, RegistryPopulationCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_POPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_POPULATED::forContext))
				.register(callback);
	}

	public static <C> void onRegistryPopulated(class_2960 phase, GreenhouseConfigHolder<C> holder, RegistryPopulationCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_POPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_POPULATED::forContext))
				.register(phase, callback);
	}

	/**
	 * Orders phases only within this holder's population event.
	 */
	public static void addRegistryPopulatedPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase, GreenhouseConfigHolder<?> holder) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_POPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_POPULATED::forContext))
				.addPhaseOrdering(firstPhase, secondPhase);
	}

	/**
	 * Uses REGISTRY_DEPOPULATION_EVENTS, keyed by holder in the same way as the other two maps.
	 */
	public static <C> void onRegistryDepopulated(GreenhouseConfigHolder<C> holder, RegistryDepopulationCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_DEPOPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_DEPOPULATED::forContext))
				.register(callback);
	}

	public static <C> void onRegistryDepopulated(class_2960 phase, GreenhouseConfigHolder<C> holder, RegistryDepopulationCallback<C> callback) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_DEPOPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_DEPOPULATED::forContext))
				.register(phase, callback);
	}

	public static void addRegistryDepopulatedPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase, GreenhouseConfigHolder<?> holder) {
		((ContextualizedEvent) GreenhouseConfigEventsImpl.REGISTRY_DEPOPULATION_EVENTS.computeIfAbsent((GreenhouseConfigHolder<Object>) holder, REGISTRY_DEPOPULATED::forContext))
				.addPhaseOrdering(firstPhase, secondPhase);
	}

	@FunctionalInterface
	public interface ConfigLoadCallback<C> {
		void onConfigLoaded(GreenhouseConfigHolder<C> holder);
	}

	@FunctionalInterface
	public interface RegistryPopulationCallback<C> {
		/**
		 * registryAccess is the class_5455 value supplied when the event is fired.
		 */
		void onRegistryPopulation(GreenhouseConfigHolder<C> holder, class_5455 registryAccess);
	}

	@FunctionalInterface
	public interface RegistryDepopulationCallback<C> {
		void onRegistryDepopulation(GreenhouseConfigHolder<C> holder);
	}
}
