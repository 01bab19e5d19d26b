package lgbt.greenhouse.config.api.v3;

/// Holds a config of a mod, and is the context of its own events.
///
/// @param <C> the type of the config
/// @see lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEvents
public interface GreenhouseConfigHolder<C> {
}
