/*
 * Fills {name} placeholders in text from a shared static map that registerTags loads with the
 * JVM's maximum heap size in three forms.
 */
package com.dratedor.ConfigChecker.util;

import java.util.HashMap;
import java.util.Map;

public class TagHandler {

    static HashMap<String, String> gameTags = new HashMap<>();

    /**
     * Before registerTags runs the map is empty and text comes back unchanged; tags not in the map
     * are left as written.
     */
    public static String tagString( String inputString){
        for (Map.Entry<String, String> entry : gameTags.entrySet()) {
            String tag = entry.getKey();
            String value = entry.getValue();
            inputString = inputString.replace("{" + tag + "}", value);
        }
        return inputString;
    }

    public static void registerTags(){
        gameTags.put("memory.current.formatted", ModData.humanReadableByteCount(Runtime.getRuntime().maxMemory(), true));
        gameTags.put("memory.current.mb", String.valueOf(Runtime.getRuntime().maxMemory() / 1024L / 1024));
        // Integer division truncates, so a 1.5 GiB heap gives "1" here and "1536" for the mb tag.
        gameTags.put("memory.current.gb", String.valueOf(Runtime.getRuntime().maxMemory() / 1024L / 1024 / 1024));
    }
}
