/*
 * Bridges the Java Spider interface to a Python spider run under Chaquopy. The constructor starts
 * the Python runtime once per process and runs an inline script that registers an 'app' module of
 * wrapper functions. It then downloads Python source from the api URL and executes it to create
 * and init a Spider instance. Each content method turns its Java list or map arguments into JSON
 * text with Gson. When both appModule and spider exist, it calls the matching app wrapper, which
 * parses that JSON back into Python lists or dicts before calling the spider; otherwise it calls
 * the spider directly. Results become strings through pyResultToString, and every failure is
 * logged and replaced by a fixed default instead of being thrown.
 */
package com.ixtevex.android.tv.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chaquo.python.Kwarg;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.github.catvod.crawler.Spider;
import com.google.gson.Gson;
import com.ixtevex.android.tv.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HttpClientFactory;

/**
 * Python Spider兼容类
 * 通过app模块在Python端解析JSON参数后再调用实际的spider方法
 */
public class PythonSpiderCompatible extends Spider {
    
    /**
     * Handle to the process-wide Chaquopy runtime, set in the constructor. spider can only become
     * non-null after this is set, so methods that first check spider can use it.
     */
    public Python python;
    /**
     * Python Spider instance created by loadSpider. It stays null when the download, execution or
     * class lookup fails, and destroy resets it to null. While it is null, every content method
     * returns its default.
     */
    public PyObject spider;
    /**
     * The registered 'app' module holding the JSON-parsing wrappers. It is null if building the
     * module failed, and then every method falls back to calling spider directly.
     */
    public PyObject appModule;
    /**
     * Extension string handed to the Python spider's init inside loadSpider.
     */
    public String extend;
    /**
     * Serializes Java lists and maps into JSON text for the Python side; for example, the list of
     * ids 42 and 43 becomes the text ["42","43"].
     */
    public Gson gson;
    /**
     * Source URL that downloadPythonCode fetches the Python spider code from.
     */
    public String apiUrl;
    
