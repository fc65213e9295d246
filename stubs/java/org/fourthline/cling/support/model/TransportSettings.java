// Stand-in for Cling's org.fourthline.cling.support.model.TransportSettings (Cling is not served):
// the GetTransportSettings answer (PlayMode, RecQualityMode).
package org.fourthline.cling.support.model;

public final class TransportSettings {
    private final String playMode;
    private final String recQualityMode;

    /**
     * These are strings in this stub, whereas Cling's TransportSettings uses PlayMode and
     * RecordQualityMode enums.
     */
    public TransportSettings(String playMode, String recQualityMode) {
        this.playMode = playMode;
        this.recQualityMode = recQualityMode;
    }

    public String getPlayMode() {
        return playMode;
    }

    public String getRecQualityMode() {
        return recQualityMode;
    }
}
