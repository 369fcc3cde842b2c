// Stand-in for the Minecraft 1.8.9 client with Forge: loads one mod, then opens the main menu and joins a world.
package standin;

import java.lang.reflect.Method;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Usage: GameClient MOD_CLASS [LOADING_SECONDS], run in the game folder.
 */
public class GameClient {

    public static void main(String[] args) throws Exception {
        run(args[0], args.length > 1 ? (long) (Double.parseDouble(args[1]) * 1000) : 0);
        System.out.println("[CLIENT] Quitting");
        System.exit(0);
    }

    public static void run(String modClass, long loadingMillis) throws Exception {
        MinecraftForge.EVENT_BUS = new EventBus();
        Object mod = Class.forName(modClass).newInstance();
        FMLPreInitializationEvent preInit = new FMLPreInitializationEvent();
        for (Method method : mod.getClass().getMethods()) {
            // Only pre-initialization is fired here, while real FML also sends initialization and
            // post-initialization events to these handlers.
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(preInit)) {
                method.invoke(mod, preInit);
            }
        }
        System.out.println("[CLIENT] Loading for " + loadingMillis + " ms");
        // The loading time is just a sleep for the given span.
        Thread.sleep(loadingMillis);
        System.out.println("[CLIENT] Main menu");
        MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(new GuiMainMenu()));
        System.out.println("[CLIENT] Joining a world");
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new EntityPlayer(), new World(false)));
    }
}
