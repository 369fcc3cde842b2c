// Stand-in for later Forge's ModLoadingContext: what the mod being created registers, such as its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

	private static ModLoadingContext active;

	private final String modId;
	public final List<ModConfig> configs = new ArrayList<>();

	private ModLoadingContext(String modId) {
		this.modId = modId;
	}

	/** Called by the loader before it creates the mod's class. */
	public static ModLoadingContext begin(String modId) {
		active = new ModLoadingContext(modId);
		return active;
	}

	public static ModLoadingContext get() {
		return active;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.add(new ModConfig(type, spec, modId));
	}
}
