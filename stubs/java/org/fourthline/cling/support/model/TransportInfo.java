// Stand-in for Cling's org.fourthline.cling.support.model.TransportInfo (Cling is not served):
// the GetTransportInfo answer (CurrentTransportState, CurrentTransportStatus, CurrentSpeed).
package org.fourthline.cling.support.model;

public final class TransportInfo {
    /** STOPPED, PLAYING, PAUSED_PLAYBACK, TRANSITIONING or NO_MEDIA_PRESENT. */
    private final String currentTransportState;
    private final String currentTransportStatus;
    private final String currentSpeed;

    /**
     * In this stub state and status are plain strings, whereas Cling's TransportInfo gives
     * TransportState and TransportStatus enums.
     */
    public TransportInfo(String currentTransportState, String currentTransportStatus, String currentSpeed) {
        this.currentTransportState = currentTransportState;
        this.currentTransportStatus = currentTransportStatus;
        this.currentSpeed = currentSpeed;
    }

    public String getCurrentTransportState() {
        return currentTransportState;
    }

    public String getCurrentTransportStatus() {
        return currentTransportStatus;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }
}
