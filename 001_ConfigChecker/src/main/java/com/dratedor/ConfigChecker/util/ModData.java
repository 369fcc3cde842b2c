/*
 * Keeps the mod's fixed identity strings, the settings instance and runtime flags as statics, plus
 * two helpers: one turns a byte count into a short readable size, the other maps the config's
 * colour enum to Minecraft chat formatting.
 */
package com.dratedor.ConfigChecker.util;

import com.dratedor.ConfigChecker.config.MCCConfigScreen;

import net.minecraft.util.EnumChatFormatting;

public class ModData {
    public static final String MODID = "concheckrmd";
    public static final String NAME = "Config Checker";
    public static final String VERSION = "1.5.3";
    public static final String ACCEPTED_VERSIONS = "[1.8.9]";
    public static final String CLIENT_PROXY_CLASS = "com.dratedor.ConfigChecker";
    public static final String COMMON_PROXY_CLASS = "com.dratedor.ConfigChecker";
    public static final String DEPENDENCIES = "before:*";

    public static MCCConfigScreen config;
    public static boolean gameBooting = false;
    public static boolean vistedMainMenu = false;

    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = 1024;
        if (bytes < unit) return bytes + " B";
        // The exponent is the floor of log base 1024; for 2147483648 bytes it is 3, so the letter
        // is index 2 ("G") and the value 2.0, giving "2.0 GB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // The si flag only changes the unit letters, lowercase k and no "i" versus "KiB"-style
        // names; the divisor stays 1024 either way.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static EnumChatFormatting parseGreetingColor(ModData.TextFormattingColor textFormattingColor){
        EnumChatFormatting chatformat;
        // Switching on a null enum value throws NullPointerException; Purple has no case and
        // reaches the default, as would any constant added later without a case.
        switch(textFormattingColor){
            case Blue: chatformat = EnumChatFormatting.BLUE;
                break;
            case Green: chatformat = EnumChatFormatting.GREEN;
                break;
            case Red: chatformat = EnumChatFormatting.RED;
                break;
            case Aqua: chatformat = EnumChatFormatting.AQUA;
                break;
            case Yellow: chatformat = EnumChatFormatting.YELLOW;
                break;
            case White: chatformat = EnumChatFormatting.WHITE;
                break;
            case Black: chatformat = EnumChatFormatting.BLACK;
                break;
            case Grey: chatformat = EnumChatFormatting.GRAY;
                break;
            case Dark_Blue: chatformat = EnumChatFormatting.DARK_BLUE;
                break;
            case Dark_Green: chatformat = EnumChatFormatting.DARK_GREEN;
                break;
            case Dark_Red: chatformat = EnumChatFormatting.DARK_RED;
                break;
            case Dark_Purple: chatformat = EnumChatFormatting.DARK_PURPLE;
                break;
            default: chatformat = EnumChatFormatting.LIGHT_PURPLE;
                break;
        }
        return chatformat;
    }

    public enum TextFormattingColor {
        Blue, Green, Red, Aqua, Yellow, White, Black, Grey, Purple, Dark_Blue, Dark_Green, Dark_Red, Dark_Purple
    }
}
