package lgbt.greenhouse.config.api.v3.builder;

import lgbt.greenhouse.config.api.v3.InheritedConfigValue;

import org.jetbrains.annotations.ApiStatus;

/// A [GreenhouseConfigHolder] builder for inherited configs.
/// @param <Inherited> the type of the inherited value
/// @param <Extra> the type of the extra value
/// @see InheritedConfigValue
@ApiStatus.NonExtendable
public interface GreenhouseInheritedConfigHolderBuilder<Inherited, Extra>
		extends
		AbstractGreenhouseConfigHolderBuilder<Extra, Inherited, InheritedConfigValue<Inherited, Extra>, GreenhouseInheritedConfigHolderBuilder<Inherited, Extra>> {
}