    /**
     * All setup happens here, eagerly. A failing step is logged and ends construction early,
     * leaving spider null, so later calls return defaults instead of throwing. key is used only in
     * the log line below.
     */
    public PythonSpiderCompatible(String key, String api, String extend) {
        Log.d("PythonSpiderCompatible", "Constructing PythonSpiderCompatible - key: " + key + ", api: " + api);
        this.apiUrl = api;
        this.extend = extend;
        this.gson = new Gson();
        
        try {
            Log.d("PythonSpiderCompatible", "Initializing Python environment");
            
            // 检查Chaquopy是否可用
            try {
                // Probes for the Chaquopy class at runtime. If it is absent, construction stops
                // before python is assigned, so no Python call is ever made.
                Class.forName("com.chaquo.python.Python");
                Log.d("PythonSpiderCompatible", "Chaquopy Python is available");
            } catch (ClassNotFoundException e) {
                Log.e("PythonSpiderCompatible", "Chaquopy Python not found", e);
                return;
            }
            
            // 初始化Python
            try {
                // Python.start may run only once per process, so it is guarded by isStarted. Later
                // instances reuse the running interpreter, and App.context is needed only by the
                // first one.
                if (!Python.isStarted()) {
                    Log.d("PythonSpiderCompatible", "Starting Python with AndroidPlatform");
                    Python.start(new AndroidPlatform(App.context));
                }
                python = Python.getInstance();
                Log.d("PythonSpiderCompatible", "Python initialized successfully");
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Python initialization failed", e);
                return;
            }
            
            // 创建一个模拟的app模块来处理JSON解析
            try {
                Log.d("PythonSpiderCompatible", "Creating simulated app module for JSON handling");
                
                // 先获取__main__模块的全局命名空间
                PyObject mainModule = python.getModule("__main__");
                
                // 使用exec在主命名空间中创建app模块
                PyObject builtins = python.getBuiltins();
                // Source of the 'app' module, executed in the interpreter's real __main__
                // namespace. It builds a module object with types.ModuleType, binds one wrapper
                // per spider method and registers it in sys.modules, so the getModule call below
                // finds it. Each wrapper takes the spider instance first and receives list or dict
                // arguments as JSON text, decoded with json.loads. Blank text becomes an empty
                // list or dict, and a decode error falls back to that same empty value, so the
                // spider is still called. The DEBUG prints go to Python's stdout.
                String appCode = 
                    "import sys\n" +
                    "import json\n" +
                    "import types\n" +
                    "\n" +
                    "# 创建app模块\n" +
                    "app_module = types.ModuleType('app')\n" +
                    "\n" +
                    "# app模块的方法：负责JSON解析并调用实际的spider方法\n" +
                    "def homeContent(spider_instance, filter_val):\n" +
                    "    print(f'DEBUG: app.homeContent called with filter={filter_val}')\n" +
                    "    return spider_instance.homeContent(filter_val)\n" +
                    "\n" +
                    "def homeVideoContent(spider_instance):\n" +
                    "    print('DEBUG: app.homeVideoContent called')\n" +
                    "    return spider_instance.homeVideoContent()\n" +
                    "\n" +
                    "def categoryContent(spider_instance, tid, pg, filter_val, extend_json):\n" +
                    "    import json  # 将json导入提前到函数开始\n" +
                    "    print(f'DEBUG: app.categoryContent called with tid={tid}, extend_json={extend_json}')\n" +
                    "    \n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python字典\n" +
                    "        extend_dict = json.loads(extend_json) if extend_json and extend_json.strip() else {}\n" +
                    "        print(f'DEBUG: Parsed extend_dict: {extend_dict} (type: {type(extend_dict)})')\n" +
                    "    except Exception as json_e:\n" +
                    "        print(f'DEBUG: JSON parse error: {json_e}, using empty dict')\n" +
                    "        extend_dict = {}\n" +
                    "    \n" +
                    "    # 先调用原始方法获取结果\n" +
                    "    try:\n" +
                    "        result = spider_instance.categoryContent(tid, pg, filter_val, extend_dict)\n" +
                    "        print(f'DEBUG: Got result, length: {len(str(result)) if result else 0}')\n" +
                    "        \n" +
                    "        # 检查结果是否包含有效数据\n" +
                    "        if result:\n" +
                    "            try:\n" +
                    "                result_data = json.loads(result) if isinstance(result, str) else result\n" +
                    "                result_list = result_data.get('list', []) if isinstance(result_data, dict) else []\n" +
                    "                \n" +
                    "                # 如果有有效数据，直接返回\n" +
                    "                if result_list and len(result_list) > 0:\n" +
                    "                    print(f'DEBUG: Found valid data with {len(result_list)} items')\n" +
                    "                    return result\n" +
                    "                    \n" +
                    "                print('DEBUG: No valid list data found, returning original result')\n" +
                    "                return result\n" +
                    "                \n" +
                    "            except Exception as parse_e:\n" +
                    "                print(f'DEBUG: Error parsing result: {parse_e}, trying default categories anyway')\n" +
                    "        \n" +
                    "        # 如果没有有效数据，尝试默认分类参数\n" +
                    "        print('DEBUG: Trying various default category parameters')\n" +
                    "        default_categories = [\n" +
                    "            {'cate': '1'},     # 第一个分类\n" +
                    "            {'cate': '2'},     # 第二个分类\n" +
                    "            {'cate': '0'},     # 全部分类\n" +
                    "            {'class': '全部'},  # 常见的全部\n" +
                    "            {'class': '网游'},  # 网游分类\n" +
                    "            {'class': '单机'},  # 单机分类\n" +
                    "            {'type': '全部'},   # 类型全部\n" +
                    "            {'type': '1'},     # 类型1\n" +
                    "            {'category': '全部'}, # 分类全部\n" +
                    "            {'分类': '全部'},     # 中文分类\n" +
                    "            {'filter': '全部'}   # 过滤全部\n" +
                    "        ]\n" +
                    "        \n" +
                    "        for default_cat in default_categories:\n" +
                    "            try:\n" +
                    "                print(f'DEBUG: Trying default category: {default_cat}')\n" +
                    "                default_result = spider_instance.categoryContent(tid, pg, filter_val, default_cat)\n" +
                    "                \n" +
                    "                if default_result:\n" +
                    "                    try:\n" +
                    "                        default_data = json.loads(default_result) if isinstance(default_result, str) else default_result\n" +
                    "                        default_list = default_data.get('list', []) if isinstance(default_data, dict) else []\n" +
                    "                        \n" +
                    "                        if default_list and len(default_list) > 0:\n" +
                    "                            print(f'DEBUG: SUCCESS! Found {len(default_list)} items with category: {default_cat}')\n" +
                    "                            return default_result\n" +
                    "                            \n" +
                    "                    except Exception as parse_err:\n" +
                    "                        print(f'DEBUG: Parse error for category {default_cat}: {parse_err}')\n" +
                    "                        # 即使解析失败，如果有数据就返回\n" +
                    "                        if default_result and str(default_result).strip() not in ['{}', 'None', '']:\n" +
                    "                            print(f'DEBUG: Returning unparsed result for {default_cat}')\n" +
                    "                            return default_result\n" +
                    "                            \n" +
                    "            except Exception as cat_e:\n" +
                    "                print(f'DEBUG: Error trying category {default_cat}: {cat_e}')\n" +
                    "                continue\n" +
                    "        \n" +
                    "        # 如果所有默认分类都失败，返回原始结果\n" +
                    "        print('DEBUG: All default categories failed, returning original result')\n" +
                    "        return result\n" +
                    "        \n" +
                    "    except Exception as main_e:\n" +
                    "        print(f'DEBUG: Main error in categoryContent: {main_e}')\n" +
                    "        # 最后的回退：直接用空字典调用\n" +
                    "        try:\n" +
                    "            return spider_instance.categoryContent(tid, pg, filter_val, {})\n" +
                    "        except:\n" +
                    "            return '{}'\n" +
                    "\n" +
                    "def detailContent(spider_instance, ids_json):\n" +
                    "    print(f'DEBUG: app.detailContent called with ids_json={ids_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python列表\n" +
                    "        ids_list = json.loads(ids_json) if ids_json and ids_json.strip() else []\n" +
                    "        print(f'DEBUG: Parsed ids_list: {ids_list} (type: {type(ids_list)})')\n" +
                    "        return spider_instance.detailContent(ids_list)\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in detailContent: {e}, using empty list')\n" +
                    "        return spider_instance.detailContent([])\n" +
                    "\n" +
                    "def playerContent(spider_instance, flag, id, vip_flags_json):\n" +
                    "    print(f'DEBUG: app.playerContent called with vip_flags_json={vip_flags_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python列表\n" +
                    "        vip_flags_list = json.loads(vip_flags_json) if vip_flags_json and vip_flags_json.strip() else []\n" +
                    "        print(f'DEBUG: Parsed vip_flags_list: {vip_flags_list} (type: {type(vip_flags_list)})')\n" +
                    "        return spider_instance.playerContent(flag, id, vip_flags_list)\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in playerContent: {e}, using empty list')\n" +
                    "        return spider_instance.playerContent(flag, id, [])\n" +
                    "\n" +
                    "def searchContent(spider_instance, key, quick, pg=None):\n" +
                    "    print(f'DEBUG: app.searchContent called with key={key}, quick={quick}, pg={pg}')\n" +
                    "    if pg is not None:\n" +
                    "        return spider_instance.searchContent(key, quick, pg)\n" +
                    "    else:\n" +
                    "        return spider_instance.searchContent(key, quick)\n" +
                    "\n" +
                    "def localProxy(spider_instance, params_json):\n" +
                    "    print(f'DEBUG: app.localProxy called with params_json={params_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python字典\n" +
                    "        params_dict = json.loads(params_json) if params_json and params_json.strip() else {}\n" +
                    "        print(f'DEBUG: Parsed params_dict: {params_dict} (type: {type(params_dict)})')\n" +
                    "        return spider_instance.localProxy(params_dict)\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in localProxy: {e}, using empty dict')\n" +
                    "        return spider_instance.localProxy({})\n" +
                    "\n" +
                    "def destroy(spider_instance):\n" +
                    "    print('DEBUG: app.destroy called')\n" +
                    "    if hasattr(spider_instance, 'destroy'):\n" +
                    "        return spider_instance.destroy()\n" +
                    "\n" +
                    "# 将方法绑定到app模块\n" +
                    "app_module.homeContent = homeContent\n" +
                    "app_module.homeVideoContent = homeVideoContent\n" +
                    "app_module.categoryContent = categoryContent\n" +
                    "app_module.detailContent = detailContent\n" +
                    "app_module.playerContent = playerContent\n" +
                    "app_module.searchContent = searchContent\n" +
                    "app_module.localProxy = localProxy\n" +
                    "app_module.destroy = destroy\n" +
                    "\n" +
                    "# 注册app模块\n" +
                    "sys.modules['app'] = app_module\n" +
                    "globals()['app'] = app_module\n" +
                    "print('DEBUG: App module created and registered successfully')\n";
                
                // 使用全局命名空间执行app模块代码
                builtins.callAttr("exec", appCode, mainModule.get("__dict__"));
                // Resolves to the object just placed in sys.modules['app']. This line is reached
                // only if exec succeeded, so a failing script leaves appModule null and routes
                // every call through the direct branch.
                this.appModule = python.getModule("app");
                
                Log.d("PythonSpiderCompatible", "App module created successfully");
                
                // 加载Spider Python代码
                loadSpider();
                
            } catch (Exception e) {
                // The spider is still loaded without the wrapper module, so the content methods
                // use the direct-call branch while appModule stays null.
                Log.e("PythonSpiderCompatible", "Error creating app module, falling back to direct execution", e);
                // 如果创建app模块失败，回退到直接执行
                loadSpider();
            }
            
        } catch (Exception e) {
            // Last-resort guard so that construction never throws; the instance is returned with
            // whichever fields were set before the failure.
            Log.e("PythonSpiderCompatible", "Error initializing PythonSpiderCompatible", e);
        }
    }

