// Stand-in for Minecraft's registry (the host, not rebuilt): a type only.
package net.minecraft;

public interface class_2378<T> {
}
