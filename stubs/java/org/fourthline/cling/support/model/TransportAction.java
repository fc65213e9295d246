// Stand-in for Cling's org.fourthline.cling.support.model.TransportAction (Cling is not served):
// the AVTransport actions that a transport state allows (CurrentTransportActions).
package org.fourthline.cling.support.model;

/**
 * Record is missing here, although Cling's TransportAction has it.
 */
public enum TransportAction {
    Play, Stop, Pause, Seek, Next, Previous
}
