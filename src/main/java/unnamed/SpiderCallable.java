/*
 * Runs one job against a Spider, chosen by taskType. Type 0 converts a Map argument to a JS
 * object, calls the script's "proxy" function with it, and unpacks the returned three-element
 * array into two plain values and a byte stream. Type 1 only converts a HashMap to a JS object,
 * and any other type parses a String in the spider's script context.
 */
package unnamed;

import com.ixtevex.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSArray;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public final class SpiderCallable implements Callable<Object> {
    public final int taskType;
    public final Spider spider;
    public final Object argument;

    public SpiderCallable(Spider spider, Object argument, int taskType) {
        this.taskType = taskType;
        this.spider = spider;
        this.argument = argument;
    }

    @Override
    public final Object call() throws JSONException {
        switch (taskType) {
            case 0:
                Spider spider = this.spider;
                Object argument = this.argument;
                // Case 0 needs a Map argument; anything else fails the cast with
                // ClassCastException.
                JSObject data = FileUtils.toJsObject(spider.context, (Map) argument);
                JSFunction jsFunction = spider.spiderObject.getJSFunction("proxy");
                Object result = jsFunction.call(new Object[]{data});
                Object[] resultArray = new Object[3];
                // The script's result must be a JSArray; it is stringified and re-parsed so its
                // elements become plain JSON values.
                String resultString = ((JSArray) result).stringify();
                JSONArray json = new JSONArray(resultString);
                // opt returns null for a missing index instead of throwing.
                resultArray[0] = json.opt(0);
                resultArray[1] = json.opt(1);
                Object imageResult = json.opt(2);
                ByteArrayInputStream inputStream;
                // A numeric array becomes raw bytes by narrowing each optInt: 65 gives 65, 255
                // gives -1 (bits 0xFF), 256 gives 0, and a non-number gives 0.
                if (imageResult instanceof JSONArray) {
                    JSONArray imageArray = (JSONArray) imageResult;
                    byte[] array = new byte[imageArray.length()];
                    int i = 0;
                    for (; i < imageArray.length(); i++) {
                        array[i] = (byte) imageArray.optInt(i);
                    }
                    inputStream = new ByteArrayInputStream(array);
                } else {
                    // Any other value is turned into its string's bytes in the platform default
                    // charset; a missing third element leaves imageResult null, and toString then
                    // throws NullPointerException.
                    byte[] stringBytes = imageResult.toString().getBytes();
                    inputStream = new ByteArrayInputStream(stringBytes);
                }
                resultArray[2] = inputStream;
                return resultArray;
            case 1:
                Spider spider2 = this.spider;
                HashMap map = (HashMap) this.argument;
                return FileUtils.toJsObject(spider2.context, map);
            default:
                Spider spider3 = this.spider;
                String arg = (String) this.argument;
                return spider3.context.parse(arg);
        }
    }
}
