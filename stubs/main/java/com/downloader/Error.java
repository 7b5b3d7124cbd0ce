// Stand-in for PRDownloader's Error (the library is not served): why a download failed (HTTP status or I/O cause).
package com.downloader;

public class Error extends Exception {
    Error(String message, Throwable cause) {
        super(message, cause);
    }
}
