/*
 * Immutable host-and-port value with a trimmed host. Instances compare equal only when both the
 * host and the port match.
 */
package unnamed;

import java.net.InetSocketAddress;

public final class HostAddress {
    public final String host;
    public final int port;

    public final InetSocketAddress toInetSocketAddress() {
        // The InetSocketAddress(String, int) constructor tries to resolve the host name, and it
        // rejects ports outside 0–65535.
        return new InetSocketAddress(host, port);
    }

    public HostAddress(String str, int i) {
        if (str == null) {
            throw new IllegalArgumentException("Host is null");
        }

        // Trimming makes " example " and "example" equal, with the same hash.
        this.host = str.trim();
        this.port = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || HostAddress.class != obj.getClass()) {
            return false;
        } else {
            HostAddress hostAddress = (HostAddress) obj;
            if (!this.host.equals(hostAddress.host)) {
                return false;
            }

            return this.port == hostAddress.port;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the host's hash × 31 plus the port.
        return (this.host.hashCode() * 31) + this.port;
    }

    @Override
    public final String toString() {
        return this.host + ":" + this.port;
    }
}
