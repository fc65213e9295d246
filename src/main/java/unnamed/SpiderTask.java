/*
 * Runs one of two jobs chosen by kind. Kind 0 loads home recommendations for the current site, and
 * any other kind prepares a QuickJS spider. For kind 0, the site type picks the fetch path: a Java
 * Spider for type 3, the sink's request for type 4, and a direct HTTP call otherwise. A non-empty
 * result is cached in AppPrefs as JSON, and an empty one is filled from that cache when it can be.
 * For other kinds, the spider's context is built on first use, then its script and the spider.js
 * wrapper are evaluated and the __JS_SPIDER__ object is stored on the spider.
 */
package unnamed;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.ixtevex.android.tv.App;
import com.ixtevex.quickjs.method.Global;
import com.ixtevex.quickjs.method.Local;
import com.whl.quickjs.wrapper.JSMethod;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SpiderTask implements Callable {
   public final int kind;
   public final Object payload;

   @Override
   public final Object call() throws Exception {
        int kind = this.kind;
        // Only 0 selects the home-load path; every other value falls to default.
        switch (kind) {
            case 0:
                final RenderSink sink = (RenderSink) this.payload;
                Objects.requireNonNull(sink);
                SiteConfig site = AppEnv.Updater.SiteRepository.current();

                DetailData result;
                // For type 3 the result falls back in steps: homeContent first, then
                // homeVideoContent, then category lists, each tried only while the video list is
                // still empty.
                if (site.getType() == 3) {
                    Spider spider = AppEnv.Updater.SiteRepository.createSpider(site);
                    String content = spider.homeContent(true);
                    SpiderDebug.log(content);
                    AppEnv.Updater.SiteRepository.markLoaded(site);
                    result = DetailData.parseLenient(content);

                    if (result.getVideos().size() == 0) {
                        content = spider.homeVideoContent();
                        SpiderDebug.log(content);
                        result.setVideos(DetailData.parseLenient(content).getVideos());
                    }

                    if (result.getVideos().size() == 0) {
                        SpiderDebug.log("homeUrl 为空或无推荐数据，尝试从分类接口获取推荐");
                        // Categories are tried in this fixed order, and the first one that returns
                        // any videos wins. An exception in one category is logged and the loop
                        // moves on to the next.
                        String[] categories = new String[]{"2", "1", "3", "4"};
                        HashMap<String, String> extend = new HashMap<>();
                        int i = 0;

                        while (i < categories.length) {
                            String categoryId = categories[i];

                            try {
                                String categoryContent = spider.categoryContent(categoryId, "1", true, extend);
                                // Math.min keeps substring within bounds when the content is
                                // shorter than 100 characters.
                                SpiderDebug.log("尝试分类ID=" + categoryId + ": " + categoryContent.substring(0, Math.min(100, categoryContent.length())));
                                DetailData categoryResult = DetailData.parseLenient(categoryContent);
                                if (categoryResult.getVideos() != null && !categoryResult.getVideos().isEmpty()) {
                                    // Shuffling a copy leaves the parsed list untouched; at most
                                    // 10 random videos are kept, so 25 yields 10 and 4 yields all
                                    // 4.
                                    ArrayList shuffled = new ArrayList<>(categoryResult.getVideos());
                                    Collections.shuffle(shuffled);
                                    int randomCount = Math.min(10, shuffled.size());
                                    List randomVideos = shuffled.subList(0, randomCount);
                                    result.setVideos(randomVideos);
                                    SpiderDebug.log("从分类 " + categoryId + " 随机选择 " + randomCount + " 条推荐数据");
                                    break;
                                }
                            } catch (Exception e) {
                                SpiderDebug.log("分类 " + categoryId + " 获取失败: " + e.getMessage());
                            }

                            ++i;
                        }
                    }
                } else if (site.getType() == 4) {
                    // Type 4 asks the sink for data with filter=true.
                    ParamMap<String, String> params = new ParamMap<>();
                    params.put("filter", "true");
                    String json = sink.requestWithParams(site, params, false);
                    SpiderDebug.log(json);
                    result = DetailData.parseLenient(json);
                } else {
                    // Other types fetch site.getApi() with the site headers and parse the body
                    // according to the type. Only this branch hands the result to sink.saveResult.
                    String body = HttpClientFactory.newCall2(site.getApi(), site.getHeaders()).execute().body().string();
                    SpiderDebug.log(body);
                    result = DetailData.parseByMode(site.getType(), body);
                    sink.saveResult(site, result);
                }

                // Only a non-empty list overwrites the cache, so an empty fetch never erases the
                // last good recommendations.
                if (result.getVideos() != null && !result.getVideos().isEmpty()) {
                    // 保存推荐数据到缓存（仅在有效数据时保存）
                    try {
                        if (result.getVideos() != null && !result.getVideos().isEmpty()) {
                            String jsonData = App.instance.gson.toJson(result.getVideos());
                            AppPrefs.put("home_recommend_cache", jsonData);
                            SpiderDebug.log("保存首页推荐缓存, 数据量: " + result.getVideos().size());
                        }
                    } catch (Exception e) {
                        SpiderDebug.log("保存首页推荐缓存失败: " + e.getMessage());
                    }
                    SpiderDebug.log("保存推荐数据到缓存，数据量: " + result.getVideos().size());
                } else {
                    SpiderDebug.log("推荐数据为空，尝试使用缓存填充");
                    // 尝试从缓存中读取数据
                    DetailData cachedResult = null;
                    try {
                        // The default "" stands for no cache and leads to the isEmpty branch.
                        String cachedJson = AppPrefs.getString("home_recommend_cache", "");
                        SpiderDebug.log("尝试读取缓存数据，长度: " + cachedJson.length());
                        if (!cachedJson.isEmpty()) {
                            SpiderDebug.log("缓存数据前100字符: " + cachedJson.substring(0, Math.min(100, cachedJson.length())));
                            // The type token gives gson the list element type to deserialize into.
                            List cachedItems = (List) App.instance.gson.fromJson(cachedJson, new ListTypeToken().getType());
                            if (cachedItems != null && !cachedItems.isEmpty()) {
                                cachedResult = new DetailData();
                                cachedResult.setVideos(cachedItems);
                                SpiderDebug.log("成功读取首页推荐缓存，数据量: " + cachedItems.size());
                            } else {
                                SpiderDebug.log("首页推荐缓存解析后数据为空");
                            }
                        } else {
                            SpiderDebug.log("首页推荐缓存为空");
                        }
                    } catch (Exception e) {
                        SpiderDebug.log("读取首页推荐缓存失败: " + e.getMessage());
                        e.printStackTrace();
                    }

                    // If the cache yields nothing, the empty result is returned unchanged.
                    if (cachedResult != null && cachedResult.getVideos() != null && !cachedResult.getVideos().isEmpty()) {
                        result.setVideos(cachedResult.getVideos());
                        SpiderDebug.log("使用缓存填充推荐数据: " + cachedResult.getVideos().size() + " 项");
                    } else {
                        return result;
                    }
                }

                return result;
            default:
                com.ixtevex.quickjs.crawler.Spider spider = (com.ixtevex.quickjs.crawler.Spider)this.payload;
                // The context is built only once per spider; later calls reuse it along with its
                // globals and module loader.
                if (spider.context == null) {
                    spider.context = QuickJSContext.create();
                    spider.context.setConsole(new QuickJsConsole());
                    spider.context.evaluate(FileUtils.readText(NullChecks.openResource("js/lib/http.js")));
                    Global global = new Global(spider.context, spider.executor);
                    Method[] methodList = Global.class.getMethods();

                    // 遍历方法列表
                    for (Method method : methodList) {
                        // 判断此方法是否加了 @JSMethod 注解
                        if (method.isAnnotationPresent(JSMethod.class)) {
                            global.context.getGlobalObject().setProperty(method.getName(), new ReflectiveCallFunction(method, global));
                        }
                    }
                    spider.context.getGlobalObject().setProperty("local", Local.class);
                    spider.context.setModuleLoader(new SpiderModuleLoader(spider));
                }

                // The optional class loader supplies com.github.catvod.js.Method as a jsapi
                // object. With no inner classes it is constructed with the context and registered
                // as an instance; otherwise it is registered through registerJsApi. Any failure is
                // printed and loading continues without it.
                if (spider.classLoader != null) {
                    try {
                        JSObject jsapi = spider.context.createNewJSObject();
                        Class<?> jsmodule = spider.classLoader.loadClass("com.github.catvod.js.Method");
                        Class<?>[] inners = jsmodule.getDeclaredClasses();
                        spider.context.getGlobalObject().setProperty("jsapi", jsapi);
                        if (inners.length == 0) spider.registerJsApiWithInstance(jsmodule, jsapi, jsmodule.getDeclaredConstructor(QuickJSContext.class).newInstance(spider.context));
                        if (inners.length >= 1) spider.registerJsApi(jsmodule, jsapi);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                String js = ModuleRepository.Holder.instance.load(spider.key);
                // A script that can't be read ("", a 404 answer included) loads no spider.
                if (js.isEmpty()) throw new IllegalStateException("No script at " + spider.key);
                // Scripts starting with "//bb" are converted by toBytecode and executed. Other
                // scripts are evaluated as a module, with __JS_SPIDER__ rewritten to
                // globalThis.__JS_SPIDER__ so the wrapper and the lookup below can reach it.
                if (js.startsWith("//bb")) spider.context.execute(ModuleRepository.Holder.instance.toBytecode(js));
                else spider.context.evaluateModule(js.replace("__JS_SPIDER__", "globalThis.__JS_SPIDER__"), spider.key);
                // The wrapper text is a format string, and spider.key fills its placeholder.
                spider.context.evaluateModule(String.format(FileUtils.readText(NullChecks.openResource("js/lib/spider.js")), spider.key));
                // ready is set only for bytecode scripts or scripts that mention __jsEvalReturn;
                // otherwise it is left as it was.
                if (js.startsWith("//bb") || js.contains("__jsEvalReturn")) spider.ready = true;
                spider.spiderObject = (JSObject) spider.context.getProperty(spider.context.getGlobalObject(), "__JS_SPIDER__");

                // The result lives on the spider object, so this path returns null.
                return null;
        }
   }

   public SpiderTask(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }
}
