// Stand-in for later Forge's ModConfig: a registered config spec and its file, config/MODID-TYPE.toml.
package net.minecraftforge.fml.config;

import java.io.File;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

	public enum Type {
		COMMON, CLIENT, SERVER
	}

	public final ForgeConfigSpec spec;
	public final File file;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
		this.spec = spec;
		this.file = new File("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
	}
}
