package lgbt.greenhouse.config.impl;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/// The library's namespace, identifiers and loggers.
public final class GreenhouseConfigConstants {
	/// The namespace of the library's identifiers, from its package `lgbt.greenhouse.config`.
	public static final String NAMESPACE = "greenhouse_config";

	/// Returns an identifier in the library's namespace.
	///
	/// @param path the identifier's path; cannot be null
	/// @return the identifier
	public static class_2960 id(final String path) {
		// Every id made here shares the namespace `greenhouse_config`, so only the path tells them
		// apart.
		return class_2960.method_60655(NAMESPACE, path);
	}

	/// Returns a logger named for the library and the given name.
	///
	/// @param name the name of the logging part; cannot be null
	/// @return the logger
	public static Logger getLogger(final String name) {
		// For the name `loader`, the logger is named `greenhouse_config/loader`.
		return LoggerFactory.getLogger(NAMESPACE + "/" + name);
	}
}
