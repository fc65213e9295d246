// Stand-in for Cling's org.fourthline.cling.support.model.MediaInfo (Cling is not served):
// the GetMediaInfo answer (current and next URI with their metadata, media duration).
package org.fourthline.cling.support.model;

public final class MediaInfo {
    private final String currentURI;
    private final String currentURIMetaData;
    private final String nextURI;
    private final String nextURIMetaData;
    private final String mediaDuration;

    /**
     * This stub has no track count, play medium, record medium or write status, which Cling's
     * MediaInfo also carries.
     */
    public MediaInfo(String currentURI, String currentURIMetaData, String nextURI, String nextURIMetaData, String mediaDuration) {
        this.currentURI = currentURI;
        this.currentURIMetaData = currentURIMetaData;
        this.nextURI = nextURI;
        this.nextURIMetaData = nextURIMetaData;
        this.mediaDuration = mediaDuration;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }

    public String getNextURI() {
        return nextURI;
    }

    public String getNextURIMetaData() {
        return nextURIMetaData;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
