// Stand-in for Cling's org.fourthline.cling.support.avtransport.AVTransportException (Cling is not served):
// an AVTransport action failure with its UPnP error code (e.g. 701 transition not available,
// 710 seek mode not supported, 711 illegal seek target, 716 resource not found), answered as a SOAP fault. Unchecked, so that
// every transport action can fail with it, as in the Kotlin library whose interface the app copied.
package org.fourthline.cling.support.avtransport;

/**
 * Cling's AVTransportException extends the checked ActionException, while this stub extends
 * RuntimeException.
 */
public class AVTransportException extends RuntimeException {
    private final int errorCode;

    public AVTransportException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
