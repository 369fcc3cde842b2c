// Stand-in for later Forge's ForgeConfigSpec: commented values with defaults and checks, read from a TOML file by night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {

	private final List<ConfigValue<?>> values = new ArrayList<>();
	/** The comment of every value, and of every section given one, by its path. */
	private final Map<List<String>, String> comments = new LinkedHashMap<>();
	private final CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);

	/**
	 * Reads the file, puts back the default and comment of every value and the comment of every
	 * section that is missing or not valid there, and saves the file when anything was put back.
	 */
	public void load(File file) {
		if (file.exists()) {
			TomlFormat.instance().createParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
		}
		boolean corrected = false;
		for (ConfigValue<?> value : values) {
			if (!value.valid.test(config.get(value.path))) {
				config.set(value.path, value.defaultValue);
				corrected = true;
			}
		}
		for (Map.Entry<List<String>, String> comment : comments.entrySet()) {
			if (!Objects.equals(comment.getValue(), config.getComment(comment.getKey()))) {
				config.setComment(comment.getKey(), comment.getValue());
				corrected = true;
			}
		}
		if (corrected) {
			file.getAbsoluteFile().getParentFile().mkdirs();
			TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
		}
	}

	public static class Builder {

		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private final List<String> section = new ArrayList<>();
		private String comment;

		/** Opens a section; a comment given just before is the section's. */
		public Builder push(String name) {
			section.add(name);
			if (comment != null) {
				spec.comments.put(new ArrayList<>(section), comment);
				comment = null;
			}
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		/** The comment of the next value defined. */
		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> ConfigValue<T> define(String name, T defaultValue) {
			return add(name, defaultValue, defaultValue.getClass()::isInstance, value -> (T) value);
		}

		public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
			return add(name, defaultValue, value -> value instanceof Integer && (Integer) value >= min && (Integer) value <= max, value -> (Integer) value);
		}

		/** Kept in the file by the constant's name. */
		public <E extends Enum<E>> ConfigValue<E> defineEnum(String name, E defaultValue) {
			Class<E> type = defaultValue.getDeclaringClass();
			return add(name, defaultValue.name(), value -> Arrays.stream(type.getEnumConstants()).anyMatch(e -> e.name().equals(value)), value -> Enum.valueOf(type, (String) value));
		}

		private <T> ConfigValue<T> add(String name, Object defaultValue, Predicate<Object> valid, Function<Object, T> read) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			ConfigValue<T> value = new ConfigValue<>(spec, path, defaultValue, valid, read);
			spec.values.add(value);
			spec.comments.put(path, comment);
			comment = null;
			return value;
		}

		public ForgeConfigSpec build() {
			return spec;
		}
	}

	public static class ConfigValue<T> {

		private final ForgeConfigSpec spec;
		private final List<String> path;
		private final Object defaultValue;
		private final Predicate<Object> valid;
		private final Function<Object, T> read;

		ConfigValue(ForgeConfigSpec spec, List<String> path, Object defaultValue, Predicate<Object> valid, Function<Object, T> read) {
			this.spec = spec;
			this.path = path;
			this.defaultValue = defaultValue;
			this.valid = valid;
			this.read = read;
		}

		/** The value last loaded from the file. */
		public T get() {
			return read.apply(spec.config.get(path));
		}
	}
}