    @Override
    public final void init(Context context, String extend) {
        // Only records the new extension string. The Python spider already ran its init in the
        // constructor, and the no-argument init below does nothing, so the spider is not
        // re-initialized here.
        this.extend = extend;
        init(context);
    }
    
    /**
     * Does nothing; all setup happens in the constructor.
     */
    @Override
    public final void init(Context context) {
    }
    
    /**
     * Returns the fetched source, or "" on any exception, so loadSpider treats a failed download
     * the same as an empty body.
     */
    private String downloadPythonCode() {
        try {
            String code = HttpClientFactory.fetchString(apiUrl);
            return code;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Failed to download Python code", e);
            return "";
        }
    }
    
    /**
     * Requires python to be set. Runs a bootstrap script and then the downloaded source inside one
     * new module namespace named __main__, separate from the interpreter's real __main__ that
     * holds the app wrapper. It then instantiates whatever the downloaded code bound to the name
     * Spider and calls its init with extend.
     */
    public final void loadSpider() {
        String pythonCode = downloadPythonCode();
        if (!TextUtils.isEmpty(pythonCode)) {
            Log.d("PythonSpiderCompatible", "Executing Python code, length: " + pythonCode.length());
            
            try {
                // 创建环境和加载base模块
                PyObject module = python.getModule("types").callAttr("ModuleType", "__main__");
                PyObject builtins = python.getBuiltins();
                
                // Bootstrap source. It adds '.' to sys.path once and registers stub 'base' and
                // 'base.spider' modules whose Spider is a minimal class with init, fetch and post
                // built on requests. It imports requests at the top, so if that package is
                // missing, exec raises, the error is logged below and spider stays null.
                String mainPyCode = 
                    "import sys\n" +
                    "import json\n" +
                    "import requests\n" +
                    "import hashlib\n" +
                    "import base64\n" +
                    "import types\n" +
                    "from base64 import b64encode, b64decode\n" +
                    "# 设置基础路径\n" +
                    "if '.' not in sys.path:\n" +
                    "    sys.path.insert(0, '.')\n" +
                    "\n" +
                    "# 创建必要的base模块\n" +
                    "base_module = types.ModuleType('base')\n" +
                    "base_module.spider = types.ModuleType('base.spider')\n" +
                    "\n" +
                    "# 创建极简的Spider基类\n" +
                    "class BaseSpider:\n" +
                    "    def __init__(self):\n" +
                    "        pass\n" +
                    "    def init(self, extend=''):\n" +
                    "        pass\n" +
                    "    def fetch(self, url, **kwargs):\n" +
                    "        import requests\n" +
                    "        return requests.get(url, **kwargs)\n" +
                    "    def post(self, url, **kwargs):\n" +
                    "        import requests\n" +
                    "        return requests.post(url, **kwargs)\n" +
                    "\n" +
                    "# 设置base模块\n" +
                    "base_module.spider.Spider = BaseSpider\n" +
                    "sys.modules['base'] = base_module\n" +
                    "sys.modules['base.spider'] = base_module.spider\n";
                
                // Both scripts share module's __dict__, so names imported or defined by the
                // bootstrap are visible to the downloaded code. The order matters:
                // sys.modules['base.spider'] must exist before the downloaded code's imports run,
                // and its class definitions land in the same namespace that is read below.
                builtins.callAttr("exec", mainPyCode, module.get("__dict__"));
                
                // 执行下载的Python代码
                builtins.callAttr("exec", pythonCode, module.get("__dict__"));
                
                Log.d("PythonSpiderCompatible", "Python code executed successfully");
                
                // 获取Spider类
                PyObject spiderClass = module.get("Spider");
                // Reads the Spider attribute of the shared namespace. A null here means the
                // downloaded code left no object under that name.
                if (spiderClass != null) {
                    Log.d("PythonSpiderCompatible", "Found Spider class");
                    // Calls the class with no arguments; any exception raised by its constructor
                    // goes to the catch below and leaves spider null.
                    spider = spiderClass.call();
                    if (spider != null) {
                        Log.d("PythonSpiderCompatible", "Spider instance created");
                        // 初始化spider
                        if (!TextUtils.isEmpty(extend)) {
                            // A null or empty extend is replaced by "" in the else branch, so the
                            // Python init never receives None.
                            spider.callAttr("init", extend);
                        } else {
                            spider.callAttr("init", "");
                        }
                        Log.d("PythonSpiderCompatible", "Spider initialized successfully");
                    }
                } else {
                    Log.e("PythonSpiderCompatible", "Spider class not found");
                }
                
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error executing Python code", e);
            }
        } else {
            Log.e("PythonSpiderCompatible", "Python code is empty");
        }
    }
    
