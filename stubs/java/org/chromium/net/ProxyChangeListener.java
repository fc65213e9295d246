package org.chromium.net;

/**
 * Stand-in for Cronet's internal ProxyChangeListener (part of the Chromium network stack, which is
 * not on the class path): it reads the JVM's current proxy settings and hands a change on to its
 * observer. DispatchRunnable5's default case runs do__4 on the posted listener.
 */
public final class ProxyChangeListener {
    /** Told the new proxy host and port ("" and -1 when no proxy is set). */
    public interface Observer {
        void onProxyChanged(String host, int port);
    }

    public final Observer observer;
    public String host = "";
    public int port = -1;

    public ProxyChangeListener(Observer observer) {
        this.observer = observer;
    }

    /** Re-reads http.proxyHost/http.proxyPort and tells the observer when they changed. */
    public static void do__4(ProxyChangeListener listener) {
        String host = System.getProperty("http.proxyHost", "");
        int port;
        try {
            port = host.isEmpty() ? -1 : Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (host.equals(listener.host) && port == listener.port) return;
        listener.host = host;
        listener.port = port;
        if (listener.observer != null) listener.observer.onProxyChanged(host, port);
    }
}
