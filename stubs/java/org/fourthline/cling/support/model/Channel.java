// Stand-in for Cling's org.fourthline.cling.support.model.Channel (Cling is not served):
// the RenderingControl audio channel names; the renderer uses only Master.
package org.fourthline.cling.support.model;

/**
 * In this stub only Master exists, while Cling's Channel also lists LF, RF and the other speaker
 * channels.
 */
public enum Channel {
    Master
}
