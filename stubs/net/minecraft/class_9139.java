// Stand-in for Minecraft's stream codec (the host, not rebuilt).
package net.minecraft;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);
}
