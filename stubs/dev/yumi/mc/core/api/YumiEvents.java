// Stand-in for Yumi's Minecraft event library (not served by Maven Central): the shared event manager.
package dev.yumi.mc.core.api;

import dev.yumi.commons.event.EventManager;

import net.minecraft.class_2960;

public final class YumiEvents {
	/// Events whose default phase is `yumi:default`.
	public static final EventManager<class_2960> EVENTS = new EventManager<>(class_2960.method_60655("yumi", "default"));
}