    // 辅助方法：转换PyObject到Java数组
    public final Object[] toJavaArray(PyObject pyObj) {
        // Converts a Python sequence into an Object array by calling toJava(Object.class) on each
        // element. A null input, a value that asList cannot treat as a list, or a failing element
        // conversion all yield an empty array instead of an exception.
        try {
            if (pyObj != null && pyObj.asList() != null) {
                List<PyObject> list = pyObj.asList();
                Object[] result = new Object[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    result[i] = list.get(i).toJava(Object.class);
                }
                return result;
            }
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error converting PyObject to array", e);
        }
        return new Object[0];
    }

    private String pyResultToString(PyObject result, String def) {
        if (result == null) return def;
        PyObject builtins = python.getBuiltins();
        if (builtins.callAttr("isinstance", result, builtins.get("dict")).toBoolean()
                || builtins.callAttr("isinstance", result, builtins.get("list")).toBoolean()) {
            return python.getModule("json").callAttr("dumps", result, new Kwarg("ensure_ascii", false)).toString();
        }
        return result.toString();
    }

    @Override
    public final String homeContent(boolean filter) {
        Log.d("PythonSpiderCompatible", "homeContent called - filter: " + filter);
        // Routes through the app wrapper when both objects exist. The homeContent wrapper only
        // adds a print, so both branches pass the same boolean to the spider.
        if (appModule != null && spider != null) {
            try {
                // 使用app模块调用，传递filter参数
                PyObject result = appModule.callAttr("homeContent", spider, filter);
                String resultStr = pyResultToString(result, "{}");
                Log.d("PythonSpiderCompatible", "homeContent result length: " + resultStr.length());
                return resultStr;
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in homeContent", e);
                return "{}";
            }
        }
        // Reached only when appModule is null; a null spider here means loading failed, so the
        // empty object is returned without calling Python.
        if (spider == null) return "{}";
        
        try {
            // 回退到直接调用基本方法
            PyObject result = spider.callAttr("homeContent", filter);
            String resultStr = pyResultToString(result, "{}");
            Log.d("PythonSpiderCompatible", "homeContent result length: " + resultStr.length());
            return resultStr;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in homeContent fallback", e);
            return "{}";
        }
    }

