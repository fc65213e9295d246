/*
 * Starts local HTTP servers on the first free ports found by counting upward, and builds URLs that
 * point at the instance server. The instance server tries ports starting at 9978, and the static
 * server2, shared by all instances, tries ports starting at 9985.
 */
package unnamed;

import android.util.Log;

/**
 * 单例模式的扫码服务器管理器
 * 负责启动和管理 Web 服务器
 */
public final class ScanServerManager {

    /**
     * After each failed attempt, startServer raises this port by one. When a start succeeds it
     * holds the bound port, and buildUrl reads it.
     */
    public int port = 9978;
    public static int sharedPort = 9985;
    public static ResponseFactory server2;
    public ResponseFactory server;

    /**
     * 静态内部类 - 持有单例实例
     */
    public static final class Holder {
        /**
         * Created when Holder is first loaded, so that access triggers construction.
         */
        public static volatile ScanServerManager INSTANCE = new ScanServerManager();
    }

    /**
     * 启动 Web 服务器
     */
    public void startServer() {
        // 启动本地服务器
        if (server != null) return;
        boolean started = false;
        do {
            try {
                server = new ResponseFactory(port);
                PathShape.port = port;
                server.start();
                started = true;
            } catch (Exception e) {
                // Stops a server that was built but failed to start, so the next port is tried
                // from a null server.
                if (server != null) {
                    server.stop();
                    server = null;
                }
                port++;
            }
        } while (!started && port < 9999);
        // server2 is static, so only the first manager that reaches this point starts it.
        if (server2 == null) {
            int port2 = sharedPort;
            // Tries ports up to 9999. If all of them fail, server2 stays null and sharedPort keeps
            // its old value.
            while (port2 < 10000) {
                try {
                    server2 = new ResponseFactory(port2);
                    server2.start();
                    sharedPort = port2;
                    Log.d("Server", "扫码服务已启动，端口: " + sharedPort);
                    return;
                } catch (Exception e) {
                    if (server2 != null) {
                        server2.stop();
                        server2 = null;
                    }
                    port2++;
                }
            }
        }
    }
    /**
     * 构建服务器 URL
     */
    public String buildUrl(boolean localhost) {
        return FragmentVisibilityUtils.startBuilder("http://")
                .append(localhost ? "127.0.0.1" : NullChecks.server())
                .append(":")
                .append(port)
                .toString();
    }
    public String buildTabUrl(int tabIndex) {
        return buildUrl(false) + "?tab=" + tabIndex;
    }
    public String buildPathUrl(String path) {
        return buildUrl(true) + "/" + path;
    }
}
