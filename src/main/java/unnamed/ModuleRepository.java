/*
 * Caches script texts by address in a concurrent map: the first load reads through
 * Assertions.toUrl, and later loads return the kept text. One shared instance lives in Holder and
 * is created when Holder is first used.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The code of the JavaScript spiders and of the modules they import, by address (http(s), file
 * or assets://, as Assertions.toUrl reads them), fetched once and kept. A text that starts with
 * "//bb" is compiled QuickJS code, Base64 after that mark; toBytecode gives its bytes.
 */
public final class ModuleRepository {
    public final ConcurrentHashMap<String, String> scripts = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final ModuleRepository instance = new ModuleRepository();
    }

    /** The text at this address; "" when it can't be read (that is not kept, so a later load tries again). */
    public String load(String name) {
        String script = scripts.get(name);
        // Two threads that miss at the same moment may both fetch; the later put overwrites the
        // earlier one with its own text.
        if (script != null) return script;
        try {
            script = Assertions.toUrl(name);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (script == null) return "";
        if (!script.isEmpty()) scripts.put(name, script);
        return script;
    }

    /** The bytes of a "//bb" text. */
    public byte[] toBytecode(String script) {
        // substring(4) skips the four-character mark; a text shorter than four characters throws.
        return Base64.decode(script.substring(4), Base64.DEFAULT);
    }
}
