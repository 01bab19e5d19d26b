/*
 * Defines the fixed phase identifiers used to order config event callbacks and tasks.
 */
package lgbt.greenhouse.config.api.v3.event;

import lgbt.greenhouse.config.impl.GreenhouseConfigConstants;

import net.minecraft.class_2960;

public class GreenhouseConfigEventPhases {
	/**
	 * Unlike the other phases, this one is built from the two strings directly rather than through
	 * GreenhouseConfigConstants.id, so it sits in the "yumi" namespace.
	 */
	public static final class_2960 DEFAULT = class_2960.method_60655("yumi", "default");
	public static final class_2960 LATE_REGISTRY_POPULATION_PHASE = GreenhouseConfigConstants.id("late_registry_population");
	public static final class_2960 LATE_REGISTRY_DEPOPULATION_PHASE = GreenhouseConfigConstants.id("late_registry_depopulation");
	public static final class_2960 CONFIG_SAVE_PHASE = GreenhouseConfigConstants.id("config_save");
	public static final class_2960 CONFIG_REGISTRIES_PHASE = GreenhouseConfigConstants.id("config_registries");
	public static final class_2960 CONFIG_SYNC_PHASE = GreenhouseConfigConstants.id("config_sync");
	public static final class_2960 CONFIG_DISCONNECT_PHASE = GreenhouseConfigConstants.id("config_disconnect");
}
