// Stand-in for Minecraft's identifier (the host, not rebuilt): a namespace and a path.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record class_2960(String namespace, String path) {
	private static final Pattern ID = Pattern.compile("([a-z0-9_.-]+):([a-z0-9_./-]+)");
	/// Writes an identifier as a length-prefixed UTF-8 string.
	public static final class_9139<ByteBuf, class_2960> field_48267 = new class_9139<>() {
		@Override
		public class_2960 decode(final ByteBuf buf) {
			return method_12829(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
		}

		@Override
		public void encode(final ByteBuf buf, final class_2960 id) {
			final byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
			// The length prefix here is a four-byte int, unlike Minecraft, which writes a VarInt.
			buf.writeInt(bytes.length).writeBytes(bytes);
		}
	};

	public static class_2960 method_60655(final String namespace, final String path) {
		return new class_2960(namespace, path);
	}

	/// Parses `namespace:path`; null when it is not a valid identifier.
	public static class_2960 method_12829(final String id) {
		final Matcher matcher = ID.matcher(id);
		return matcher.matches() ? new class_2960(matcher.group(1), matcher.group(2)) : null;
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