    @Override
    public final String homeVideoContent() {
        // Same two-branch dispatch as homeContent, returning "{}" when the spider is missing or
        // any call fails.
        if (appModule != null && spider != null) {
            try {
                PyObject result = appModule.callAttr("homeVideoContent", spider);
                return pyResultToString(result, "{}");
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in homeVideoContent", e);
                return "{}";
            }
        }
        if (spider == null) return "{}";
        
        try {
            PyObject result = spider.callAttr("homeVideoContent");
            return pyResultToString(result, "{}");
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in homeVideoContent fallback", e);
            return "{}";
        }
    }

    @Override
    public final String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        Log.d("PythonSpiderCompatible", "categoryContent - tid: " + tid + ", pg: " + pg);
        // In the wrapper branch, the Python categoryContent returns the first result whenever it
        // is truthy and decoding it succeeds, even if its 'list' is empty. Only when that result
        // is falsy or decoding raised does it retry with a fixed sequence of single-key filter
        // dicts. It returns the first retry whose 'list' is non-empty, or whose text cannot be
        // decoded but is not '{}', 'None' or empty. If no retry qualifies, it returns the original
        // result.
        if (appModule != null && spider != null) {
            try {
                // 将HashMap转换为JSON字符串，以便Python端解析
                String extendJson = gson.toJson(extend);
                PyObject result = appModule.callAttr("categoryContent", spider, tid, pg, filter, extendJson);
                String resultStr = pyResultToString(result, "{}");
                Log.d("PythonSpiderCompatible", "categoryContent result length: " + resultStr.length());
                return resultStr;
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in categoryContent", e);
                return "{}";
            }
        }
        if (spider == null) return "{}";
        
