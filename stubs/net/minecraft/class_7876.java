// Stand-in for Minecraft's holder owner (the host, not rebuilt): a type only.
package net.minecraft;

public interface class_7876<T> {
}
