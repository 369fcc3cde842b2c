// Stand-in for the client of a later Minecraft Forge: creates one @Mod class as Forge does, then loads the configs it registered.
package standin;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Usage: GameClient MOD_CLASS, run in the game folder.
 */
public class GameClient {

	public static void main(String[] args) throws Exception {
		run(args[0]);
	}

	public static void run(String modClass) throws Exception {
		Class<?> type = Class.forName(modClass);
		ModLoadingContext context = ModLoadingContext.begin(type.getAnnotation(Mod.class).value());
		type.getConstructor().newInstance();
		for (ModConfig config : context.configs) {
			config.spec.load(config.file);
			System.out.println("[CLIENT] Loaded " + config.file);
		}
	}
}
