/*
 * Holds the mod's settings as a tree of public fields with defaults. The outer class keeps one
 * instance of each nested settings group. Each group bundles an enabled switch with its own
 * message text, thresholds and display options. ModData.config is a static field of this type,
 * giving one place to hold the loaded instance.
 */
package com.dratedor.ConfigChecker.config;

import com.dratedor.ConfigChecker.util.ModData;

public class MCCConfigScreen {

    public boolean inGameConfig = true;

    public static class ChatGreetingMessage {

        public boolean enabled = true;

        /**
         * Placeholders such as {memory.current.mb} are filled in only where the text passes
         * through TagHandler.tagString, as ChatMessage and PopupMessage do.
         */
        public String message = "Thank you for installing Modpack Configuration Checker! Please configure this greeting message from within the mod configuration.";

        /**
         * Converted to a chat colour by ModData.parseGreetingColor; Purple has no case there and
         * falls to the default, light purple.
         */
        public ModData.TextFormattingColor colour = ModData.TextFormattingColor.Blue;
    }

    public ChatGreetingMessage chatGreetingMessage = new ChatGreetingMessage();

    public static class FirstStartMessageBox {

        public boolean enabled = false;

        public boolean topmost = true;

        public String message = "Hello. Welcome to my modpack!";
    }

    public FirstStartMessageBox firstStartMessageBox = new FirstStartMessageBox();

    public static class StartMessageBox {

        public boolean enabled = false;

        public boolean topmost = true;

        public String message = "Hello. Welcome to my modpack!";
    }

    public StartMessageBox eachStartMessageBox = new StartMessageBox();

    public static class DisplayWebpage {

        public boolean enabled = false;

        public String url = "https://www.curseforge.com/minecraft/mc-mods/config-checker/";
    }

    public DisplayWebpage displayWebpage = new DisplayWebpage();

    public static class RamRecommendedChatMessage {

        public boolean enabled = true;

        /**
         * Measured in megabytes; 2048 equals 2 in the 1024-based units of the memory.current.gb
         * tag.
         */
        public int ramRecommendedInMB = 2048;

        public boolean useCustomMessage = false;

        public String message = "You should assign more RAM to experience better performance.";
    }

    public RamRecommendedChatMessage ramRecommendedChatMessage = new RamRecommendedChatMessage();

    public static class RamRecommendedAtStart {

        public boolean enabled = true;

        public int ramRecommendedInMB = 2048;

        public boolean topmost = true;

        public boolean useCustomMessage = false;

        public String message = "You should assign more RAM to experience better performance.";
    }

    public RamRecommendedAtStart ramRecommendedAtStart = new RamRecommendedAtStart();

    public static class RamRequired {

        public boolean enabled = false;

        public int ramRequiredInMB = 1024;

        public boolean topmost = true;

        public boolean useCustomMessage = false;

        public String message = "You need more RAM. The game will close.";
    }

    public RamRequired ramRequired = new RamRequired();

    public static class GameLaunchTimeout {

        public boolean enabled = false;

        /**
         * Whole seconds, so the default 60 is one minute.
         */
        public int timeoutInSeconds = 60;

        public boolean topmost = true;

        public boolean useCustomMessage = false;

        public String message = "The game has taken too long to start this modpack. This is probably due to insufficient system resources. The game will now close.";
    }

    public GameLaunchTimeout gameLaunchTimeout = new GameLaunchTimeout();

}
