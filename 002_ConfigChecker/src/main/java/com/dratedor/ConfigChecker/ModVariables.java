/*
 * Holds mutable static fields shared across the mod: mostly copies of configuration settings under
 * their own names, plus a few runtime flags and fixed identifiers. Nothing here loads or
 * synchronises them, and any field never assigned keeps Java's default of false, 0 or null.
 */
package com.dratedor.ConfigChecker;

import net.minecraft.ChatFormatting;

public class ModVariables {
	public static boolean checkRecommendedRAM;
	public static boolean RecommendedRAMPopupTopmost;
	public static boolean DisplayCustomMessageBoxRecommendations;
	public static String CustomRAMRecommendationsMessageBox;
	public static int ramrecommendedinmbonload;
	
	public static boolean checkRequiredRAM;
	public static boolean RequiredRAMPopupTopmost;
	public static boolean DisplayCustomMessageBoxRequirements;
	public static String CustomRAMRequirementsMessageBox;
	public static int ramrequiredinmb;
	
	public static boolean showrecommendedramingame;
	public static boolean showrecommendedramingamecustommessage;
	public static String recommendedramingamecustommessage;
	public static int ramrecommendedinmbingame;
	
	public static boolean checklaunchtimeout;
	public static boolean launchtimeoutmessageboxtopmost;
	public static boolean displaycustomlaunchtimeoutmessagebox;
	public static String customlaunchtimeoutmessageboxtext;
	public static int launchtimeoutinseconds;
	
	public static boolean gamebooting;
	/**
	 * visitedmenu is the only flag that starts true; gamebooting starts false.
	 */
	public static boolean visitedmenu = true;
	
	public static boolean displaygreetingmessageingame;
	public static String greetingmessagetext;
	public static ChatFormatting greetingmessagecolor;
	
	public static boolean lockconfig = false;
	
	public static boolean launchwebpage;
	public static String webpageURL;
	
	public static boolean displaylaunchmessage;
	public static String launchmessagetext;
	public static boolean launchmessagetopmost;
	
	public static boolean displayfirstlaunchmessage;
	public static String firstlaunchmessagetext;
	public static boolean firstlaunchmessagetopmost;
	
	public static boolean filedatedebugmode; 
	public static String pathtofiledate1;
	/**
	 * These Boolean fields default to null, so unboxing any of them to boolean before assignment
	 * throws NullPointerException.
	 */
	public static Boolean checkfiledate1;
	public static String datetimeformatstring1;
	public static String minimumdatetime1;
	/**
	 * This is the only file-date setting with an initial value.
	 */
	public static String datechecknewerorolder1 = "FileOlder";
	public static Boolean filedatetopmost1;
	public static Boolean custommessagefiledate1;
	public static String custommessagefiledate1text;
	
	public static boolean craftsaddle;
	
	/**
	 * These are compile-time constants, so other classes inline their values and must be
	 * recompiled if they change.
	 */
	public static final String MODID = "concheckrmd";

	public static final String NAME = "Config Checker";
	public static final String FULL_NAME = "Modpack Configuration Checker";
}
