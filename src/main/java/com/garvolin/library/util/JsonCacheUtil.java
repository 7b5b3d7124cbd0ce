package com.garvolin.library.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Small lists of strings kept in the app's private files, one file per key and one entry per
 * line, so an entry must not contain a line break. They survive restarts and go with the app's
 * data.
 */
public class JsonCacheUtil {

    /**
     * The entries under key, oldest first; an empty list when there are none.
     */
    public static List<String> bufRead(Context context, String key) {
        List<String> list = new ArrayList<>();
        File file = file(context, key);
        if (!file.exists()) {
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Adds value as an entry under key (append) or makes it the only entry (not append).
     */
    public static void bufWrite(Context context, String value, String key, boolean append) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file(context, key), append))) {
            writer.write(value);
            writer.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a JSON text under key as bufWrite does.
     */
    public static void writeJson(Context context, String json, String key, boolean append) {
        bufWrite(context, json, key, append);
    }

    public static void clear(Context context, String key) {
        file(context, key).delete();
    }

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), key);
    }
}
