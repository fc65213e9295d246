/*
 * Forwards calls for other classes: nearly every method takes its target as a plain Object, casts
 * it to the real type (a player activity, a view, a string, a stream and so on) and makes one call
 * or field read, but only when a gate on ModeGate.mode(), BuildFlags.level(),
 * ActivityBridge.phase() or the local state() passes. When the gate fails, methods that return a
 * value give a fixed default of null, false, 0 or 0.0, and void methods do nothing, so callers
 * must cope with those defaults. The methods keep no state of their own and need no call order. A
 * few helpers rebuild text from number arrays or hex strings instead of forwarding.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.BuildFlags;
import com.ixtevex.android.tv.ModeGate;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.ActivityBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

// Static call-through helpers; each call only happens when its gate check passes.
public class ActivityDispatcher {
    /**
     * Public and mutable, but no method in this class reads it, so changing it only matters to
     * outside code that does.
     */
    public static int seed = 188;

    /**
     * A length that only feeds the string decoders; its hidden value is not worked out.
     */
    public static int LENGTH_MASK;

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int level() {
        return -1;
    }

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int mode() {
        return -1;
    }

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int phase() {
        return -1;
    }

    /**
     * Hidden text; no decoder is written for it, so the call stops here.
     */
    public static String decodeText(String s) {
        throw new UnsupportedOperationException("hidden string");
    }

    /**
     * Hidden text; no decoder is written for it, so the call stops here.
     */
    public static String format(String s) {
        throw new UnsupportedOperationException("hidden string");
    }

    /**
     * A key that hides a view id; its value is not worked out.
     */
    public static Integer weeklyIdMask() {
        return null;
    }

    /**
     * A key that hides a view id; its value is not worked out.
     */
    public static Integer totalIdMask() {
        return null;
    }

    /**
     * The result depends only on ModeGate.code, read again on every call. Its sign decides every
     * gate below that tests state() < 0 or state() <= 0, and those two tests differ only when the
     * XOR comes out exactly 0.
     */
    public static int state() {
        return 0xfffffc8c ^ ModeGate.code;
    }

    /**
     * Each output char is the short at offset + i XORed with mask and narrowed to 16 bits. For
     * example, data {0x48, 0x49} with offset 0, length 2 and mask 1 gives chars 0x49 and 0x48,
     * that is "IH". Because XOR undoes itself, the same mask turns the output back into the input.
     * A length of 0 gives an empty string, and offset + length past data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(out);
    }

    /**
     * Copies only when mode() is strictly positive. At zero or below, dest is left as it was and
     * System.arraycopy does none of its bounds or type checks.
     */
    public static void arrayCopy(Object src, int srcPos, Object dest, int destPos, int len) {
        if (ModeGate.mode() > 0) {
            System.arraycopy(src, srcPos, dest, destPos, len);
        }
    }

    public static void animatorStart(Object anim) {
        if (ActivityBridge.phase() <= 0) {
            ((ViewPropertyAnimator) anim).start();
        }
    }

    public static void setStored(Object a, boolean value) {
        if (state() <= 0) {
            ((Video1Activity) a).setKeep(value);
        }
    }

    /**
     * When the gate fails this returns null rather than the untrimmed input, so callers must not
     * treat the result as a string they can always use.
     */
    public static String trim(Object s) {
        return state() <= 0 ? ((String) s).trim() : null;
    }

    /**
     * The gate is strict: if state() is exactly 0, this returns null even though trim and
     * setStored, which test <= 0, still run.
     */
    public static EntityHolder getDaemon(Object a) {
        return state() < 0 ? ((Video1Activity) a).daemon : null;
    }

    public static boolean equalsIgnoreCase(Object s, Object other) {
        return ActivityBridge.phase() <= 0 ? ((String) s).equalsIgnoreCase((String) other) : false;
    }

    /**
     * When the gate passes, any IOException from the writer reaches the caller. When it fails,
     * nothing is written and no exception is raised.
     */
    public static void writeChars(Object w, Object chars, int offset, int count) throws IOException {
        if (state() < 0) {
            ((Writer) w).write((char[]) chars, offset, count);
        }
    }

    /**
     * This overload and upload(Object, Object) share a name but reach different activities. A
     * primitive boolean argument selects this one, which shows or hides the VideoActivity cast
     * grid, because the other overload would need boxing.
     */
    public static void upload(Object a, boolean b) {
        if (ModeGate.mode() >= 0) {
            ((VideoActivity) a).setCastGridVisible(b);
        }
    }

    public static String getAppKeyFromNative(Object app) {
        return ModeGate.mode() > 0 ? ((App) app).getAppKeyFromNative() : null;
    }

    public static void scheme(Object a, boolean b) {
        if (BuildFlags.level() < 0) {
            ((Video1Activity) a).scheme(b);
        }
    }

    /**
     * Gives a fixed three-character literal when level() is zero or below, otherwise null. The
     * other *Key methods work the same way under their own gates.
     */
    public static String optKey() {
        return BuildFlags.level() <= 0 ? "\u06e0\u06e2\u06e5" : null;
    }

    public static void tensor(Object a, boolean b) {
        if (BuildFlags.level() < 0) {
            ((Video1Activity) a).tensor(b);
        }
    }

    public static void random(Object a) {
        if (ModeGate.mode() > 0) {
            ((Video1Activity) a).pausePlayback();
        }
    }

    public static void prefix(Object a) {
        if (state() <= 0) {
            ((Video1Activity) a).focusEpisodes();
        }
    }

    public static void result(Object a, boolean b) {
        if (ModeGate.mode() > 0) {
            ((VideoActivity) a).setHorizontalGridVisible(b);
        }
    }

    public static void remote(Object a) {
        if (BuildFlags.level() < 0) {
            ((VideoActivity) a).closeScreen();
        }
    }

    public static void script(Object a) {
        if (ModeGate.mode() > 0) {
            ((Video1Activity) a).playPrev();
        }
    }

    /**
     * Reads the activity's field directly, so the caller gets its value at the moment of the call,
     * not a snapshot.
     */
    public static boolean tracer(Object a) {
        return ModeGate.mode() > 0 ? ((VideoActivity) a).tracer : false;
    }

    public static boolean holder(Object a) {
        return state() <= 0 ? ((VideoActivity) a).holder : false;
    }

    /**
     * Returns the animator so calls can be chained. The null returned when the gate fails would
     * make the next chained call throw NullPointerException.
     */
    public static ViewPropertyAnimator setInterpolator(Object a, Object interpolator) {
        return BuildFlags.level() <= 0 ? ((ViewPropertyAnimator) a).setInterpolator((TimeInterpolator) interpolator) : null;
    }

    public static String merger(Object a) {
        return state() <= 0 ? ((Video1Activity) a).currentFlagName() : null;
    }

    public static String titleKey() {
        return ActivityBridge.phase() < 0 ? "\u06e2\u06e4\u06e7" : null;
    }

    public static View medium(Object a) {
        return ActivityBridge.phase() <= 0 ? ((VideoActivity) a).getVideoFrame() : null;
    }

    /**
     * Both helper and message must be Strings, or the cast throws ClassCastException before
     * NativeHolder.compose is reached.
     */
    public static String compose(Object helper, int width, int height, Object message) {
        return BuildFlags.level() < 0 ? NativeHolder.compose((String) helper, width, height, (String) message) : null;
    }

    public static String getString(Object context, int resId) {
        return state() < 0 ? ((Context) context).getString(resId) : null;
    }

    public static ViewPropertyAnimator alpha(Object anim, float alpha) {
        return BuildFlags.level() <= 0 ? ((ViewPropertyAnimator) anim).alpha(alpha) : null;
    }

    public static void visual(Object a) {
        if (state() <= 0) {
            ((VideoActivity) a).showPlayerState();
        }
    }

    public static void tunnel(Object a) {
        if (state() < 0) {
            ((Video1Activity) a).tunnel();
        }
    }

    public static void syntax(Object a) {
        if (ActivityBridge.phase() <= 0) {
            ((VideoActivity) a).hidePlayerState();
        }
    }

    /**
     * The args Object must really be an Object[]. When the gate passes, reflection exceptions from
     * the constructor reach the caller unchanged.
     */
    public static Object newInstance(Object constructor, Object args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        return BuildFlags.level() <= 0 ? ((Constructor) constructor).newInstance((Object[]) args) : null;
    }

    public static String getPackageName(Object context) {
        return ModeGate.mode() > 0 ? ((Context) context).getPackageName() : null;
    }

    public static String packageKey() {
        return ActivityBridge.phase() <= 0 ? "\u06e7\u06e8\u06df" : null;
    }

    public static Object getTag(Object view) {
        return BuildFlags.level() < 0 ? ((View) view).getTag() : null;
    }

    public static boolean requestFocus(Object view) {
        return ActivityBridge.phase() <= 0 ? ((View) view).requestFocus() : false;
    }

    /**
     * The false returned when the gate fails ends any loop driven by this call at once, whatever
     * the iterator holds.
     */
    public static boolean hasNext(Object it) {
        return BuildFlags.level() < 0 ? ((Iterator) it).hasNext() : false;
    }

    public static ViewGroup.LayoutParams getDefault(Object a) {
        return ModeGate.mode() >= 0 ? ((VideoActivity) a).layoutParams : null;
    }

    /**
     * The fallback 0 looks the same as a real index 0, so a caller cannot tell a failed gate from
     * the first episode.
     */
    public static int linker(Object a) {
        return BuildFlags.level() <= 0 ? ((VideoActivity) a).currentEpisodeIndex() : 0;
    }

    public static RecyclerView weeklyView(Object a) {
        return state() <= 0 ? ((RankingActivity) a).weeklyList : null;
    }

    public static ArrayList parserList(Object a) {
        return ModeGate.mode() >= 0 ? ((Video1Activity) a).parser : null;
    }

    public static StringBuffer getBuffer(Object writer) {
        return BuildFlags.level() < 0 ? ((StringWriter) writer).getBuffer() : null;
    }

    public static Resources getResources(Object view) {
        return ActivityBridge.phase() < 0 ? ((View) view).getResources() : null;
    }

    public static ViewGroup.LayoutParams getLayoutParams(Object view) {
        return BuildFlags.level() < 0 ? ((View) view).getLayoutParams() : null;
    }

    /**
     * HashMap.put also returns null when the key had no earlier value, so a null here does not
     * show whether the gate passed.
     */
    public static Object put(Object map, Object key, Object value) {
        return state() < 0 ? ((HashMap) map).put(key, value) : null;
    }

    public static boolean binder(Object a) {
        return state() <= 0 ? ((Video1Activity) a).binder : false;
    }

    public static void plugin(Object a) {
        if (state() < 0) {
            ((Video1Activity) a).showFallback();
        }
    }

    /**
     * When the gate passes, System.loadLibrary throws UnsatisfiedLinkError if the named native
     * library cannot be found.
     */
    public static void loadLibrary(Object name) {
        if (BuildFlags.level() < 0) {
            System.loadLibrary((String) name);
        }
    }

    public static void target(Object a, Object view) {
        if (state() < 0) {
            ((Video1Activity) a).focusView((View) view);
        }
    }

    public static void setLayoutParams(Object view, Object params) {
        if (BuildFlags.level() < 0) {
            ((View) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    public static void vector(Object a) {
        if (state() < 0) {
            ((VideoActivity) a).focusFlags();
        }
    }

    public static boolean driver(Object a) {
        return ModeGate.mode() >= 0 ? ((Video1Activity) a).driver : false;
    }

    /**
     * Returns the event's own values array, not a copy, so writing into the result changes the
     * event.
     */
    public static float[] valuesOf(Object event) {
        return ModeGate.mode() > 0 ? ((SensorEvent) event).values : null;
    }

    public static String sensorKey() {
        return ActivityBridge.phase() <= 0 ? "\u06e6\u06e2\u06e0" : null;
    }

    public static String optString(Object json, Object key) {
        return state() < 0 ? ((JSONObject) json).optString((String) key) : null;
    }

    public static void engine(Object a) {
        if (state() < 0) {
            ((Video1Activity) a).playNext();
        }
    }

    /**
     * A static two-argument overload that does not override Object.equals; s must be a String or
     * the cast fails.
     */
    public static boolean equals(Object s, Object other) {
        return BuildFlags.level() <= 0 ? ((String) s).equals(other) : false;
    }

    public static ExecutorService parser(Object a) {
        return state() <= 0 ? ((VideoActivity) a).parser : null;
    }

    public static String toString(Object stringBuffer) {
        return ModeGate.mode() > 0 ? ((StringBuffer) stringBuffer).toString() : null;
    }

    public static void finder(Object a) {
        if (ActivityBridge.phase() < 0) {
            ((Video1Activity) a).toggleParseList();
        }
    }

    /**
     * A String url selects this overload, which starts playback of that URL in Video1Activity,
     * while a boolean selects the VideoActivity overload above.
     */
    public static void upload(Object a, Object url) {
        if (ModeGate.mode() >= 0) {
            ((Video1Activity) a).playUrl((String) url);
        }
    }

    /**
     * When the gate fails this returns 0, which looks the same as a real byte of value 0. A return
     * of -1 means end of stream only when the gate passes.
     */
    public static int read(Object in) throws IOException {
        return state() < 0 ? ((InputStream) in).read() : 0;
    }

    /**
     * Reads the VideoActivity flag. A String literal argument would pick format(String) instead,
     * which always throws.
     */
    public static boolean format(Object a) {
        return state() <= 0 ? ((VideoActivity) a).format : false;
    }

    public static SubtitleHolder getContinue(Object a) {
        return state() < 0 ? ((VideoActivity) a).subtitleHolder : null;
    }

    /**
     * The 0.0 fallback is also a real result, for example ceil(-0.5) gives -0.0, which compares
     * equal to 0.0.
     */
    public static double ceil(double value) {
        return ActivityBridge.phase() < 0 ? Math.ceil(value) : 0.0;
    }

    public static GbData getSender(Object a) {
        return ActivityBridge.phase() <= 0 ? ((VideoActivity) a).sender : null;
    }

    public static boolean daemon(Object a) {
        return BuildFlags.level() < 0 ? ((VideoActivity) a).daemon : false;
    }

    public static void viewer(Object a) {
        if (state() <= 0) {
            ((Video1Activity) a).showOverlay();
        }
    }

    /**
     * Returns the holder's own array, so callers see and can change the matrix it stores.
     */
    public static float[] rotationMatrixOf(Object holder) {
        return ActivityBridge.phase() <= 0 ? ((MatrixHolder) holder).rotationMatrix : null;
    }

    public static boolean cursor(Object a) {
        return state() <= 0 ? ((VideoActivity) a).cursor : false;
    }

    public static int length(Object stringBuffer) {
        return BuildFlags.level() < 0 ? ((StringBuffer) stringBuffer).length() : 0;
    }

    public static boolean isInitialized(Object holder) {
        return BuildFlags.level() <= 0 ? ((MatrixHolder) holder).initialized : false;
    }

    public static boolean add(Object list, Object item) {
        return BuildFlags.level() <= 0 ? ((List) list).add(item) : false;
    }

    public static void bitmap(Object a, Object path) {
        if (ActivityBridge.phase() <= 0) {
            ((VideoActivity) a).loadCover((String) path);
        }
    }

    public static void runLater(Object runnable, long delayMillis) {
        if (ModeGate.mode() >= 0) {
            App.runLater((Runnable) runnable, delayMillis);
        }
    }

    /**
     * Intent.setFlags replaces every flag already set rather than adding to them. When the gate
     * passes it returns the same Intent.
     */
    public static Intent setFlags(Object intent, int flags) {
        return state() <= 0 ? ((Intent) intent).setFlags(flags) : null;
    }

    public static void setImageResource(Object view, int resId) {
        if (state() < 0) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static ActionHolder getExtends(Object a) {
        return BuildFlags.level() < 0 ? ((VideoActivity) a).actionHolder : null;
    }

    /**
     * args must be an Object[], so each element becomes one format argument. A single String
     * argument would pick format(String) instead, which always throws.
     */
    public static String format(Object format, Object args) {
        return BuildFlags.level() < 0 ? String.format((String) format, (Object[]) args) : null;
    }

    public static Handler getMainHandler(Object app) {
        return ActivityBridge.phase() <= 0 ? ((App) app).handler : null;
    }

    public static void setBackground(Object view, Object drawable) {
        if (ActivityBridge.phase() <= 0) {
            ((View) view).setBackground((Drawable) drawable);
        }
    }

    public static void toggle(Object a) {
        if (ActivityBridge.phase() < 0) {
            ((Video1Activity) a).toggle();
        }
    }

    /**
     * The fallback 0 equals KeyEvent.ACTION_DOWN, so when the gate fails every event reads as a
     * key press.
     */
    public static int getAction(Object event) {
        return state() <= 0 ? ((KeyEvent) event).getAction() : 0;
    }

    public static boolean isEmpty(Object s) {
        return ActivityBridge.phase() <= 0 ? ((String) s).isEmpty() : false;
    }

    public static String postKey() {
        return ModeGate.mode() >= 0 ? "\u06e1\u06e6\u06e2" : null;
    }

    public static MatrixHolder.RotationListener[] listenersOf(Object holder) {
        return BuildFlags.level() <= 0 ? ((MatrixHolder) holder).listeners : null;
    }

    public static String replace(Object s, Object target, Object replacement) {
        return ActivityBridge.phase() < 0 ? ((String) s).replace((CharSequence) target, (CharSequence) replacement) : null;
    }

    public static void video1Holder(Object a) {
        if (ActivityBridge.phase() <= 0) {
            ((Video1Activity) a).holder();
        }
    }

    /**
     * Only builds the Toast. The caller must still call show(), and must check for the null
     * returned when the gate fails.
     */
    public static Toast buildMessage(Object context, Object message, int duration) {
        return ActivityBridge.phase() < 0 ? Toast.makeText((Context) context, (CharSequence) message, duration) : null;
    }

    /**
     * This overload calls Video1Activity.resumePlayback(), while result(Object, boolean) targets
     * VideoActivity.
     */
    public static void result(Object a) {
        if (state() < 0) {
            ((Video1Activity) a).resumePlayback();
        }
    }

    public static void setCompoundDrawablesWithIntrinsicBounds(Object view, int left, int top, int right, int bottom) {
        if (BuildFlags.level() <= 0) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * This overload and substring(Object, int, int) use different gates, so one can run while the
     * other returns null.
     */
    public static String substring(Object s, int start) {
        return ActivityBridge.phase() <= 0 ? ((String) s).substring(start) : null;
    }

    public static String getResourceName(Object resources, int resId) {
        return ModeGate.mode() >= 0 ? ((Resources) resources).getResourceName(resId) : null;
    }

    public static Matcher matcher(Object pattern, Object input) {
        return ActivityBridge.phase() < 0 ? ((Pattern) pattern).matcher((CharSequence) input) : null;
    }

    public static Set keySet(Object map) {
        return ModeGate.mode() > 0 ? ((HashMap) map).keySet() : null;
    }

    public static void videoViewer(Object a) {
        if (ModeGate.mode() > 0) {
            ((VideoActivity) a).focusEpisodes();
        }
    }

    /**
     * Turns a string of two-character hex pairs into bytes, XORs part of them with a mask that
     * changes on each call, and builds a String from the result with the platform charset.
     */
    public static String hex2(String s1) {
        int i4 = 0;
        String hexString = "";
        String mask = "";
        // After this loop hexString is "0123456789abcde" and mask is 15 digits, each a random
        // digit 0 to 9 XORed with i, so the mask differs from call to call.
        for (int i = 0; i < 15; i++) {
            hexString = hexString + Integer.toHexString(i);
            mask = mask + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s1.length() / 2);
        // Each pair becomes one byte: the first char's index in hexString shifted left by 4, ORed
        // with the second char's index. For example "3a" gives (3 << 4) | 10 = 58. An odd-length
        // input throws StringIndexOutOfBoundsException on the last pair.
        for (int i2 = 0; i2 < s1.length(); i2 += 2) {
            byteArrayOutputStream.write((hexString.indexOf(s1.charAt(i2)) << 4) | hexString.indexOf(s1.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String loopFlag = "a";
        // loopFlag is always set back to "a", so this loop does not end
        while (loopFlag.length() > 0) {
            loopFlag = "";
            if ("".length() == 0) {
                loopFlag = "a";
            }
        }
        int length = loopFlag.length();
        int length2 = mask.length();
        int i3 = 0;
        while (i3 < length) {
            // Each byte is XORed with the numeric char code of a mask character, taken in turn and
            // wrapping around with i3 % length2.
            byteArray[i3] = (byte) (byteArray[i3] ^ mask.charAt(i3 % length2));
            i3 = 1 + i3;
        }
        for (; i4 < byteArray.length; i4 = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static boolean video1Format(Object a) {
        return ActivityBridge.phase() < 0 ? ((Video1Activity) a).format : false;
    }

    public static ItemList getProtect(Object a) {
        return ModeGate.mode() >= 0 ? ((VideoActivity) a).protect : null;
    }

    public static Helper getHelper(Object a) {
        return BuildFlags.level() < 0 ? ((Video1Activity) a).helper : null;
    }

    public static void setTag(Object view, Object tag) {
        if (BuildFlags.level() <= 0) {
            ((View) view).setTag(tag);
        }
    }

    public static String modeKey() {
        return ModeGate.mode() >= 0 ? "\u06e7\u06e3\u06df" : null;
    }

    public static void init(Object a) {
        if (ModeGate.mode() > 0) {
            ((RankingActivity) a).loadRankings();
        }
    }

    public static StringBuilder append(Object stringBuilder, Object chars) {
        return state() <= 0 ? ((StringBuilder) stringBuilder).append((char[]) chars) : null;
    }

    /**
     * The first argument receives the computed rotation matrix and the second is read as the
     * rotation vector, so the order of the two arrays matters.
     */
    public static void applyVector(Object values, Object event) {
        if (BuildFlags.level() <= 0) {
            SensorManager.getRotationMatrixFromVector((float[]) values, (float[]) event);
        }
    }

    public static DigestHolder getDigest(Object a) {
        return ModeGate.mode() > 0 ? ((VideoActivity) a).digest : null;
    }

    /**
     * Casting both values to String picks the Intent.putExtra(String, String) overload, so the
     * extra is stored as a String.
     */
    public static Intent putExtra(Object intent, Object key, Object value) {
        return BuildFlags.level() < 0 ? ((Intent) intent).putExtra((String) key, (String) value) : null;
    }

    public static void setLength(Object stringBuffer, int newLength) {
        if (BuildFlags.level() < 0) {
            ((StringBuffer) stringBuffer).setLength(newLength);
        }
    }

    public static String getAbsolutePath(Object file) {
        return ModeGate.mode() > 0 ? ((File) file).getAbsolutePath() : null;
    }

    public static void portal(Object a, Object url) {
        if (ModeGate.mode() > 0) {
            ((Video1Activity) a).loadDanmakuUrl((String) url);
        }
    }

    public static String portalKey() {
        return state() <= 0 ? "\u06e6\u06e3\u06e0" : null;
    }

    public static void setImageDrawable(Object view, Object drawable) {
        if (BuildFlags.level() <= 0) {
            ((ImageView) view).setImageDrawable((Drawable) drawable);
        }
    }

    public static String screenKey() {
        return state() < 0 ? "\u06e2\u06e3\u06df" : null;
    }

    public static boolean delete(Object file) {
        return state() < 0 ? ((File) file).delete() : false;
    }

    public static int canvas(Object a) {
        return state() < 0 ? ((Video1Activity) a).canvas : 0;
    }

    public static String substring(Object s, int start, int end) {
        return state() < 0 ? ((String) s).substring(start, end) : null;
    }

    /**
     * The only forwarding method with no gate, so it always runs, and a null argument throws
     * NullPointerException.
     */
    public static int hashCode(Object o) {
        return o.hashCode();
    }

    public static boolean post(Object handler, Object runnable) {
        return ActivityBridge.phase() <= 0 ? ((Handler) handler).post((Runnable) runnable) : false;
    }

    /**
     * When the gate passes, app must be an Application, or the cast throws ClassCastException.
     */
    public static void registerActivityLifecycleCallbacks(Object app, Object callbacks) {
        if (BuildFlags.level() < 0) {
            ((Application) app).registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callbacks);
        }
    }

    public static void string(Object a) {
        if (state() <= 0) {
            ((Video1Activity) a).hideError();
        }
    }

    /**
     * The cast calls DateFormat.format(Date), so date must be a Date. Passing a Number or other
     * object fails at the cast instead of being formatted.
     */
    public static String formatDate(Object dateFormat, Object date) {
        return BuildFlags.level() <= 0 ? ((DateFormat) dateFormat).format((Date) date) : null;
    }

    public static void screen(Object a) {
        if (ModeGate.mode() > 0) {
            ((Video1Activity) a).screen();
        }
    }

    /**
     * The fallback 0 looks the same as a real first flag index, just as in linker.
     */
    public static int matrix(Object a) {
        return ActivityBridge.phase() <= 0 ? ((VideoActivity) a).currentFlagIndex() : 0;
    }

    public static ItemAdapter getAdapter(Object a) {
        return state() < 0 ? ((VideoActivity) a).adapter : null;
    }
}
