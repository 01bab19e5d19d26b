// Stand-in for Minecraft's resource key (the host, not rebuilt): a registry's id and an entry's id.
package net.minecraft;

public record class_5321<T>(class_2960 method_41185, class_2960 method_29177) {
	private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

	public static <T> class_5321<T> method_29179(final class_5321<? extends class_2378<T>> registry, final class_2960 id) {
		return new class_5321<>(registry.method_29177(), id);
	}

	/// The key of the registry with the given id.
	public static <T> class_5321<class_2378<T>> method_29180(final class_2960 id) {
		return new class_5321<>(ROOT, id);
	}

	public class_5321<class_2378<T>> method_58273() {
		return method_29180(this.method_41185);
	}

	@Override
	public String toString() {
		return "ResourceKey[" + this.method_41185 + " / " + this.method_29177 + "]";
	}
}
