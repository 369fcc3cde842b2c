// Stand-in for later Minecraft's ChatFormatting: the type alone, as nothing here uses its constants.
package net.minecraft;

public enum ChatFormatting {
}
