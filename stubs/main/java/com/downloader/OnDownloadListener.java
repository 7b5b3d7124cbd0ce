// Stand-in for PRDownloader's OnDownloadListener (the library is not served); see PRDownloader.java.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
