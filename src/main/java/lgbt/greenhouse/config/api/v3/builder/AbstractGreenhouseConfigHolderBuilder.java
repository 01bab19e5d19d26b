package lgbt.greenhouse.config.api.v3.builder;

/// The base of the [lgbt.greenhouse.config.api.v3.GreenhouseConfigHolder] builders.
///
/// @param <C> the type of the config that the built holder holds
/// @param <B> the builder's own type
/// @see GreenhouseInheritedConfigHolderBuilder
public interface AbstractGreenhouseConfigHolderBuilder<T, I, C, B extends AbstractGreenhouseConfigHolderBuilder<T, I, C, B>> {
}
