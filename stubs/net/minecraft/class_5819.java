// Stand-in for Minecraft's random source (the host, not rebuilt).
package net.minecraft;

public interface class_5819 {
	/// A number from 0 up to, not including, the bound.
	int method_43048(int bound);
}
