package com.whl.quickjs.wrapper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the QuickJS engine's Java wrapper (served as wang.harlon.quickjs:wrapper-java, but
 * with no native library for Linux, so its QuickJSContext.create() throws). It holds the members
 * the app calls and hands the scripts on to Rhino (org.mozilla:rhino, ES6 language level,
 * interpreted).
 * <p>
 * Rhino has no ES modules: evaluateModule rewrites a module's import and export statements into
 * plain script (an import loads the named module once through the module loader; exports are
 * collected on an object). compileModule gives the module's text as bytes, and execute runs such
 * bytes as script text; QuickJS's own bytecode can't be run here and fails as a script error.
 * <p>
 * These classes shadow the jar's classes of the same names: javac compiles the sources in place of
 * the jar's classes, target/classes comes before the jar at run time, and nothing here refers to
 * a class that only the jar has.
 */
public class QuickJSContext {

    /** Receives the script's console output. */
    public interface Console {
        void log(String info);

        void info(String info);

        void warn(String info);

        void error(String info);
    }

    /** Supplies the modules that a module imports: their normalized names and their code. */
    public abstract static class BytecodeModuleLoader {
        /** The name of the module imported as moduleName from the module baseName. */
        public String moduleNormalizeName(String baseName, String moduleName) {
            if (!moduleName.startsWith(".") || baseName == null) return moduleName;
            int slash = baseName.lastIndexOf('/');
            String path = (slash < 0 ? "" : baseName.substring(0, slash + 1)) + moduleName;
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                if (part.equals(".")) continue;
                if (part.equals("..") && !parts.isEmpty()) parts.remove(parts.size() - 1);
                else parts.add(part);
            }
            return String.join("/", parts);
        }

