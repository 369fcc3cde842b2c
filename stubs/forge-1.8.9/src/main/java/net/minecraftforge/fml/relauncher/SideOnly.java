// Stand-in for Forge 1.8.9's @SideOnly: code present on one side only (the stand-in client is the client side).
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {

    Side value();
}
