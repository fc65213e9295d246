/*
 * Chooses a proxy for each URI. Hosts that match an entry in bypassHosts go through the configured
 * proxy, and all other hosts connect directly. Both fields are public and mutable and are read
 * afresh on every select call.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class SelectiveProxySelector extends ProxySelector {
    public List<String> bypassHosts;
    public Proxy proxy;

    // 实现父类的关键方法
    @Override
    public final List<Proxy> select(URI uri) {
        Proxy selected;
        // 根据指定URL返回需要的代理
        if (proxy != null && bypassHosts != null && !bypassHosts.isEmpty() && uri.getHost() != null && !"127.0.0.1".equals(uri.getHost())) {
            boolean useProxy = false;
            for (String h : bypassHosts) {
                try {
                    // An entry matches if the host contains it as a substring or, failing that,
                    // matches it as a whole regular expression. For example, the entry example.com
                    // matches cdn.example.com.
                    if (uri.getHost().contains(h)) {
                        useProxy = true;
                        break;
                    }
                    if (uri.getHost().matches(h)) {
                        useProxy = true;
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
            if (useProxy) {
                // 匹配的主机使用代理
                selected = proxy;
            } else {
                // 不使用代理
                selected = Proxy.NO_PROXY;
            }
        } else {
            // 不使用代理
            selected = Proxy.NO_PROXY;
        }
        return Collections.singletonList(selected);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

}
