// Stand-in for Yumi's event library (not served by Maven Central): one context's event, with ordered phases.
package dev.yumi.commons.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContextualizedEvent<I, T, C> {
	private final Class<? super T> listenerClass;
	private final I defaultPhase;
	/// The listeners of each phase, phases in the order they were first named.
	private final Map<I, List<T>> phases = new LinkedHashMap<>();
	/// Pairs of phases, the first to run before the second.
	private final List<List<I>> orderings = new ArrayList<>();

	ContextualizedEvent(final Class<? super T> listenerClass, final I defaultPhase) {
		this.listenerClass = listenerClass;
		this.defaultPhase = defaultPhase;
		this.phases.put(defaultPhase, new ArrayList<>());
	}

	public void register(final T listener) {
		this.register(this.defaultPhase, listener);
	}

	public void register(final I phase, final T listener) {
		this.phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
	}

	public void addPhaseOrdering(final I firstPhase, final I secondPhase) {
		this.phases.computeIfAbsent(firstPhase, p -> new ArrayList<>());
		this.phases.computeIfAbsent(secondPhase, p -> new ArrayList<>());
		this.orderings.add(List.of(firstPhase, secondPhase));
	}

	/// Returns one listener that calls every registered one, phase by phase.
	@SuppressWarnings("unchecked")
	public T invoker() {
		return (T) Proxy.newProxyInstance(this.listenerClass.getClassLoader(), new Class<?>[] {this.listenerClass}, (proxy, method, args) -> {
			for (final T listener : this.sortedListeners()) {
				try {
					method.invoke(listener, args);
				} catch (final InvocationTargetException e) {
					throw e.getCause();
				}
			}
			return null;
		});
	}

	/// Each round takes the first-named phase that no remaining phase must precede.
	private List<T> sortedListeners() {
		final List<I> remaining = new ArrayList<>(this.phases.keySet());
		final List<T> listeners = new ArrayList<>();
		while (!remaining.isEmpty()) {
			final I next = remaining.stream()
					.filter(phase -> this.orderings.stream().noneMatch(pair -> pair.get(1).equals(phase) && remaining.contains(pair.get(0))))
					.findFirst().orElseThrow(() -> new IllegalStateException("Phase orderings form a cycle: " + remaining));
			remaining.remove(next);
			listeners.addAll(this.phases.get(next));
		}
		return listeners;
	}
}
