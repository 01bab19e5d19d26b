// Stand-in for Yumi's event library (not served by Maven Central): makes events with a default phase.
package dev.yumi.commons.event;

public final class EventManager<I> {
	private final I defaultPhase;

	public EventManager(final I defaultPhase) {
		this.defaultPhase = defaultPhase;
	}

	/// Creates an event whose listeners are registered per context.
	public <T, C> FilteredEvent<I, T, C> createFiltered(final Class<? super T> listenerClass, final Class<? super C> contextClass) {
		return new FilteredEvent<>(listenerClass, this.defaultPhase);
	}
}
