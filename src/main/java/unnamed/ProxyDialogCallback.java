/*
 * Passes the accepted proxy address to the screen behind the dialog.
 */
package unnamed;

/**
 * The screen behind ProxyDialog: it is handed the proxy address that the dialog accepts.
 */
public interface ProxyDialogCallback {
    void setProxy(String proxy);
}
