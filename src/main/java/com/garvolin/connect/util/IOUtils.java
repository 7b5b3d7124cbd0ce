package com.garvolin.connect.util;

import android.content.Context;

import com.garvolin.library.util.JsonCacheUtil;

import java.io.File;
import java.util.List;

/**
 * Text files under the app's private files directory, addressed by a relative path such as
 * "/PageInfo/page_info_file1.txt": the statistics buffers, article read times and the Sense
 * heart-rate and temperature day files. One entry per line. The line store is JsonCacheUtil's; this
 * class adds the directories and the whole-file read.
 */
public class IOUtils {

    /** The lines of the file at path, oldest first; empty when there is no file. */
    public static List<String> bufReadList(Context context, String path) {
        return JsonCacheUtil.bufRead(context, path);
    }

    /** The whole text of the file at path, or "" when there is no file. */
    public static String bufRead(Context context, String path) {
        return String.join("\n", JsonCacheUtil.bufRead(context, path));
    }

    /** Replaces the content of dir/name with content. */
    public static void bufWrite(Context context, String dir, String name, String content) {
        bufWrite(context, dir, name, content, false);
    }

    /** Adds content as a line to dir/name (append) or makes it the file's only content. */
    public static void bufWrite(Context context, String dir, String name, String content, boolean append) {
        new File(context.getFilesDir(), dir).mkdirs();
        JsonCacheUtil.bufWrite(context, content, dir + "/" + name, append);
    }

    public static void clearContent(Context context, String dir, String name) {
        JsonCacheUtil.clear(context, dir + "/" + name);
    }
}
