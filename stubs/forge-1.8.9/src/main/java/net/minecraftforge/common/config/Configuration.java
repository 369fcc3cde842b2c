// Stand-in for Forge 1.8.9's Configuration: categories of commented keys, kept in a TOML file by night-config.
package net.minecraftforge.common.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class Configuration {

    private final File file;
    private final CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (file.exists()) {
            // The file is parsed as TOML in this stub, unlike Forge 1.8.9's Configuration, which
            // reads and writes its own format of typed keys such as B:name=true inside category
            // braces.
            TomlFormat.instance().createParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
        }
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(category, name, defaultValue, comment).getString();
    }

    /** Returns the file's value, or adds the default with its comment when the key is missing. */
    private Property get(String category, String key, Object defaultValue, String comment) {
        List<String> path = Arrays.asList(category, key);
        if (!config.contains(path)) {
            config.set(path, defaultValue);
            config.setComment(path, comment);
        }
        return new Property(config.get(path));
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }
}
