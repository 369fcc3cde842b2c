/*
 * Declares the mod's configuration schema with Forge's config spec builder. Each nested class
 * takes the shared builder, opens a named section with push, defines its values with comments and
 * defaults, and closes the section with pop. The static fields run those constructors in
 * declaration order, which fixes the order of sections in the spec. spec is built only after all
 * of them, so it holds every section, and the public ConfigValue handles are how the loaded values
 * are read.
 */
package com.dratedor.ConfigChecker;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class ModConfigManager {
	/**
	 * One builder is shared by every section, and its current push path carries over from one
	 * constructor to the next, so each push needs exactly one matching pop.
	 */
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	
	/**
	 * Static initializers run top to bottom, so the order of these fields is the order in which
	 * sections are added to the builder.
	 */
	public static final CustomGreetingMessage customg = new CustomGreetingMessage(BUILDER);
	public static final CustomMessageBox custommb = new CustomMessageBox(BUILDER);
	public static final FirstLaunchMessageBox customfirstlaunchmb = new FirstLaunchMessageBox(BUILDER);
	public static final DisplayWebpage webpage = new DisplayWebpage(BUILDER);
	public static final RamRecommendationLaunch ramlaunch = new RamRecommendationLaunch(BUILDER);
	public static final RamRecommendationChat ramgame = new RamRecommendationChat(BUILDER);
	public static final RamRequired reqram = new RamRequired(BUILDER);
	public static final GameLaunchTimeout launchtimeout = new GameLaunchTimeout(BUILDER);

	/**
	 * This must stay below every section field. If the spec were built earlier, it would miss the
	 * sections defined after it, and their ConfigValue handles would belong to no built spec.
	 */
	public static final ForgeConfigSpec spec = BUILDER.build();
	
	/**
	 * These are the allowed values of the greeting colour setting. defineEnum accepts only these
	 * constant names, so renaming or removing one makes existing config entries that use it
	 * invalid.
	 */
	public static enum TextFormattingColor {
		Blue,
		Green,
		Red,
		Aqua,
		Yellow,
		White,
		Black,
		Grey,
		Purple,
		Dark_Blue,
		Dark_Green,
		Dark_Red,
		Dark_Purple
	}
	
	/**
	 * Holds the settings for a message box on first start; the switch defaults to off and the
	 * topmost flag to on.
	 */
	public static class FirstLaunchMessageBox {
		public final ConfigValue<Boolean> displaymessagebox;
		public final ConfigValue<Boolean> displaymessageboxtopmost;
		public final ConfigValue<String> messageboxtext;
		
		public FirstLaunchMessageBox(Builder builder) {
			// The push string becomes the section name and each define string becomes a key inside
			// it. Changing either text, including the "#1)" style prefixes, changes the path
			// looked up in the file, and a value stored under the old key is no longer matched.
			builder.comment("A customisable message that will only appear when the game is started for the first time. This is useful for displaying instructions.").push("Customisable First Start Message");
			this.displaymessagebox = builder
					.comment("A message box that will be displayed when the game is started for the first time. This is useful for displaying instructions.")
					.define("#1) Display message box?", false);
			this.displaymessageboxtopmost = builder
					.comment("Will the window show on top of all other windows? Recommended to keep set to True.")
					.define("#2) Display message box topmost?", true);
			this.messageboxtext = builder
					.comment("The text that will be displayed in the message box.")
					.define("#3) Message Box Text", "Welcome. Thank you for starting my modpack for the first time!");
			
			// Without this pop, every later section would be nested inside this one.
			builder.pop();
		}
	}
	
	public static class CustomMessageBox {
		public final ConfigValue<Boolean> displaymessagebox;
		public final ConfigValue<Boolean> displaymessageboxtopmost;
		public final ConfigValue<String> messageboxtext;
		
		public CustomMessageBox(Builder builder) {
			// This section reuses the same three key names as the first-launch section, which
			// works because each sits under its own pushed section path.
			builder.comment("Customisable message that will appear each time the game starts. This is useful for displaying credits.").push("Customisable Start Message");
			this.displaymessagebox = builder
					.comment("Customisable message that will appear each time the game starts. This is useful for displaying credits.")
					.define("#1) Display message box?", false);
			this.displaymessageboxtopmost = builder
					.comment("Will the window show on top of all other windows? Recommended to keep set to True.")
					.define("#2) Display message box topmost?", true);
			this.messageboxtext = builder
					.comment("The text that will be displayed in the message box.")
					.define("#3) Message Box Text", "Hello Modpack Users! Made by pack_author");
			
			builder.pop();
		}
	}
	
	public static class CustomGreetingMessage {
		public final ConfigValue<Boolean> displaychatgreeting;
		public final ConfigValue<String> greetingmessagetext;
		public final ConfigValue<TextFormattingColor> greetingmessagecolor;
		
		public CustomGreetingMessage(Builder builder) {
			builder.comment("Customisable message that will appear in chat when a world is loaded. This is useful for displaying credits.").push("Customisable Chat Greeting Message");
			// Defaults to off, so no greeting is configured to show until a user enables it.
			this.displaychatgreeting = builder
					.comment("Customisable message that will be displayed in chat when a world is loaded.")
					.define("#1) Display Chat Greeting Message?", false);
			this.greetingmessagetext = builder
					.comment("The text to be displayed in chat.")
					.define("#2) Greeting Message Text", "Hello there! Welcome to my modpack.");
			// The enum is stored by constant name and defaults to Purple; a value that is not one
			// of the constants fails validation.
			this.greetingmessagecolor = builder
					.comment("The color of the message to be displayed in chat.")
					.defineEnum("#3) Greeting Message Color", TextFormattingColor.Purple);
			
			builder.pop();
		}
	}
	
	public static class DisplayWebpage {
		public final ConfigValue<Boolean> displaywebsite;
		public final ConfigValue<String> websiteurl;
		
		public DisplayWebpage(Builder builder) {
			builder.comment("The browser will open a webpage when the game starts. This is useful for providing support and displaying credits.").push("Open A Website when the Game Starts");
			// Defaults to off; the URL below is a plain define with no validator, so any text is
			// accepted.
			this.displaywebsite = builder
					.comment("Opens a webpage when the game starts. This is useful for modpack support.")
					.define("#1) Display Website when game starts?", false);
			this.websiteurl = builder
					.comment("The URL of the website that will be displayed. This can be formatted like: http://google.com, www.google.com or google.com.")
					.define("#2) Website URL", "modpack-support.example/projects/pack-checker");
			
			builder.pop();
		}
	}
	
	public static class RamRecommendationLaunch {
		public final ConfigValue<Integer> launchrecommendedraminmb;
		public final ConfigValue<Boolean> launchcheckrecommendedram;
		public final ConfigValue<Boolean> launchdisplayrammessageboxtopmost;
		public final ConfigValue<Boolean> launchcustomrecommendedtext;
		public final ConfigValue<String> messageboxtext;
		

		
		public RamRecommendationLaunch(Builder builder) {
			builder.comment("Set a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed when the game is started.").push("RAM Recommended for Game to Start"); 			
			// defineInRange attaches a validator for 128 to 51200 MB, which is 50 GB. The default
			// of 2048 lies inside that range.
			this.launchrecommendedraminmb = builder
					.comment("The amount of RAM recommended for stable gameplay.")
					.defineInRange("#1) Ram Recommended (IN MB)", 2048, 128, 51200);
			this.launchcheckrecommendedram = builder
					.comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed when the game is started.")
					.define("#2) Check RAM meets recommendation?", true);
			this.launchdisplayrammessageboxtopmost = builder
					.comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
					.define("#3) Display message box topmost?", true);
			// This switch and the custom text are defined independently, so the text exists in the
			// file even while the switch is false.
			this.launchcustomrecommendedtext = builder
					.comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
					.define("#4) Customise low RAM Warning?", false);
			this.messageboxtext = builder
					.comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
					.define("#5) Custom Message", "You should assign more RAM to expierence better performance.");
			
			builder.pop();
        }
	}
	
	public static class RamRecommendationChat {
		public final ConfigValue<Integer> chatrecommendedraminmb;
		public final ConfigValue<Boolean> chatcheckrecommendedram;
		public final ConfigValue<Boolean> chatcustomrecommendedtext;
		public final ConfigValue<String> chatramcustomtext;

		
		public RamRecommendationChat(Builder builder) {
			// Mirrors the launch section but keeps its own threshold, so the launch and chat
			// limits can differ. It has no topmost flag.
			builder.comment("SetSet a recommended amount of RAM that is recommended for the modpack to run. If this recommendation is not met then a warning will be displayed in chat when a world is loaded.").push("Recommended RAM Chat Message"); 			
			// Uses the same key name as the launch threshold, kept apart by the different section
			// path.
			this.chatrecommendedraminmb = builder
					.comment("The amount of RAM recommended for stable gameplay.")
					.defineInRange("#1) Ram Recommended (IN MB)", 2048, 128, 51200);
			this.chatcheckrecommendedram = builder
					.comment("If the player has less than the recommended amount of RAM assigned to the modpack then a warning will be displayed in chat when a world is loaded.")
					.define("#2) Check RAM meets recommendation?", true);
			this.chatcustomrecommendedtext = builder
					.comment("Customise the text that appears in the warning message. Will display custom message instead of the default text.")
					.define("#3) Customise low RAM Warning?", false);
			this.chatramcustomtext = builder
					.comment("The custom message to be displayed in chat if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
					.define("#4) Custom Message", "You should assign more RAM to expierence better performance.");
			
			builder.pop();
        }
	}
	
	public static class RamRequired {
		public final ConfigValue<Integer> requiredraminmb;
		public final ConfigValue<Boolean> checkrequiredram;
		public final ConfigValue<Boolean> ramreqmessageboxtopmost;
		public final ConfigValue<Boolean> customrequiredtext;
		public final ConfigValue<String> requiredramcustomtext;

		
		public RamRequired(Builder builder) {
			builder.comment("Set a required amount of RAM that is required for the modpack to run. If this requirement is not met then an error will be displayed when the game is started and the game will close.").push("RAM Required for Game to Start"); 			
			// Uses the same 128 to 51200 range as the recommendation. The default of 1024 is half
			// the default recommendation of 2048, but nothing in the spec forces the required
			// value below the recommended one.
			this.requiredraminmb = builder
					.comment("The amount of RAM required for the game to run.")
					.defineInRange("#1) Ram Required (IN MB)", 1024, 128, 51200);
			// Defaults to off, unlike the recommendation check, which defaults to on.
			this.checkrequiredram = builder
					.comment("If the player has less than the required amount of RAM assigned to the modpack then they will be alerted as the game starts and the game will close.")
					.define("#2) Check RAM meets requirement?", false);
			this.ramreqmessageboxtopmost = builder
					.comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
					.define("#3) Display message box topmost?", true);
			this.customrequiredtext = builder
					.comment("Customise the text that appears in the error message. Will display custom message instead of the default text.")
					.define("#4) Display custom text in messagebox?", false);
			this.requiredramcustomtext = builder
					.comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
					.define("#5) Custom Message", "You need more RAM. The game will close.");
			
			builder.pop();
        }
	}
	
	public static class GameLaunchTimeout {
		public final ConfigValue<Integer> launchtimeoutinseconds;
		public final ConfigValue<Boolean> checklaunchtimeout;
		public final ConfigValue<Boolean> launchtimeoutmessageboxtopmost;
		public final ConfigValue<Boolean> displaycustomlaunchtimeoutmessagebox;
		public final ConfigValue<String> customlaunchtimeoutmessageboxtext;
		
		
		public GameLaunchTimeout(Builder builder) {
			builder.comment("Set the maximum time the game can spend booting. If the game exceeds this time limit then then an error will be displayed when the game is started and the game will close.").push("Game Launch Time Limit"); 			
			// The value is in seconds, from 5 up to 5400, which is 90 minutes; the default is 30.
			this.launchtimeoutinseconds = builder
					.comment("The maximum amount of time the game will be allowed to spend booting. (IN SECONDS)")
					.defineInRange("#1) Launch Timeout (IN SECONDS)", 30, 5, 5400);
			// Defaults to off, so the timeout value has no effect until a user enables it.
			this.checklaunchtimeout = builder
					.comment("If the game exceeds the launch timeout then a messagebox will be displayed and the game will close.")
					.define("#2) Check game meets launch timeout?", false);
			this.launchtimeoutmessageboxtopmost = builder
					.comment("Will the window show on top of all other windows? I highly recommend this is left as true.")
					.define("#3) Display message box topmost?", true);
			this.displaycustomlaunchtimeoutmessagebox = builder
					.comment("Customise the text that appears in the error message. Will display custom message instead of the default text.")
					.define("#4) Display custom text in error message?", false);
			this.customlaunchtimeoutmessageboxtext = builder
					.comment("The custom message to be displayed if you have set the previous setting to 'True'. Will display custom message instead of the default text.")
					.define("#5) Custom Message", "The game has taken too long too start to start this modpack. This is probably due to insufficient system resources. The game will now close.");
			
			// This pop closes the last section before spec is built from the builder.
			builder.pop();
        }
	}
}
