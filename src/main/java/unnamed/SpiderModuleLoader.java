/*
 * Supplies module names and bytecode to a QuickJS context for a Spider. Imports are resolved as
 * URIs against the importing module, and each module's source is loaded from the shared
 * ModuleRepository before it is converted.
 */
package unnamed;

import androidx.media3.common.util.UriUtil;

import com.ixtevex.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.QuickJSContext;

public final class SpiderModuleLoader extends QuickJSContext.BytecodeModuleLoader {


    public final Spider spider;

    public SpiderModuleLoader(Spider spider) {
        this.spider = spider;
    }

    @Override
    public final String moduleNormalizeName(String baseName, String moduleName) {
        // For example, base a/b.js with module name ./c.js resolves to a/c.js.
        return UriUtil.resolve(baseName, moduleName);
    }

    @Override
    public final byte[] getModuleBytecode(String moduleName) {
        String script = ModuleRepository.Holder.instance.load(moduleName);
        // sources starting with "//bb" are converted directly instead of being compiled
        return script.startsWith("//bb") ? ModuleRepository.Holder.instance.toBytecode(script) : spider.context.compileModule(script, moduleName);
    }
}
