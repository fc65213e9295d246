package unnamed;

import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public final class LogHandlers {
    // Replaces all handlers of the root logger with the given non-null handlers.
    public static void setHandlers(Handler... handlers) {
        // The empty name addresses the root logger.
        Logger logger = LogManager.getLogManager().getLogger("");
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        // Null entries are skipped; passing no handlers leaves the root logger with none at all.
        for (Handler handler : handlers) {
            if (handler != null) {
                LogManager.getLogManager().getLogger("").addHandler(handler);
            }
        }
    }
}
