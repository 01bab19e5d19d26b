// Stand-in for Yumi's event library (not served by Maven Central): an event that hands out one event per context.
package dev.yumi.commons.event;

public final class FilteredEvent<I, T, C> {
	private final Class<? super T> listenerClass;
	private final I defaultPhase;

	FilteredEvent(final Class<? super T> listenerClass, final I defaultPhase) {
		this.listenerClass = listenerClass;
		this.defaultPhase = defaultPhase;
	}

	/// Returns a new event for the given context.
	public ContextualizedEvent<I, T, C> forContext(final C context) {
		return new ContextualizedEvent<>(this.listenerClass, this.defaultPhase);
	}
}