        /** The module's code, as compileModule gives it. */
        public abstract byte[] getModuleBytecode(String moduleName);
    }

    private static final Pattern IMPORT = Pattern.compile("(?m)^[ \\t]*import\\s+(?:([\\w$]+)\\s*,?\\s*)?(?:\\*\\s*as\\s+([\\w$]+)\\s*)?(?:\\{([^}]*)\\}\\s*)?(?:from\\s*)?(['\"])([^'\"]+)\\4\\s*;?");
    private static final Pattern EXPORT_DEFAULT = Pattern.compile("(?m)^([ \\t]*)export\\s+default\\s+");
    private static final Pattern EXPORT_DECLARATION = Pattern.compile("(?m)^([ \\t]*)export\\s+(function\\s*\\*?|const|let|var)\\s+([\\w$]+)");
    private static final Pattern EXPORT_LIST = Pattern.compile("(?m)^[ \\t]*export\\s*\\{([^}]*)\\}\\s*;?");

    private ScriptableObject scope;
    private Console console;
    private BytecodeModuleLoader moduleLoader;
    private final Map<String, Scriptable> modules = new HashMap<>();
    private int imports;

    protected QuickJSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            ScriptableObject consoleObject = (ScriptableObject) cx.newObject(scope);
            for (String level : new String[]{"log", "info", "warn", "error", "debug"}) {
                consoleObject.put(level, consoleObject, new ConsoleFunction(level));
            }
            scope.put("console", scope, consoleObject);
        } finally {
            Context.exit();
        }
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setOptimizationLevel(-1);
        return cx;
    }

    public void setConsole(Console console) {
        this.console = console;
    }

    public void setModuleLoader(BytecodeModuleLoader moduleLoader) {
        this.moduleLoader = moduleLoader;
    }

    public Object evaluate(String script) {
        return evaluate(script, "undefined.js");
    }

    public Object evaluate(String script, String fileName) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope(), script, fileName, 1, null));
        } finally {
            Context.exit();
        }
    }

    /** Runs code given by compileModule (or a loader) as script text. */
    public Object execute(byte[] code) {
        return evaluate(new String(code, StandardCharsets.UTF_8), "bytecode.js");
    }

    public byte[] compileModule(String source, String moduleName) {
        return source.getBytes(StandardCharsets.UTF_8);
    }

    public Object evaluateModule(String source) {
        return evaluateModule(source, "undefined.js");
    }

    /** Runs the module and returns the object holding its exports. */
    public Object evaluateModule(String source, String moduleName) {
        return toJava(runModule(source, moduleName));
    }

    public JSObject getGlobalObject() {
        return new ScriptObject(this, scope());
    }

    public JSObject createNewJSObject() {
        Context cx = enter();
        try {
            return new ScriptObject(this, cx.newObject(scope()));
        } finally {
            Context.exit();
        }
    }

    public Object getProperty(JSObject object, String name) {
        return object.getProperty(name);
    }

    public void setProperty(JSObject object, String name, Object value) {
        object.setProperty(name, value);
    }

    /** The JSON text as script values. */
    public Object parse(String json) {
        Context cx = enter();
        try {
            return toJava(NativeJSON.parse(cx, scope(), json, new EmptyReviver()));
        } finally {
            Context.exit();
        }
    }

    public void destroy() {
        modules.clear();
        scope = null;
    }

    private ScriptableObject scope() {
        if (scope == null) throw new IllegalStateException("QuickJSContext was destroyed");
        return scope;
    }

    private Scriptable runModule(String source, String moduleName) {
        Context cx = enter();
        try {
            Scriptable exports = cx.newObject(scope());
            modules.put(moduleName, exports);
            Function body = cx.compileFunction(scope(), "function(__import__, __exports__) {" + moduleToScript(source) + "\n}", moduleName, 1, null);
            body.call(cx, scope(), scope(), new Object[]{new ImportFunction(moduleName), exports});
            return exports;
        } finally {
            Context.exit();
        }
    }

    /** Rewrites the module's import and export statements as plain script over its two arguments. */
    private String moduleToScript(String source) {
        StringBuffer out = new StringBuffer();
        Matcher m = IMPORT.matcher(source);
        while (m.find()) {
            String module = "__module" + (imports++) + "__";
            StringBuilder s = new StringBuilder("var ").append(module).append(" = __import__('").append(m.group(5)).append("');");
            if (m.group(1) != null) s.append(" var ").append(m.group(1)).append(" = ").append(module).append("['default'];");
            if (m.group(2) != null) s.append(" var ").append(m.group(2)).append(" = ").append(module).append(";");
            if (m.group(3) != null) {
                for (String name : m.group(3).split(",")) {
                    String[] alias = name.trim().split("\\s+as\\s+");
                    if (alias[0].isEmpty()) continue;
                    s.append(" var ").append(alias[alias.length - 1]).append(" = ").append(module).append("['").append(alias[0]).append("'];");
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(s.toString()));
        }
        m.appendTail(out);
        String script = EXPORT_DEFAULT.matcher(out).replaceAll("$1__exports__['default'] = ");
        StringBuilder tail = new StringBuilder();
        m = EXPORT_DECLARATION.matcher(script);
        while (m.find()) tail.append("\n__exports__['").append(m.group(3)).append("'] = ").append(m.group(3)).append(";");
        script = m.replaceAll("$1$2 $3");
        out = new StringBuffer();
        m = EXPORT_LIST.matcher(script);
        while (m.find()) {
            for (String name : m.group(1).split(",")) {
                String[] alias = name.trim().split("\\s+as\\s+");
                if (!alias[0].isEmpty()) tail.append("\n__exports__['").append(alias[alias.length - 1]).append("'] = ").append(alias[0]).append(";");
            }
            m.appendReplacement(out, "");
        }
        m.appendTail(out);
        return out.append(tail).toString();
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) return null;
        if (value instanceof NativeJavaObject) return ((NativeJavaObject) value).unwrap();
        if (value instanceof ConsString || value instanceof CharSequence) return value.toString();
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        if (value instanceof NativeArray) return new ScriptArray(this, (NativeArray) value);
        if (value instanceof Function) return new ScriptFunction(this, (Function) value, scope());
        if (value instanceof Scriptable) return new ScriptObject(this, (Scriptable) value);
        return value;
    }

    Object toScript(Object value) {
        if (value == null) return null;
        if (value instanceof ScriptObject) return ((ScriptObject) value).object;
        if (value instanceof JSCallFunction) return new CallbackFunction((JSCallFunction) value, null);
        if (value instanceof Class) return staticMethods((Class<?>) value);
        if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return Context.javaToJS(value, scope());
    }

    private Scriptable staticMethods(Class<?> type) {
        Context cx = enter();
        try {
            Scriptable object = cx.newObject(scope());
            for (Method method : type.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(JSMethod.class)) {
                    object.put(method.getName(), object, new CallbackFunction(null, method));
                }
            }
            return object;
        } finally {
            Context.exit();
        }
    }

    String stringify(Scriptable object) {
        Context cx = enter();
        try {
            Object json = NativeJSON.stringify(cx, scope(), object, null, null);
            return json instanceof Undefined ? null : json.toString();
        } finally {
            Context.exit();
        }
    }

    /** A Java callback (or static method) called from the script with Java arguments. */
    private final class CallbackFunction extends BaseFunction {
        private final JSCallFunction callback;
        private final Method method;

        CallbackFunction(JSCallFunction callback, Method method) {
            this.callback = callback;
            this.method = method;
        }

        @Override
        public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            Object[] javaArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) javaArgs[i] = toJava(args[i]);
            try {
                Object result;
                if (callback != null) {
                    result = callback.call(javaArgs);
                } else {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] callArgs = new Object[types.length];
                    for (int i = 0; i < types.length && i < javaArgs.length; i++) {
                        callArgs[i] = types[i] == String.class && javaArgs[i] != null ? javaArgs[i].toString() : javaArgs[i];
                    }
                    result = method.invoke(null, callArgs);
                }
                return toScript(result);
            } catch (ReflectiveOperationException e) {
                throw Context.reportRuntimeError(String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    /** The module's import: loads the named module once through the module loader. */
    private final class ImportFunction extends BaseFunction {
        private final String baseName;

        ImportFunction(String baseName) {
            this.baseName = baseName;
        }

        @Override
        public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            String name = Context.toString(args[0]);
            if (moduleLoader != null) name = moduleLoader.moduleNormalizeName(baseName, name);
            Scriptable exports = modules.get(name);
            if (exports != null) return exports;
            if (moduleLoader == null) throw Context.reportRuntimeError("no module loader for " + name);
            byte[] code = moduleLoader.getModuleBytecode(name);
            if (code == null) throw Context.reportRuntimeError("module not found: " + name);
            return runModule(new String(code, StandardCharsets.UTF_8), name);
        }
    }

    /** console.log and its kin, joined with spaces and handed to the Console. */
    private final class ConsoleFunction extends BaseFunction {
        private final String level;

        ConsoleFunction(String level) {
            this.level = level;
        }

        @Override
        public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            StringBuilder text = new StringBuilder();
            for (Object arg : args) {
                if (text.length() > 0) text.append(' ');
                text.append(arg instanceof Scriptable && !(arg instanceof Function) ? stringify((Scriptable) arg) : Context.toString(arg));
            }
            Console out = console;
            if (out == null) return Undefined.instance;
            switch (level) {
                case "info":
                    out.info(text.toString());
                    break;
                case "warn":
                    out.warn(text.toString());
                    break;
                case "error":
                    out.error(text.toString());
                    break;
                default:
                    out.log(text.toString());
                    break;
            }
            return Undefined.instance;
        }
    }

    private static final class EmptyReviver extends BaseFunction {
        @Override
        public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            return args[1];
        }
    }

    /** A Rhino object seen as a JSObject. */
    static class ScriptObject implements JSObject {
        final QuickJSContext context;
        final Scriptable object;

        ScriptObject(QuickJSContext context, Scriptable object) {
            this.context = context;
            this.object = object;
        }

        @Override
        public void setProperty(String name, Object value) {
            Context.enter();
            try {
                ScriptableObject.putProperty(object, name, context.toScript(value));
            } finally {
                Context.exit();
            }
        }

        @Override
        public Object getProperty(String name) {
            return context.toJava(ScriptableObject.getProperty(object, name));
        }

        @Override
        public JSFunction getJSFunction(String name) {
            Object value = ScriptableObject.getProperty(object, name);
            return value instanceof Function ? new ScriptFunction(context, (Function) value, object) : null;
        }

        @Override
        public String stringify() {
            return context.stringify(object);
        }

        @Override
        public String toString() {
            return stringify();
        }
    }

    /** A Rhino function seen as a JSFunction, called on the object it was read from. */
    static final class ScriptFunction extends ScriptObject implements JSFunction {
        private final Scriptable owner;

        ScriptFunction(QuickJSContext context, Function function, Scriptable owner) {
            super(context, function);
            this.owner = owner;
        }

        @Override
        public Object call(Object... args) {
            Context cx = enter();
            try {
                Object[] scriptArgs = new Object[args == null ? 0 : args.length];
                for (int i = 0; i < scriptArgs.length; i++) scriptArgs[i] = context.toScript(args[i]);
                Scriptable scope = ScriptableObject.getTopLevelScope(object);
                return context.toJava(((Function) object).call(cx, scope, owner, scriptArgs));
            } finally {
                Context.exit();
            }
        }
    }

    static final class ScriptArray extends ScriptObject implements JSArray {
        ScriptArray(QuickJSContext context, NativeArray array) {
            super(context, array);
        }

        @Override
        public int length() {
            return (int) ((NativeArray) object).getLength();
        }

        @Override
        public Object get(int index) {
            return context.toJava(ScriptableObject.getProperty(object, index));
        }
    }
}
