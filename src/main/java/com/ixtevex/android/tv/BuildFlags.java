/*
 * Static forwarders that each pass one call or field read through to a VideoActivity,
 * Video1Activity, RankingActivity, App, view or library object, plus a few constant and string
 * helpers. Each forwarder first tests one gate value: level(), flagLevel(), state(), or
 * ActivityDispatcher.phase(), ActivityBridge.flag() or ModeGate.mode(). If the gate passes, the
 * target is cast from Object and called; if it fails, the method does nothing or returns null, 0
 * or false. Arguments are typed Object, so passing the wrong kind of object surfaces only as a
 * ClassCastException inside the forwarder.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.ActivityBridge;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import unnamed.ActivityDispatcher;
import unnamed.RenderSink;
import unnamed.MatrixHolder;
import unnamed.RenderData;
import unnamed.WrapperHolder;
import unnamed.RunnerHolder;
import unnamed.EntityHolder;
import unnamed.ConfigHolder;
import unnamed.smooth;
import unnamed.PrivateHolder;
import unnamed.NativeHolder;

/**
 * Holds no instance state; all members are static, and the only values shared between calls are
 * the public static fields and ModeGate.key, which state() reads. The operators differ from method
 * to method, even for the same gate (ModeGate.mode() is tested with "> 0" in route and with ">= 0"
 * in setPrefix). A gate value of exactly 0 therefore runs some forwarders and silences others.
 */
public class BuildFlags {
    public static int seed = -0x22e;

    /**
     * A length that only feeds the string decoders; its hidden value is not worked out.
     */
    public static int FLAG_A;

    /**
     * Folds the sensor constants of MatrixHolder: ^ 0xfffffd51 gives SensorManager.AXIS_MINUS_Z
     * (131) and ^ 0xfffffdd3 gives the step 1 over its listeners.
     */
    public static int constantKey = 0xfffffdd2;

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int level() {
        return -1;
    }

    /**
     * Gate value; its callers test "<= 0", so it stays negative and their calls run.
     */
    public static int flagLevel() {
        return -1;
    }

    /**
     * The same decoder as decodeChars, under the name its callers use.
     */
    public static String decodeShorts(short[] src, int key, int length, int xor) {
        return decodeChars(src, key, length, xor);
    }

    /**
     * Hidden text; no decoder is written for it, so the call stops here.
     */
    public static String read(String s) {
        throw new UnsupportedOperationException("hidden string");
    }

