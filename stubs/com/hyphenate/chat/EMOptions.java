// Stand-in for the Hyphenate IM SDK: client options.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autodownloadThumbnail = true;

    public boolean getAutodownloadThumbnail() {
        return autodownloadThumbnail;
    }

    public void setAutodownloadThumbnail(boolean autodownload) {
        autodownloadThumbnail = autodownload;
    }
}
