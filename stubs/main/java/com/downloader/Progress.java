// Stand-in for PRDownloader's Progress (the library is not served): bytes written so far and the size the server
// announced (-1 when it announced none).
package com.downloader;

public class Progress {
    public final long currentBytes, totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