    /**
     * XORs each of length shorts, starting at src[key], with xor and keeps the low 16 bits as a
     * char. For example, src {0x44, 0x47}, key 0, length 2 and xor 5 give 0x41 and 0x42, which is
     * "AB". key + length must not pass src.length, or an ArrayIndexOutOfBoundsException is thrown.
     * A negative length throws NegativeArraySizeException, and a length of 0 returns an empty
     * string.
     */
    public static String decodeChars(short[] src, int key, int length, int xor) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (src[key + i] ^ xor);
        }
        return new String(out);
    }

    /**
     * Returns the activity's vod id only while phase() is at most 0; otherwise it returns null
     * without touching o.
     */
    public static String getMerger(Object o) {
        return ActivityDispatcher.phase() <= 0 ? ((VideoActivity) o).getVodId() : null;
    }

    public static smooth getExtras(Object o) {
        return ActivityBridge.flag() < 0 ? ((Video1Activity) o).extras : null;
    }

    /**
     * Returns a fixed three-character literal when the gate passes and null otherwise, so callers
     * must handle null.
     */
    public static String getLabelA() {
        return ActivityDispatcher.phase() <= 0 ? "\u06df\u06e2\u06df" : null;
    }

    public static ExecutorService getExecutor(Object o) {
        return ActivityDispatcher.phase() <= 0 ? ((App) o).executor : null;
    }

    /**
     * value is cast to String before showTitle runs; a null value passes the cast and reaches
     * showTitle as null.
     */
    public static void setPrefix(Object o, Object value, boolean flag) {
        if (ModeGate.mode() >= 0) ((VideoActivity) o).showTitle((String) value, flag);
    }

    public static void setFinder(Object o, boolean flag) {
        if (ActivityBridge.flag() < 0) ((VideoActivity) o).setInfoVisible(flag);
    }

    /**
     * Matcher.group throws IllegalStateException unless a find or match has succeeded first, so
     * findMatch must run before this. An index above the group count throws
     * IndexOutOfBoundsException.
     */
    public static String groupOf(Object matcher, int index) {
        return state() <= 0 ? ((Matcher) matcher).group(index) : null;
    }

    public static String className(Object c) {
        return state() < 0 ? ((Class<?>) c).getName() : null;
    }

    /**
     * A closed gate returns 0, which cannot be told apart from an empty stream.
     */
    public static int sizeOf(Object stream) {
        return ActivityDispatcher.phase() < 0 ? ((ByteArrayOutputStream) stream).size() : 0;
    }

    public static StringBuilder appendChar(Object builder, char ch) {
        return ActivityBridge.flag() <= 0 ? ((StringBuilder) builder).append(ch) : null;
    }

    public static String optionOf(Object o) {
        return ActivityBridge.flag() < 0 ? ((VideoActivity) o).getVodName() : null;
    }

    /**
     * The float array must hold 16 values from offset onward, as android.opengl.Matrix works on
     * 4x4 column-major matrices in place.
     */
    public static void rotateM(Object matrix, int offset, float angle, float x, float y, float z) {
        if (ActivityDispatcher.phase() <= 0)
            android.opengl.Matrix.rotateM((float[]) matrix, offset, angle, x, y, z);
    }

    public static void setTouchListener(Object view, Object l) {
        if (ActivityBridge.flag() < 0)
            ((android.view.View) view).setOnTouchListener((android.view.View.OnTouchListener) l);
    }

    public static String oracleOf(Object o) {
        return ModeGate.mode() >= 0 ? ((VideoActivity) o).currentFlagName() : null;
    }

    public static void route(Object o) {
        if (ModeGate.mode() > 0) ((VideoActivity) o).playNext();
    }

    public static PrivateHolder totalHolder(Object o) {
        return ModeGate.mode() > 0 ? ((RankingActivity) o).totalAdapter : null;
    }

    public static String getLabelB() {
        return state() < 0 ? "\u06e3\u06e3\u06e4" : null;
    }

    public static String getNativeId() {
        return ModeGate.mode() >= 0 ? NativeHolder.nativeId : null;
    }

    public static android.view.ViewGroup.LayoutParams getLayoutParams(Object o) {
        return state() < 0 ? ((Video1Activity) o).layoutParams : null;
    }

    public static String getLabelC() {
        return ActivityDispatcher.phase() < 0 ? "\u06e4\u06e8\u06e3" : null;
    }

    /**
     * Drawable.createFromPath gives null when the file cannot be decoded, so a null result can
     * mean either a closed gate or a bad path.
     */
    public static Drawable loadDrawable(Object path) {
        return ModeGate.mode() > 0 ? Drawable.createFromPath((String) path) : null;
    }

    /**
     * Each call moves the matcher past the previous match, so a loop of findMatch then groupOf
     * walks every match in order.
     */
    public static boolean findMatch(Object matcher) {
        return state() < 0 ? ((Matcher) matcher).find() : false;
    }

    public static void randomize(Object o) {
        if (ActivityDispatcher.phase() <= 0) ((VideoActivity) o).playPrev();
    }

    public static boolean isStreaming(Object o) {
        return state() <= 0 ? ((Video1Activity) o).stream : false;
    }

    public static void setDriver(Object adapter, Object value) {
        if (state() < 0) ((VideoActivity) adapter).loadDanmaku((String) value);
    }

    public static int heightOf(Object view) {
        return ActivityBridge.flag() <= 0 ? ((android.view.View) view).getHeight() : 0;
    }

    /**
     * When state() is positive the result is 0, not the smaller argument, so negative inputs can
     * be replaced by a larger value.
     */
    public static int minOf(int a, int b) {
        return state() <= 0 ? Math.min(a, b) : 0;
    }

    public static String getAppId(Object o) {
        return ModeGate.mode() > 0 ? ((App) o).getAppIdFromNative() : null;
    }

    public static void setSystem(Object o, boolean flag) {
        if (ActivityDispatcher.phase() < 0) ((VideoActivity) o).setSelectGridVisible(flag);
    }

    public static void scrollTo(Object view, int x, int y) {
        if (ModeGate.mode() >= 0) ((NestedScrollView) view).scrollTo(x, y);
    }

    public static android.view.View getDialog(Object o) {
        return ActivityDispatcher.phase() < 0 ? ((Video1Activity) o).dialog : null;
    }

    public static int lengthOf(Object s) {
        return ActivityBridge.flag() < 0 ? ((String) s).length() : 0;
    }

    /**
     * Unlike every other forwarder here it has no gate, and a null o throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Its sign decides most forwarders: XOR with the negative -0x2cc is negative exactly when
     * ModeGate.key is non-negative. A key of 0 gives -716, which opens both "< 0" and "<= 0"
     * tests; a key of -1 gives 715, which closes both.
     */
    public static int state() {
        return -0x2cc ^ ModeGate.key;
    }

    /**
     * Out-of-range indexes throw IndexOutOfBoundsException from the list itself; the gate does no
     * bounds check.
     */
    public static Object getItem(Object list, int index) {
        return state() <= 0 ? ((List<?>) list).get(index) : null;
    }

    /**
     * Pairs with nextOf; once the iterator runs out, nextOf throws NoSuchElementException, so
     * callers should check hasNext first.
     */
    public static Iterator<?> iteratorOf(Object c) {
        return ActivityDispatcher.phase() < 0 ? ((List<?>) c).iterator() : null;
    }

    public static long timeOf(Object calendar) {
        return ModeGate.mode() >= 0 ? ((Calendar) calendar).getTimeInMillis() : 0L;
    }

    public static VideoActivity.Creator getCreator(Object o) {
        return ActivityDispatcher.phase() < 0 ? ((VideoActivity) o).creator : null;
    }

    public static smooth getFinalSource(Object o) {
        return state() < 0 ? ((Video1Activity) o).finalSource : null;
    }

    public static int maxOf(int a, int b) {
        return state() <= 0 ? Math.max(a, b) : 0;
    }

    public static RunnerHolder getRunner(Object o) {
        return state() < 0 ? ((Video1Activity) o).runner : null;
    }

    public static void writeOutput(Object o) {
        if (ActivityDispatcher.phase() <= 0) ((Video1Activity) o).output();
    }

    /**
     * A closed gate answers false, which makes the list look non-empty.
     */
    public static boolean isEmptyList(Object list) {
        return state() <= 0 ? ((List<?>) list).isEmpty() : false;
    }

    public static void remote(Object o) {
        if (ModeGate.mode() >= 0) ((Video1Activity) o).remote();
    }

    public static smooth getPrivateSource(Object o) {
        return ActivityDispatcher.phase() <= 0 ? ((VideoActivity) o).privateSource : null;
    }

    public static void setResultCode(Object activity, int code) {
        if (state() < 0) ((Activity) activity).setResult(code);
    }

    public static boolean isWalking(Object o) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) o).walker : false;
    }

    public static void applyShadow(Object o) {
        if (ActivityBridge.flag() < 0) ((VideoActivity) o).hideOverlayNow();
    }

    /**
     * Returns one char for a BMP code point and a surrogate pair for a supplementary one. An
     * invalid code point throws IllegalArgumentException.
     */
    public static char[] charsOf(int cp) {
        return ActivityBridge.flag() <= 0 ? Character.toChars(cp) : null;
    }

    public static Iterator<?> setIterator(Object cols) {
        return ActivityDispatcher.phase() < 0 ? ((Set<?>) cols).iterator() : null;
    }

    public static float[] remappedMatrixOf(Object a) {
        return ActivityDispatcher.phase() <= 0 ? ((MatrixHolder) a).remappedMatrix : null;
    }

    public static boolean isReady(Object o) {
        return ModeGate.mode() >= 0 ? ((App) o).ready : false;
    }

    public static WrapperHolder getWrapper(Object o) {
        return ModeGate.mode() >= 0 ? ((Video1Activity) o).wrapper : null;
    }

    public static smooth getPackageSource(Object o) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) o).packageSource : null;
    }

    public static void setPicker(Object adapter, boolean flag) {
        if (ActivityDispatcher.phase() <= 0) ((VideoActivity) adapter).hideOverlay(flag);
    }

    public static void setLongClickListener(Object view, Object l) {
        if (ActivityDispatcher.phase() <= 0)
            ((android.view.View) view).setOnLongClickListener((android.view.View.OnLongClickListener) l);
    }

    public static void setSymbol(Object o, boolean flag) {
        if (ActivityBridge.flag() <= 0) ((VideoActivity) o).setPartGridVisible(flag);
    }

    public static String mixKey(String hex) {
        // str becomes the hex digits for 0 through 14 ("0123456789abcde"), which serve as the
        // lookup table for parsing; 'f' and uppercase digits are not in it, so indexOf returns -1
        // for them.
        String str = "";
        String str2 = "";
        for (int i = 0; i < 15; i++) {
            str = new StringBuffer().append(str).append(Integer.toHexString(i)).toString();
            // str2 appends, for each i, the decimal text of (a random digit 0-9) XOR i. The key
            // therefore changes on every call and is 15 to 30 characters long.
            str2 = new StringBuffer().append(str2).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        // Reads two hex chars per byte, high nibble first: "1a" gives (1 << 4) | 10 = 26. An
        // odd-length input throws StringIndexOutOfBoundsException on the last pair.
        for (int i2 = 0; i2 < hex.length(); i2 += 2) {
            byteArrayOutputStream.write((str.indexOf(hex.charAt(i2)) << 4) | str.indexOf(hex.charAt(i2 + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int length2 = str2.length();
        // Each byte is XORed with the key char at the same position, modulo the key length, so the
        // key repeats over long input.
        for (int i3 = 0; i3 < length; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ str2.charAt(i3 % length2));
        }
        int pos = 0;
        // spins forever once the output holds two or more bytes
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(bytes);
    }

    /**
     * All four extra arguments are cast to String before VideoActivity.openAndPlay runs; any other
     * type throws ClassCastException.
     */
    public static void showWindow(Object activity, Object a, Object b, Object c, Object d) {
        if (ActivityDispatcher.phase() <= 0)
            VideoActivity.openAndPlay((Activity) activity, (String) a, (String) b, (String) c, (String) d);
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException, which is passed on to the
     * caller.
     */
    public static byte[] toBytes(Object s, Object charSet) throws UnsupportedEncodingException {
        return ActivityDispatcher.phase() <= 0 ? ((String) s).getBytes((String) charSet) : null;
    }

    public static float[] orientationAnglesOf(Object a) {
        return ActivityDispatcher.phase() <= 0 ? ((MatrixHolder) a).orientationAngles : null;
    }

    public static int getBundle(Object o) {
        return ActivityDispatcher.phase() <= 0 ? ((Video1Activity) o).bundle : 0;
    }

    /**
     * Display.getRotation returns 0 to 3 for the Surface rotation constants. A closed gate also
     * returns 0, which reads as no rotation.
     */
    public static int normalizeRotation(Object display) {
        return state() <= 0 ? ((android.view.Display) display).getRotation() : 0;
    }

    public static RenderData getRender(Object o) {
        return ActivityBridge.flag() < 0 ? ((Video1Activity) o).render : null;
    }

    public static void setClickListener(Object view, Object l) {
        if (ActivityBridge.flag() < 0)
            ((android.view.View) view).setOnClickListener((android.view.View.OnClickListener) l);
    }

    /**
     * A closed gate returns false, not fallback, so the default the caller passed is lost.
     */
    public static boolean getExtraFlag(Object intent, Object key, boolean fallback) {
        return ModeGate.mode() >= 0 ? ((Intent) intent).getBooleanExtra((String) key, fallback) : false;
    }

    public static android.widget.TextView.BufferType spannableType() {
        return ModeGate.mode() >= 0 ? android.widget.TextView.BufferType.SPANNABLE : null;
    }

    public static String mirrorOf(Object o) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) o).getSiteKey() : null;
    }

    /**
     * args must be an Object[] (or null); the Context formats resource id with those values.
     */
    public static String formatString(Object context, int id, Object args) {
        return ActivityDispatcher.phase() <= 0 ? ((Context) context).getString(id, (Object[]) args) : null;
    }

    public static void branch(Object o) {
        if (ActivityBridge.flag() <= 0) ((VideoActivity) o).hideOverlay();
    }

    /**
     * Chains onto animateOf: the Runnable runs when the animation started from that animator ends.
     */
    public static android.view.ViewPropertyAnimator withEnd(Object anim, Object r) {
        return state() < 0 ? ((android.view.ViewPropertyAnimator) anim).withEndAction((Runnable) r) : null;
    }

    public static boolean hasError(Object writer) {
        return ModeGate.mode() >= 0 ? ((PrintWriter) writer).checkError() : false;
    }

    public static smooth getWrapperSource(Object o) {
        return ActivityBridge.flag() <= 0 ? ((VideoActivity) o).wrapper : null;
    }

    public static android.view.View matrixView(Object o) {
        return ActivityBridge.flag() < 0 ? ((Video1Activity) o).getVideoFrame() : null;
    }

    public static String getLabelD() {
        return ActivityDispatcher.phase() <= 0 ? "\u06df\u06df\u06e6" : null;
    }

    public static void updateView(Object adapter, Object view) {
        if (ActivityBridge.flag() < 0) ((VideoActivity) adapter).update((android.view.View) view);
    }

    public static Integer boxInt(int v) {
        return ModeGate.mode() > 0 ? Integer.valueOf(v) : null;
    }

    public static RenderSink getRenderSink(Object o) {
        return ModeGate.mode() >= 0 ? ((VideoActivity) o).render : null;
    }

    /**
     * Non-numeric text throws NumberFormatException; a closed gate returns 0 without parsing.
     */
    public static int parseIntOf(Object s) {
        return ActivityBridge.flag() <= 0 ? Integer.parseInt((String) s) : 0;
    }

    public static void updateNow(Object o) {
        if (ActivityBridge.flag() <= 0) ((Video1Activity) o).update();
    }

    public static void setVisibilityOf(Object view, int visibility) {
        if (ModeGate.mode() > 0) ((android.view.View) view).setVisibility(visibility);
    }

    /**
     * As with minOf and maxOf, a closed gate yields 0 rather than either argument.
     */
    public static long maxLong(long a, long b) {
        return ActivityBridge.flag() < 0 ? Math.max(a, b) : 0L;
    }

    public static android.view.ViewPropertyAnimator animateOf(Object view) {
        return state() <= 0 ? ((android.view.View) view).animate() : null;
    }

    /**
     * Fills values with azimuth, pitch and roll in radians from rotation matrix r and returns that
     * same array. values therefore needs at least three slots, and r usually comes from
     * remappedMatrixOf.
     */
    public static float[] getOrientation(Object r, Object values) {
        return ActivityBridge.flag() <= 0 ? SensorManager.getOrientation((float[]) r, (float[]) values) : null;
    }

    public static void clearAnim(Object view) {
        if (ModeGate.mode() >= 0) ((android.view.View) view).clearAnimation();
    }

    public static androidx.recyclerview.widget.RecyclerView totalView(Object o) {
        return state() <= 0 ? ((RankingActivity) o).totalList : null;
    }

    /**
     * Returns the byte count Log.w reports, or 0 when the gate is closed.
     */
    public static int logWarn(Object tag, Object msg) {
        return state() <= 0 ? android.util.Log.w((String) tag, (String) msg) : 0;
    }

    /**
     * Reads VideoActivity.bundle as a Handler, while getBundle reads Video1Activity.bundle as an
     * int; the two fields belong to different classes.
     */
    public static android.os.Handler getHandler(Object o) {
        return ActivityDispatcher.phase() < 0 ? ((VideoActivity) o).bundle : null;
    }

    public static void setLoader(Object o, int value) {
        if (ActivityDispatcher.phase() < 0) ((VideoActivity) o).setSubtitleSize(value);
    }

    public static boolean isBuffering(Object o) {
        return ActivityBridge.flag() < 0 ? ((VideoActivity) o).buffer : false;
    }

    public static AudioAttributes defaultAudioAttributes() {
        return ActivityDispatcher.phase() < 0 ? android.app.Notification.AUDIO_ATTRIBUTES_DEFAULT : null;
    }

    public static Locale englishLocale() {
        return ModeGate.mode() > 0 ? Locale.ENGLISH : null;
    }

    /**
     * The long value is passed unchanged to setOpening, and only when mode() is strictly positive.
     */
    public static void setSuffix(Object o, long value) {
        if (ModeGate.mode() > 0) ((Video1Activity) o).setOpening(value);
    }

    public static void showError(Object toast) {
        if (state() < 0) ((Toast) toast).show();
    }

    public static LayoutInflater inflaterOf(Object activity) {
        return ActivityDispatcher.phase() < 0 ? ((Activity) activity).getLayoutInflater() : null;
    }

    public static int logError(Object tag, Object msg) {
        return state() < 0 ? android.util.Log.e((String) tag, (String) msg) : 0;
    }

    /**
     * Gated on phase() below 0, the same test as iteratorOf and setIterator, so both always open
     * or close together.
     */
    public static Object nextOf(Object i) {
        return ActivityDispatcher.phase() < 0 ? ((Iterator<?>) i).next() : null;
    }

    public static android.view.View getDevice(Object o) {
        return ActivityBridge.flag() < 0 ? ((Video1Activity) o).device : null;
    }

    public static String builderString(Object sb) {
        return ActivityDispatcher.phase() <= 0 ? ((StringBuilder) sb).toString() : null;
    }

    /**
     * SpannableStringBuilder.valueOf returns text itself if it is already a
     * SpannableStringBuilder; otherwise it builds a new one.
     */
    public static SpannableStringBuilder spannable(Object text) {
        return ModeGate.mode() >= 0 ? SpannableStringBuilder.valueOf((CharSequence) text) : null;
    }

    /**
     * Decodes the whole stream with the named charset; an unknown name throws
     * UnsupportedEncodingException.
     */
    public static String toText(Object stream, Object charSet) throws UnsupportedEncodingException {
        return ActivityBridge.flag() < 0 ? ((ByteArrayOutputStream) stream).toString((String) charSet) : null;
    }

    public static ConfigHolder getConfig(Object o) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) o).config : null;
    }

    public static void applyScreen(Object o) {
        if (ModeGate.mode() >= 0) ((VideoActivity) o).replayWithParse();
    }

    public static String offsetOf(Object o) {
        return ModeGate.mode() >= 0 ? ((Video1Activity) o).getVodName() : null;
    }

    public static EntityHolder getEntity(Object o) {
        return ActivityDispatcher.phase() < 0 ? ((VideoActivity) o).entity : null;
    }

    /**
     * Runs only while state() is negative, that is while ModeGate.key is non-negative.
     */
    public static void setActivatedState(Object view, boolean activated) {
        if (state() < 0) ((android.view.View) view).setActivated(activated);
    }
}
