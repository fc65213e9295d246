/*
 * Sends QuickJS console output to the logger named "quickjs": error, info and warn log the text at
 * levels 6, 4 and 5, while log writes it through write with no level.
 */
package unnamed;

import com.whl.quickjs.wrapper.QuickJSContext;

public final class QuickJsConsole implements QuickJSContext.Console {
    @Override
    public final void error(String info) {
        LoggerRegistry.getLogger("quickjs").log(6, info);
    }

    @Override
    public final void info(String info) {
        LoggerRegistry.getLogger("quickjs").log(4, info);
    }

    @Override
    public final void log(String info) {
        LoggerRegistry.getLogger("quickjs").write(info);
    }

    @Override
    public final void warn(String info) {
        LoggerRegistry.getLogger("quickjs").log(5, info);
    }
}
