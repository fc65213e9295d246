/*
 * Holds one selectable DNS-over-HTTPS server as plain data and converts it for use. dohUrl gives
 * the query URL with null turned into an empty string, and bootstrapHosts turns the listed IP
 * strings into addresses.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * A DNS-over-HTTPS server the user can choose: its name, its query URL (empty for the system
 * resolver) and the IP addresses of its host, which resolve it without a DNS lookup of its own.
 */
public final class BridgeMessage {
    public final String name;
    public final String url;
    public final List<String> ips;

    public BridgeMessage(String name, String url, List<String> ips) {
        this.name = name;
        this.url = url;
        this.ips = ips;
    }

    public String dohUrl() {
        return url == null ? "" : url;
    }

    /** The listed IP literals as addresses; an entry that is no IP literal is left out. */
    public List<InetAddress> bootstrapHosts() {
        List<InetAddress> hosts = new ArrayList<>();
        if (ips == null) return hosts;
        for (String ip : ips) {
            // Only strings made of hex digits, colons and dots go on to getByName. An entry that
            // still fails to parse is skipped by the catch below.
            if (ip == null || !ip.matches("[0-9a-fA-F:.]+")) continue;
            try {
                hosts.add(InetAddress.getByName(ip));
            } catch (UnknownHostException ignored) {
            }
        }
        return hosts;
    }
}
