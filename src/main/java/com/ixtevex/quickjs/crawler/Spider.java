/*
 * Adapts the spider API onto a QuickJS script. The constructor makes a single-thread executor and
 * waits until SpiderTask has run on it; every later method wraps its work in a Callable and waits
 * on submit, so the context and spiderObject are only touched from that one thread. Java arguments
 * reach the script directly or are first converted by SpiderCallable on the same thread, and
 * results come back as strings. destroy queues the teardown behind the script's own destroy call.
 */
package com.ixtevex.quickjs.crawler;

import android.content.Context;

import com.whl.quickjs.wrapper.JSMethod;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ReflectiveCallFunction;
import unnamed.SpiderCallable;
import unnamed.SpiderTask;
import unnamed.TaskRunnable2;

/**
 * A JavaScript spider: the script kept for key (loaded by SpiderTask on the spider's own thread)
 * leaves its spider object in __JS_SPIDER__, whose functions init, home, homeVod, category, detail,
 * play, search, proxy and destroy answer the spider API's calls. Every script call runs on the
 * spider's single thread.
 */
public class Spider extends com.github.catvod.crawler.Spider {
    public final String key;
    public final ClassLoader classLoader;
    public final ExecutorService executor;
    public QuickJSContext context;
    /**
     * Null until the loading task sets it; call then answers "" for every function.
     */
    public JSObject spiderObject;
    public boolean ready;

    /** classLoader is the site's jar, whose com.github.catvod.js.Method becomes the global jsapi; may be null. */
    public Spider(String key, ClassLoader classLoader) throws Exception {
        this.key = key;
        this.classLoader = classLoader;
        // A single thread runs tasks in the order they were submitted, so two script calls never
        // overlap.
        this.executor = Executors.newSingleThreadExecutor();
        // Waiting here means a load failure reaches the constructor's caller as an
        // ExecutionException.
        submit(new SpiderTask(this, 1));
    }

    private <T> T submit(Callable<T> task) throws Exception {
        // Blocks the caller until the task ends; an exception thrown in the task comes back
        // wrapped in ExecutionException.
        return executor.submit(task).get();
    }

    /** Calls the spider object's function and answers its result as text ("" when it has none). */
    private String call(String function, Object... args) {
        try {
            return submit(() -> {
                if (spiderObject == null) return "";
                // A missing function answers "" rather than failing, e.g. a script without
                // homeVod.
                Object result = spiderObject.getJSFunction(function) == null ? null : spiderObject.getJSFunction(function).call(args);
                // JSObject results become JSON text; other values use toString, so true becomes
                // "true".
                if (result instanceof JSObject) return ((JSObject) result).stringify();
                return result == null ? "" : result.toString();
            });
        } catch (Exception e) {
            // Every failure, including one thrown inside the script, ends as "" for the caller.
            e.printStackTrace();
            return "";
        }
    }

    private Object parse(String json) throws Exception {
        // Turns JSON text into a script value on the spider thread; playerContent uses it for
        // vipFlags.
        return submit(new SpiderCallable(this, json, 2));
    }

    @Override
    public void init(Context context, String extend) {
        // A null extend is sent as "", so the script always gets a string.
        call("init", extend == null ? "" : extend);
    }

    @Override
    public String homeContent(boolean filter) {
        return call("home", filter);
    }

    @Override
    public String homeVideoContent() {
        return call("homeVod");
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            // The filter map is converted in a separate task on the spider thread before the call;
            // a null map becomes an empty one.
            Object extendObject = submit(new SpiderCallable(this, extend == null ? new HashMap<>() : extend, 1));
            return call("category", tid, pg, filter, extendObject);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        // Only the first id is passed to the script.
        return call("detail", ids.get(0));
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // vipFlags goes through JSONArray to JSON text and back into a script array, e.g.
            // ["a","b"].
            return call("play", flag, id, parse(new JSONArray(vipFlags).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        return call("search", key, quick);
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) {
        // The same script function as the two-argument search, with the page as its third
        // argument.
        return call("search", key, quick, pg);
    }

    @Override
    public Object[] proxyLocal(Map<String, String> params) {
        try {
            // Does not go through call: SpiderCallable kind 0 produces the array itself, and any
            // failure answers null.
            return (Object[]) submit(new SpiderCallable(this, params, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Lets the script clean up, then stops the spider's thread and drops its context. */
    @Override
    public void destroy() {
        // Runs first and waits, so the script's cleanup ends before the teardown task is queued.
        call("destroy");
        // execute, not submit: destroy returns without waiting, and the single thread still runs
        // this task after the destroy call.
        executor.execute(new TaskRunnable2(this, 12));
    }

    /** Binds the methods marked JSMethod of the jar's API class, called on instance, onto jsapi. */
    public void registerJsApiWithInstance(Class<?> type, JSObject jsapi, Object instance) {
        // getMethods lists public methods, inherited ones included; when two share a name, e.g.
        // overloads, the last one bound replaces the earlier.
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(JSMethod.class)) {
                // Static methods get a null receiver, instance methods get instance.
                jsapi.setProperty(method.getName(), new ReflectiveCallFunction(method, Modifier.isStatic(method.getModifiers()) ? null : instance));
            }
        }
    }

    /** Binds the static methods marked JSMethod of the jar's API class and of its inner classes onto jsapi. */
    public void registerJsApi(Class<?> type, JSObject jsapi) {
        registerStatic(type, jsapi);
        // getDeclaredClasses lists only direct member classes, so classes nested deeper are not
        // scanned; all land on the same jsapi object.
        for (Class<?> inner : type.getDeclaredClasses()) registerStatic(inner, jsapi);
    }

    private void registerStatic(Class<?> type, JSObject jsapi) {
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(JSMethod.class)) {
                jsapi.setProperty(method.getName(), new ReflectiveCallFunction(method, null));
            }
        }
    }
}
