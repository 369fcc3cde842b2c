// Stand-in for Forge 1.8.9's FMLPreInitializationEvent: the first loading event a mod gets.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
