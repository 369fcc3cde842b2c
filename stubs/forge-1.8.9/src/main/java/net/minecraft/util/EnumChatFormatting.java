// Stand-in for Minecraft 1.8.9's EnumChatFormatting: each constant prints as its section-sign formatting code.
package net.minecraft.util;

public enum EnumChatFormatting {
    /**
     * Minecraft also has GOLD, DARK_AQUA and ITALIC.
     */
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GRAY('7'), BLUE('9'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
