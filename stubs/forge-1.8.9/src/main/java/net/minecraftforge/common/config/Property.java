// Stand-in for Forge 1.8.9's config Property: one value read from a Configuration.
package net.minecraftforge.common.config;

public class Property {

    private final Object value;

    Property(Object value) {
        this.value = value;
    }

    public int getInt() {
        return ((Number) value).intValue();
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    public String getString() {
        return String.valueOf(value);
    }
}
