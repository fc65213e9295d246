package unnamed;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SelectiveProxySelectorTest {

    @Test
    public void onlyListedHostsGoThroughTheProxy() {
        SelectiveProxySelector selector = new SelectiveProxySelector();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", 7890));
        selector.proxy = proxy;
        selector.bypassHosts = List.of("video.example", ".*\\.cdn\\.test");

        assertEquals(List.of(proxy), selector.select(URI.create("http://api.video.example/list")));
        assertEquals(List.of(proxy), selector.select(URI.create("https://a1.cdn.test/x.m3u8")));
        assertEquals(List.of(Proxy.NO_PROXY), selector.select(URI.create("http://other.org/")));
        // The local server is never proxied, even when it matches an entry.
        selector.bypassHosts = List.of("127.0.0.1");
        assertEquals(List.of(Proxy.NO_PROXY), selector.select(URI.create("http://127.0.0.1:9978/")));
    }
}
