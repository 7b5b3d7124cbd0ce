/*
 * Checks IOUtils' file buffers in the application context: the five-argument bufWrite with true
 * appends one line per call, which bufReadList returns in order, and the four-argument form
 * rewrites a file whole, which bufRead returns as one string. A path never written reads as an
 * empty list and an empty string, and clearContent brings a file back to that state.
 */
package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The statistics buffers and Sense day files (MyApplication, CommonUploadUtil, PathUtils) live in IOUtils files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IOUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linesAreAppendedUnderTheirDirectoryReadAndCleared() {
        assertEquals(List.of(), IOUtils.bufReadList(context, "/PageInfo/page_info_file1.txt"));
        assertEquals("", IOUtils.bufRead(context, "/PageInfo/page_info_file1.txt"));

        IOUtils.bufWrite(context, "/PageInfo", "page_info_file1.txt", "{\"a\":1}", true);
        // Two appended writes give two list entries, in write order.
        IOUtils.bufWrite(context, "/PageInfo", "page_info_file1.txt", "{\"a\":2}", true);
        assertEquals(List.of("{\"a\":1}", "{\"a\":2}"), IOUtils.bufReadList(context, "/PageInfo/page_info_file1.txt"));

        // The day files are rewritten whole (four-argument form) and read back as one text.
        String day = "com.garvolin.connect/heartTem/heart/normal/2024/05";
        IOUtils.bufWrite(context, day, "07.json", "[{\"v\":1}]");
        // The second write replaces the first rather than adding to it.
        IOUtils.bufWrite(context, day, "07.json", "[{\"v\":1},{\"v\":2}]");
        assertEquals("[{\"v\":1},{\"v\":2}]", IOUtils.bufRead(context, day + "/07.json"));

        // clearContent takes the directory and file name apart, while the reads take the joined
        // path.
        IOUtils.clearContent(context, "/PageInfo", "page_info_file1.txt");
        assertEquals(List.of(), IOUtils.bufReadList(context, "/PageInfo/page_info_file1.txt"));
    }
}
