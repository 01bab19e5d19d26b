package lgbt.greenhouse.config.api.v3;

/// The config value of an inherited config.
///
/// @param <Inherited> the type of the inherited value
/// @param <Extra> the type of the extra value
/// @see lgbt.greenhouse.config.api.v3.builder.GreenhouseInheritedConfigHolderBuilder
public interface InheritedConfigValue<Inherited, Extra> {
}
