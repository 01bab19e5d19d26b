// Stand-in for Minecraft's tag key (the host, not rebuilt): a registry key and the tag's id.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
	public static <T> class_6862<T> method_40092(final class_5321<? extends class_2378<T>> registry, final class_2960 id) {
		return new class_6862<>(registry, id);
	}
}
