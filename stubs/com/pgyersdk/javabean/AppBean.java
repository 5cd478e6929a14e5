/* Stand-in for the Pgyer update SDK (com.pgyersdk, not served by any registry): own code written from this app's
 * callers. The description of a newer build. */
package com.pgyersdk.javabean;

public class AppBean {

    private String releaseNote;
    private String downloadURL;

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
