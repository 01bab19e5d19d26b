// Stand-in for Minecraft's registry access (the host, not rebuilt); InMemoryRegistry.access makes one.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
