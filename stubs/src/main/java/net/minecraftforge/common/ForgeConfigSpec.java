// Stand-in for Forge 47: net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

/** A config spec built from a Builder; every value reads its default until set (no file is written). */
public class ForgeConfigSpec {
    private ForgeConfigSpec(List<ConfigValue<?>> values) {}

    /** Stand-in only: the values stay at their defaults. */
    public void load() { }
    /**
     * Empty here; Forge's save writes the values to the config file.
     */
    public void save() { }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
        private List<String> path(String name) { List<String> p = new ArrayList<>(path); p.add(name); return p; }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), comment, defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(path(name), comment, defaultValue, min, max)); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue) { this.value = defaultValue; }

        public T get() { return value; }
        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean d) { super(path, comment, d); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        /**
         * min and max are dropped, so any integer is kept; Forge checks the values it loads
         * against this range.
         */
        IntValue(List<String> path, String comment, int d, int min, int max) { super(path, comment, d); }
    }

}
