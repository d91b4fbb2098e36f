// Stand-in for Forge 47: net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A config spec built from a Builder; every value reads its default until set (no file is written). */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = Collections.unmodifiableList(values); }

    public boolean isLoaded() { return loaded; }
    /** Stand-in only: marks the spec loaded (values at their defaults). */
    public void load() { loaded = true; }
    public void save() { }
    public List<ConfigValue<?>> getValues() { return values; }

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
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue) { this.path = path; this.comment = comment; this.defaultValue = defaultValue; this.value = defaultValue; }

        public List<String> getPath() { return path; }
        public String getComment() { return comment; }
        public T getDefault() { return defaultValue; }
        public T get() { return value; }
        public void set(T v) { value = v; }
        public void save() { }
        public void clearCache() { }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean d) { super(path, comment, d); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(List<String> path, String comment, int d, int min, int max) { super(path, comment, d); this.min = min; this.max = max; }
        public int getMin() { return min; }
        public int getMax() { return max; }
    }

}
