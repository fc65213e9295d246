// Stand-in for Cling's org.fourthline.cling.support.model.DeviceCapabilities (Cling is not served):
// the GetDeviceCapabilities answer (PlayMedia, RecMedia, RecQualityModes).
package org.fourthline.cling.support.model;

public final class DeviceCapabilities {
    private final String playMedia;
    private final String recMedia;
    private final String recQualityModes;

    public DeviceCapabilities(String playMedia, String recMedia, String recQualityModes) {
        this.playMedia = playMedia;
        this.recMedia = recMedia;
        this.recQualityModes = recQualityModes;
    }

    public String getPlayMedia() {
        return playMedia;
    }

    public String getRecMedia() {
        return recMedia;
    }

    public String getRecQualityModes() {
        return recQualityModes;
    }
}
