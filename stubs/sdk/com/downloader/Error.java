/* Part of the PRDownloader stand-in (see PRDownloader.java): why a download failed. */
package com.downloader;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }
}
