// Stand-in, not the real class.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Values at dotted paths with defaults; a loaded value of the wrong kind falls back to the default. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void setConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> v : values) v.load(config);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Ignores the lines, whereas Forge attaches them to the next defined value.
         */
        public Builder comment(String... lines) { return this; }

        public void push(String section) { path.add(section); }

        public void pop() { path.remove(path.size() - 1); }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            return v;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        public ConfigValue<String> define(String name, String def) {
            return add(new ConfigValue<>(path(name), def, o -> o instanceof String s ? s : null));
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(name), def)); }

        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(path(name), def, min, max)); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> valid) {
            return add(new ConfigValue<>(path(name), def,
                    o -> o instanceof List<?> l && l.stream().allMatch(valid) ? (List<? extends T>) List.copyOf(l) : null));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Function<Object, T> correct;
        private T value;

        ConfigValue(List<String> path, T def, Function<Object, T> correct) {
            this.path = path;
            this.def = def;
            this.correct = correct;
        }

        void load(UnmodifiableConfig config) {
            Object raw = config == null ? null : config.get(path);
            value = raw == null ? null : correct.apply(raw);
        }

        /**
         * Returns the default before setConfig has run, whereas Forge throws when the config is
         * not yet loaded.
         */
        public T get() { return value != null ? value : def; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, o -> o instanceof Boolean b ? b : null); }
    }

    /** Out-of-range numbers are clamped into [min, max]. */
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, o -> o instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null);
        }
    }
}
