/*
 * Runs one of two jobs chosen by mode. Mode 0 copies the bundled video proxy binary into the cache
 * when it is absent and relaunches it through shell commands; any other mode dismisses the loading
 * indicator.
 */
package unnamed;

import java.io.File;

public final class ProxyStarterTask implements Runnable {
    /**
     * Shared instances for the two modes, ready to post as Runnables.
     */
    public static final ProxyStarterTask STARTER = new ProxyStarterTask(0);
    public static final ProxyStarterTask FALLBACK = new ProxyStarterTask(1);
    public final int mode;

    public ProxyStarterTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Extract the bundled proxy binary if missing, then restart it
                File file = FileUtils.cacheFile("go_proxy_video");
                if (!file.exists()) {
                    FileUtils.copy(NullChecks.openResource("go_proxy_video"), file);
                }
                Assertions.runCommand("killall -9 go_proxy_video");
                Assertions.runCommand("nohup " + file);
                break;
            default:
                ToastLogger.dismissLoading();
                break;
        }
    }
}
