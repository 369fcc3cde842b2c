package com.dratedor.ConfigChecker;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Created by Forge when it loads the mod. The mod is client-side, so its spec is a client config.
 */
@Mod(ModVariables.MODID)
public class Main {

	public Main() {
		// Forge names a client config <modid>-client.toml, the file the later tests read.
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ModConfigManager.spec);
	}
}