        try {
            // 将HashMap转换为JSON字符串，以便Python端解析
            String extendJson = gson.toJson(extend);
            Log.d("PythonSpiderCompatible", "Using JSON string for categoryContent - extend: " + extendJson);
            PyObject result = spider.callAttr("categoryContent", tid, pg, filter, extendJson);
            String resultStr = pyResultToString(result, "{}");
            Log.d("PythonSpiderCompatible", "categoryContent result length: " + resultStr.length());
            return resultStr;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in categoryContent fallback", e);
            return "{}";
        }
    }

    @Override
    public final String detailContent(List<String> ids) {
        Log.d("PythonSpiderCompatible", "detailContent called - ids: " + ids);
        // The ids travel as JSON text and the wrapper decodes them back into a Python list; for
        // example, ids containing "42" are sent as ["42"] and arrive in Python as ['42'].
        if (appModule != null && spider != null) {
            try {
                // 将Java List转换为JSON字符串，以便Python端解析
                String idsJson = gson.toJson(ids);
                PyObject result = appModule.callAttr("detailContent", spider, idsJson);
                String resultStr = pyResultToString(result, "{}");
                Log.d("PythonSpiderCompatible", "detailContent result length: " + resultStr.length());
                return resultStr;
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in detailContent", e);
                return "{}";
            }
        }
        if (spider == null) return "{}";
        
        try {
            // 将Java List转换为JSON字符串，以便Python端解析
            String idsJson = gson.toJson(ids);
            Log.d("PythonSpiderCompatible", "Using JSON string for detailContent - ids: " + idsJson);
            // The direct branch passes the JSON string itself as the spider's only argument.
            PyObject result = spider.callAttr("detailContent", idsJson);
            String resultStr = pyResultToString(result, "{}");
            Log.d("PythonSpiderCompatible", "detailContent result length: " + resultStr.length());
            return resultStr;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in detailContent fallback", e);
            return "{}";
        }
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        Log.d("PythonSpiderCompatible", "playerContent - flag: " + flag + ", id: " + id);
        if (appModule != null && spider != null) {
            try {
                // 将Java List转换为JSON字符串，以便Python端解析
                String vipFlagsJson = gson.toJson(vipFlags);
                // The wrapper decodes vipFlagsJson into a Python list before the spider's
                // playerContent receives it, alongside the unchanged flag and id.
                PyObject result = appModule.callAttr("playerContent", spider, flag, id, vipFlagsJson);
                // The default is "" here, not "{}", so a null result falls into the fallback check
                // below just like an empty or "{}" answer.
                String resultStr = pyResultToString(result, "");
                Log.d("PythonSpiderCompatible", "playerContent result: " + resultStr);
                // 确保返回有效的JSON格式
                if (resultStr.isEmpty() || "{}".equals(resultStr.trim()) || "None".equals(resultStr)) {
                    // Fallback that treats the id itself as a directly playable URL, with parse 0
                    // and a generic User-Agent header. For id abc this returns
                    // {"parse":0,"url":"abc","header":{"User-Agent":"Mozilla/5.0"}}.
                    return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
                }
                return resultStr;
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in playerContent", e);
                return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
            }
        }
        // Even with no spider loaded, playback falls back to the raw id instead of an empty
        // object.
        if (spider == null) return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
        
        try {
            // 将Java List转换为JSON字符串，以便Python端解析
            String vipFlagsJson = gson.toJson(vipFlags);
            Log.d("PythonSpiderCompatible", "Using JSON string for playerContent - vipFlags: " + vipFlagsJson);
            // As in the other direct branches, the spider gets the JSON text of vipFlags, not a
            // list.
            PyObject result = spider.callAttr("playerContent", flag, id, vipFlagsJson);
            String resultStr = pyResultToString(result, "");
            Log.d("PythonSpiderCompatible", "playerContent result: " + resultStr);
            // 确保返回有效的JSON格式
            if (resultStr.isEmpty() || "{}".equals(resultStr.trim()) || "None".equals(resultStr)) {
                return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
            }
            return resultStr;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in playerContent fallback", e);
            return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
        }
    }

    @Override
    public final String searchContent(String key, boolean quick) {
        Log.d("PythonSpiderCompatible", "searchContent - key: " + key);
        if (appModule != null && spider != null) {
            try {
                // Passing no pg leaves the wrapper's pg at its None default, so the wrapper calls
                // the spider's two-argument searchContent.
                PyObject result = appModule.callAttr("searchContent", spider, key, quick);
                return pyResultToString(result, "{}");
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in searchContent", e);
                return "{}";
            }
        }
        if (spider == null) return "{}";
        
        try {
            PyObject result = spider.callAttr("searchContent", key, quick);
            return pyResultToString(result, "{}");
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in searchContent fallback", e);
            return "{}";
        }
    }

    @Override
    public final String searchContent(String key, boolean quick, String pg) {
        // Passing pg selects the wrapper's three-argument call; a null pg arrives in Python as
        // None and so takes the two-argument path instead.
        if (appModule != null && spider != null) {
            try {
                PyObject result = appModule.callAttr("searchContent", spider, key, quick, pg);
                return pyResultToString(result, "{}");
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in searchContent with pg", e);
                return "{}";
            }
        }
        if (spider == null) return "{}";
        
        try {
            PyObject result = spider.callAttr("searchContent", key, quick, pg);
            return pyResultToString(result, "{}");
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in searchContent with pg fallback", e);
            return "{}";
        }
    }

    @Override
    public final Object[] proxyLocal(Map<String, String> params) {
        // The Java name proxyLocal maps to the Python method localProxy. The wrapper decodes the
        // params JSON into a dict. The spider must return a Python sequence, which toJavaArray
        // converts element by element; any other value, or an error, gives an empty array.
        if (appModule != null && spider != null) {
            try {
                // 将Java Map转换为JSON字符串，以便Python端解析
                String paramsJson = gson.toJson(params);
                PyObject result = appModule.callAttr("localProxy", spider, paramsJson);
                return toJavaArray(result);
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error in proxyLocal", e);
                return new Object[0];
            }
        }
        if (spider == null) return new Object[0];
        
        try {
            // 将Java Map转换为JSON字符串，以便Python端解析
            String paramsJson = gson.toJson(params);
            Log.d("PythonSpiderCompatible", "Using JSON string for proxyLocal - params: " + paramsJson);
            PyObject result = spider.callAttr("localProxy", paramsJson);
            return toJavaArray(result);
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in proxyLocal fallback", e);
            return new Object[0];
        }
    }
    
    @Override
    public final void destroy() {
        // Prefers the wrapper, which calls destroy only if the spider defines it. The direct
        // branch calls destroy unconditionally, and any error, such as a missing method, is only
        // logged as a warning.
        try {
            if (appModule != null && spider != null) {
                appModule.callAttr("destroy", spider);
            } else if (spider != null) {
                spider.callAttr("destroy");
            }
        } catch (Exception e) {
            Log.w("PythonSpiderCompatible", "Error calling destroy", e);
        }
        // Both references are cleared even if destroy failed, so every later call returns its
        // default. A new loadSpider call would set spider again, but with appModule null it would
        // use the direct branch.
        spider = null;
        appModule = null;
    }
}
