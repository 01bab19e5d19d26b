/*
 * Runs one config's life from the command line. It parses a JSON file's "holder" and "set" entries
 * into unbound late values and hooks them to a config holder's population and depopulation events.
 * It then fires those events by hand and prints the state at each step, plus a JSON and a ByteBuf
 * round trip. The static registry and access are shared with the tests.
 */
package lgbt.greenhouse.config.example;

import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.DEFAULT;
import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.LATE_REGISTRY_DEPOPULATION_PHASE;
import static lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEventPhases.LATE_REGISTRY_POPULATION_PHASE;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import lgbt.greenhouse.config.api.v3.GreenhouseConfigHolder;
import lgbt.greenhouse.config.api.v3.event.GreenhouseConfigEvents;
import lgbt.greenhouse.config.api.v3.registry.LateHolder;
import lgbt.greenhouse.config.api.v3.registry.LateHolderSet;
import lgbt.greenhouse.config.impl.GreenhouseConfigEventsImpl;

import net.minecraft.InMemoryRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

/// A mod's config with a late holder and a late holder set, bound when the registries come up.
/// The host's part is played by the Minecraft stand-ins in `stubs/`; the tests share it.
public final class LateHolderExample {
	/// The host's item registry, with the tag `example:logs`, and the registry access over it.
	public static final class_5321<class_2378<String>> ITEMS = class_5321.method_29180(class_2960.method_60655("minecraft", "item"));
	/**
	 * The tag lists oak before birch, which fixes the order "Oak Log", "Birch Log" that the tests
	 * expect from the tag.
	 */
	public static final InMemoryRegistry<String> REGISTRY = new InMemoryRegistry<>(ITEMS)
			.register("example:stone", "Stone").register("example:diamond", "Diamond")
			.register("example:oak_log", "Oak Log").register("example:birch_log", "Birch Log")
			.bindTag("example:logs", "example:oak_log", "example:birch_log");
	public static final class_5455 ACCESS = InMemoryRegistry.access(REGISTRY);

	/**
	 * args[0] is a JSON object file such as {"holder": "example:diamond", "set": ["#example:logs",
	 * "example:stone"]}.
	 */
	public static void main(final String[] args) throws IOException {
		// The mod's part: read the config file and decode its entries.
		final JsonObject json = JsonParser.parseString(Files.readString(Path.of(args[0]))).getAsJsonObject();
		final DataResult<class_6880<String>> holderResult = LateHolder.codec(ITEMS).parse(JsonOps.INSTANCE, json.get("holder"));
		final DataResult<class_6885<String>> setResult = LateHolderSet.codec(ITEMS).parse(JsonOps.INSTANCE, json.get("set"));
		// Both results are checked before either is unwrapped, so a bad entry prints its message
		// and exits with status 1 instead of throwing from getOrThrow.
		for (final DataResult<?> result : List.of(holderResult, setResult)) {
			if (result.isError()) {
				System.err.println("Invalid config: " + result.error().orElseThrow().message());
				System.exit(1);
			}
		}
		final class_6880<String> holder = holderResult.getOrThrow();
		final class_6885<String> set = setResult.getOrThrow();

		// Stands only as the context and map key of the events below.
		final GreenhouseConfigHolder<Object> config = new GreenhouseConfigHolder<>() {};
		// Binding runs in the late population phase, so listeners can be placed after it.
		GreenhouseConfigEvents.onRegistryPopulated(LATE_REGISTRY_POPULATION_PHASE, config, (configHolder, registries) -> {
			LateHolder.populate(holder, registries);
			LateHolderSet.populate(set, registries);
		});
		// The DEFAULT listener below reads comp_349, which throws IllegalStateException on an
		// unbound holder, so the binding phase must run first.
		GreenhouseConfigEvents.addRegistryPopulatedPhaseOrdering(LATE_REGISTRY_POPULATION_PHASE, DEFAULT, config);
		GreenhouseConfigEvents.onRegistryPopulated(config, (configHolder, registries) -> {
			System.out.println("holder: " + holder.comp_349());
			System.out.println("set: " + set.method_40239().map(class_6880::comp_349).toList());
		});
		// Unbinding goes in the late depopulation phase.
		GreenhouseConfigEvents.onRegistryDepopulated(LATE_REGISTRY_DEPOPULATION_PHASE, config, configHolder -> {
			LateHolder.depopulate(holder);
			LateHolderSet.depopulate(set);
		});
		// Reversed for depopulation: DEFAULT listeners run before the late phase unbinds, so they
		// would still see bound values.
		GreenhouseConfigEvents.addRegistryDepopulatedPhaseOrdering(DEFAULT, LATE_REGISTRY_DEPOPULATION_PHASE, config);

		// Prints false: parsing alone does not bind.
		System.out.println("holder bound before population: " + holder.method_40227());
		// What the library's loader does once the registries exist.
		GreenhouseConfigEventsImpl.REGISTRY_POPULATION_EVENTS.get(config).invoker().onRegistryPopulation(config, ACCESS);
		// A LateHolderSet writes its own tags and keys, so "#example:logs" stays a tag instead of
		// expanding into its members.
		System.out.println("set as JSON: " + LateHolderSet.codec(ITEMS).encodeStart(JsonOps.INSTANCE, set).getOrThrow());
		final ByteBuf buf = Unpooled.buffer();
		// Only the holder's id goes into the buffer, so decoding yields a new unbound holder; just
		// its key is printed.
		LateHolder.streamCodec(ITEMS).encode(buf, holder);
		System.out.println("holder through the network: " + LateHolder.streamCodec(ITEMS).decode(buf).method_40230().orElseThrow().method_29177());
		GreenhouseConfigEventsImpl.REGISTRY_DEPOPULATION_EVENTS.get(config).invoker().onRegistryDepopulation(config);
		// The cast holds because the set came from LateHolderSet.codec, whose decode builds a
		// LateHolderSet; both values print false.
		System.out.println("bound after depopulation: holder " + holder.method_40227() + ", set " + ((LateHolderSet<String>) set).method_62680());
	}
}
