/*
 * Static helpers that take their receivers as Object, cast them to a concrete type such as
 * VideoActivity, Video1Activity, View, Handler or StringBuffer, and make a single platform or
 * activity call. Most of them run that call only when a gate passes. The gate compares
 * guardValue(), ModeGate.level(), BuildFlags.level() or ActivityDispatcher.level() with zero. When
 * it fails, the helper skips the call and returns null, false or 0, so callers get those values
 * both for a skipped call and for a real one. decodeChars and decodeBytes turn XOR-masked short
 * arrays into strings, while decodeText and decryptString always throw.
 */
package com.ixtevex.android.tv.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.BuildFlags;
import com.ixtevex.android.tv.ModeGate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityDispatcher;
import unnamed.CursorInfo;
import unnamed.DefaultState;
import unnamed.Entity;
import unnamed.Mapper;
import unnamed.MatrixHolder;
import unnamed.RunnerHolder;
import unnamed.ThreadHandle;
import unnamed.smooth;

// Activity 相关调用的静态封装，每次调用前先检查守卫值。
public class ActivityBridge {
    public static int seed = -509;

    /**
     * A length that only feeds the string decoders; its hidden value is not worked out.
     */
    public static int LENGTH_MASK;

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int flag() {
        return -1;
    }

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int phase() {
        return -1;
    }

    /**
     * Gate value; its callers test "< 0" and "<= 0", so it stays negative and their calls run.
     */
    public static int stateB() {
        return -1;
    }

    /**
     * Gate value; its callers test "< 0", so it stays negative and their calls run.
     */
    public static int level() {
        return -1;
    }

    /**
     * The same decoder as decodeChars, under the name its callers use.
     */
    public static String decodeBytes(short[] cs, int base, int len, int mask) {
        return decodeChars(cs, base, len, mask);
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
    public static String decryptString(String s) {
        throw new UnsupportedOperationException("hidden string");
    }

    /**
     * A key that hides a view id; its value is not worked out.
     */
    public static Integer weeklyId() {
        return null;
    }

    /**
     * Reads len shorts starting at cs[base], XORs each with mask and keeps the low 16 bits as a
     * char; for example cs = {0x46}, base 0, len 1, mask 7 gives 0x41, the string "A". A base +
     * len past the array end throws ArrayIndexOutOfBoundsException, and a negative len fails when
     * the array is allocated.
     */
    public static String decodeChars(short[] cs, int base, int len, int mask) {
        char[] out = new char[len];
        for (int j = 0; j < len; j++) out[j] = (char) (cs[base + j] ^ mask);
        return new String(out);
    }

    /**
     * Plays episode value on a VideoActivity only while guardValue() is negative; an argument of
     * any other type throws ClassCastException at the cast.
     */
    public static void videoStored(Object a, int value) {
        boolean cond = guardValue() < 0;
        if (cond) {
            ((VideoActivity) a).playEpisodeAt(value);
        }
    }

    // 守卫值，由 ModeGate.mask 推导。
    public static int guardValue() {
        // 0xfffffc1b is -997 with its sign bit set, so the XOR is negative exactly when
        // ModeGate.mask has its sign bit clear: mask 0 gives -997 and passes both < 0 and <= 0
        // gates, mask -1 gives 996 and fails both, and mask 0xfffffc1b gives 0, which passes only
        // the <= 0 gates.
        return 0xfffffc1b ^ ModeGate.mask;
    }

    /**
     * Under a <= 0 gate a guard of exactly 0 still reads the holder flag; a positive guard returns
     * false without touching a.
     */
    public static boolean video1Holder(Object a) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return ((Video1Activity) a).holder;
        }
        return false;
    }

    /**
     * Sets the bar only when ActivityDispatcher.level() is negative; otherwise the bar keeps its
     * old value.
     */
    public static void setProgress(Object bar, int progress) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            ((ProgressBar) bar).setProgress(progress);
        }
    }

    /**
     * Returns a fixed three-character string when the gate passes and null otherwise, so callers
     * must handle null; the other marks helpers follow the same pattern with their own gates.
     */
    public static String marksDfE4E0() {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return "\u06df\u06e4\u06e0";
        }
        return null;
    }

    /**
     * Returns Log.d's result when it logs; a failed gate logs nothing and returns 0.
     */
    public static int logEvent(Object tag, Object msg) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return Log.d((String) tag, (String) msg);
        }
        return 0;
    }

    /**
     * r must be a Runnable or the cast throws; nothing is posted when BuildFlags.level() is
     * positive.
     */
    public static void appPost(Object r) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            App.post((Runnable) r);
        }
    }

    public static Entity video1Entity(Object a) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((Video1Activity) a).entity;
        }
        return null;
    }

    /**
     * Returns the same buffer, as StringBuffer.append does, so calls can be chained; a failed gate
     * returns null instead, and the next call in such a chain would dereference null.
     */
    public static StringBuffer appendChar(Object sb, char c) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((StringBuffer) sb).append(c);
        }
        return null;
    }

    /**
     * This gate needs ModeGate.level() to be strictly positive, unlike the negative-level gates
     * used by most helpers here.
     */
    public static void video1Struct(Object a, boolean flag) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((Video1Activity) a).struct(flag);
        }
    }

    public static void setFocusable(Object v, boolean focusable) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((View) v).setFocusable(focusable);
        }
    }

    /**
     * Writes the whole array; an IOException from write reaches the caller, while a failed gate
     * writes nothing and returns normally.
     */
    public static void writeBytes(Object out, Object bytes) throws IOException {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            ((OutputStream) out).write((byte[]) bytes);
        }
    }

    /**
     * With attach true, LayoutInflater adds the new view to root and returns root rather than the
     * inflated view; a positive guardValue() returns null and inflates nothing.
     */
    public static View inflate(Object inflater, int layout, Object root, boolean attach) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return ((LayoutInflater) inflater).inflate(layout, (ViewGroup) root, attach);
        }
        return null;
    }

    public static boolean video1Buffer(Object a) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((Video1Activity) a).buffer;
        }
        return false;
    }

    /**
     * Hides the Video1Activity progress display when guardValue() is zero or negative.
     */
    public static void video1Sprite(Object a) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            ((Video1Activity) a).hideProgress();
        }
    }

    /**
     * s must be a String; it goes to showMessage as the message text, and flag goes along with it.
     */
    public static void video1Policy(Object a, Object s, boolean flag) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((Video1Activity) a).showMessage((String) s, flag);
        }
    }

    public static View videoFinder(Object a) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((VideoActivity) a).finder;
        }
        return null;
    }

    /**
     * The Video1Activity counterpart of videoStored, with the same < 0 guardValue() gate.
     */
    public static void video1Signal(Object a, int value) {
        boolean cond = guardValue() < 0;
        if (cond) {
            ((Video1Activity) a).playEpisodeAt(value);
        }
    }

    /**
     * Returns the primitive boolean class, not Boolean.class, so a Class[] built with it matches
     * constructors declaring a primitive boolean parameter when passed to declaredConstructor.
     */
    public static Class booleanType() {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return boolean.class;
        }
        return null;
    }

    public static void video1Parent(Object a) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            ((Video1Activity) a).parent();
        }
    }

    /**
     * A failed gate reports 0, so a check such as sdkInt() >= 21 reads as false in that case.
     */
    public static int sdkInt() {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return Build.VERSION.SDK_INT;
        }
        return 0;
    }

    public static String marksDfE3E7() {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return "\u06df\u06e3\u06e7";
        }
        return null;
    }

    /**
     * getMessage can itself be null, so null comes back both for a failed gate and for a Throwable
     * with no message.
     */
    public static String throwableMessage(Object t) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((Throwable) t).getMessage();
        }
        return null;
    }

    /**
     * Hides the detail area only for a positive ModeGate.level().
     */
    public static void videoPortal(Object a) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((VideoActivity) a).hideDetail();
        }
    }

    /**
     * types must be a Class[] listing the parameter types in order; NoSuchMethodException reaches
     * the caller when none matches, and a failed gate returns null.
     */
    public static Constructor declaredConstructor(Object cls, Object types) throws NoSuchMethodException {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((Class) cls).getDeclaredConstructor((Class[]) types);
        }
        return null;
    }

    public static Mapper videoMapper(Object a) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return ((VideoActivity) a).mapper;
        }
        return null;
    }

    public static boolean video1Digest(Object a) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return ((Video1Activity) a).digest;
        }
        return false;
    }

    /**
     * TextUtils.isEmpty is true for null and for length 0, but when ModeGate.level() is negative
     * this returns false, so null then counts as non-empty.
     */
    public static boolean isEmpty(Object s) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            return TextUtils.isEmpty((CharSequence) s);
        }
        return false;
    }

    /**
     * Queues r to run after t milliseconds and returns whether it was queued; a failed gate also
     * returns false, the same value as a post that could not be queued.
     */
    public static boolean postDelayedIfOk(Object h, Object r, long t) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            return ((Handler) h).postDelayed((Runnable) r, t);
        }
        return false;
    }

    public static void video1Reader(Object a, boolean flag) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((Video1Activity) a).reader(flag);
        }
    }

    /**
     * With the gate passing, a null o throws NullPointerException; with ModeGate.level() negative
     * it returns null without any check.
     */
    public static Object requireNonNullIfOk(Object o) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            return Objects.requireNonNull(o);
        }
        return null;
    }

    public static ExecutorService video1Loader(Object a) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((Video1Activity) a).loader;
        }
        return null;
    }

    /**
     * A null boxed throws NullPointerException on unboxing; a failed gate yields 0.
     */
    public static int intValue(Object boxed) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return ((Integer) boxed).intValue();
        }
        return 0;
    }

    /**
     * Starts the activity described by intent from ctx; when ctx is not an Activity, Android
     * requires FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static void launch(Object ctx, Object intent) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            ((Context) ctx).startActivity((Intent) intent);
        }
    }

    /**
     * density is the scale over the 160 dpi baseline, for example 2.0 on a 320 dpi screen; a
     * failed gate returns 0.0f, which zeroes any dp-to-pixel product.
     */
    public static float densityIfOk(Object dm) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            return ((DisplayMetrics) dm).density;
        }
        return 0.0f;
    }

    public static void videoTunnel(Object a, boolean flag) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            ((VideoActivity) a).setFlagGridVisible(flag);
        }
    }

    /**
     * start and end are character offsets into the builder; values outside its length make setSpan
     * throw IndexOutOfBoundsException.
     */
    public static void setSpan(Object builder, Object what, int start, int end, int flags) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            ((SpannableStringBuilder) builder).setSpan(what, start, end, flags);
        }
    }

    /**
     * Returns the part of the URI before its first colon, or null when there is none or the gate
     * fails.
     */
    public static String schemeOf(Object u) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return ((Uri) u).getScheme();
        }
        return null;
    }

    public static CursorInfo video1Cursor(Object a) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((Video1Activity) a).cursor;
        }
        return null;
    }

    public static String marksE3E5E5() {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return "\u06e3\u06e5\u06e5";
        }
        return null;
    }

    public static void videoSignal(Object a, boolean flag) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            ((VideoActivity) a).setPlayerStateVisible(flag);
        }
    }

    /**
     * Logs at warning level with the stack trace of t and returns Log.w's result; 0 when
     * guardValue() is positive.
     */
    public static int logWarn(Object tag, Object msg, Object t) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return Log.w((String) tag, (String) msg, (Throwable) t);
        }
        return 0;
    }

    public static boolean video1Tracer(Object a) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((Video1Activity) a).tracer;
        }
        return false;
    }

    public static DefaultState video1Defaults(Object a) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((Video1Activity) a).defaultState;
        }
        return null;
    }

    public static RunnerHolder videoWalker(Object a) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((VideoActivity) a).walker;
        }
        return null;
    }

    public static StringBuffer appendCharArray(Object sb, Object cs) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return ((StringBuffer) sb).append((char[]) cs);
        }
        return null;
    }

    /**
     * Returns the Display stored in the holder's display field.
     */
    public static Display displayRotation(Object holder) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((MatrixHolder) holder).display;
        }
        return null;
    }

    public static String appLabel() {
        boolean cond = guardValue() < 0;
        if (cond) {
            return App.label();
        }
        return null;
    }

    /**
     * Interrupts running tasks and returns those that never started; afterwards the executor
     * accepts no new work.
     */
    public static List shutdownNow(Object executor) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((ExecutorService) executor).shutdownNow();
        }
        return null;
    }

    public static Context baseContext(Object wrapper) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((ContextWrapper) wrapper).getBaseContext();
        }
        return null;
    }

    /**
     * Uri.parse does not validate its input, so a malformed string still yields a Uri.
     */
    public static Uri parseUri(Object s) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return Uri.parse((String) s);
        }
        return null;
    }

    public static void videoFormat(Object a) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            ((VideoActivity) a).resetTitle();
        }
    }

    /**
     * videoPlugin and videoEntity enable and disable the controller under different gates,
     * guardValue() and BuildFlags.level(), so one can run while the other is skipped.
     */
    public static void videoPlugin(Object a) {
        boolean cond = guardValue() < 0;
        if (cond) {
            ((VideoActivity) a).enableController();
        }
    }

    public static void videoEntity(Object a) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((VideoActivity) a).disableController();
        }
    }

    public static void videoStruct(Object a) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            ((VideoActivity) a).bringOverlayToFront();
        }
    }

    /**
     * threads must be positive or Executors throws IllegalArgumentException; the pool keeps that
     * many threads until it is shut down, for example through shutdownNow.
     */
    public static ExecutorService newFixedPool(int threads) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return Executors.newFixedThreadPool(threads);
        }
        return null;
    }

    public static void video1Filter(Object a, boolean flag) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            ((Video1Activity) a).setParseListVisible(flag);
        }
    }

    /**
     * Also returns null when no view in the window has focus.
     */
    public static View currentFocus(Object act) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((Activity) act).getCurrentFocus();
        }
        return null;
    }

    /**
     * This overload only prints the stack trace; the three-argument logError writes through Log.e.
     */
    public static void logError(Object t) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((Throwable) t).printStackTrace();
        }
    }

    /**
     * Passes value to savePosition only when ActivityDispatcher.level() is zero or negative.
     */
    public static void videoTarget(Object a, long value) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            ((VideoActivity) a).savePosition(value);
        }
    }

    public static String marksE4E6() {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return "\u06e4\u06e6";
        }
        return null;
    }

    public static String marksE0E1E6() {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return "\u06e0\u06e1\u06e6";
        }
        return null;
    }

    /**
     * Appends the characters from index a up to but not including b, so s = "abcd", a = 1, b = 3
     * appends "bc".
     */
    public static StringBuffer appendRange(Object sb, Object s, int a, int b) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((StringBuffer) sb).append((CharSequence) s, a, b);
        }
        return null;
    }

    public static String decodeString(String input) {
        String ser = "";
        String sigma = "";
        int i = 0;
        for (i = 0; i < 15; i++) {
            ser += Integer.toHexString(i);
            sigma += ((int) (Math.random() * 10)) ^ i;
        }
        while (ser.length() > 0) {}
        ByteArrayOutputStream res = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of characters becomes one byte, the first as high nibble and the second as
        // low, both found by their position in ser; "a3" gives (10 << 4) | 3 = 163. An odd-length
        // input throws StringIndexOutOfBoundsException at charAt(i + 1).
        for (i = 0; i < input.length(); i += 2) {
            res.write((ser.indexOf(input.charAt(i)) << 4) | (ser.indexOf(input
                    .charAt(i + 1))));
        }
        byte[] re = res.toByteArray();
        int inIdx = 0;
        int keyLen = re.length;
        int waterLen = sigma.length();
        // Each byte is XORed with the character of sigma at the same position modulo sigma's
        // length, so the key repeats across longer inputs.
        for (inIdx = 0; inIdx < keyLen; inIdx++) {
            re[inIdx] ^= sigma.charAt(inIdx % waterLen);
        }
        return new String(re);
    }

    /**
     * Returns the same Intent from putExtra for chaining, or null when guardValue() is positive.
     */
    public static Intent putBool(Object intent, Object key, boolean flag) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return ((Intent) intent).putExtra((String) key, flag);
        }
        return null;
    }

    public static void startAnimation(Object v, Object animation) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((View) v).startAnimation((Animation) animation);
        }
    }

    public static String marksE6E6E7() {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            return "\u06e6\u06e6\u06e7";
        }
        return null;
    }

    /**
     * Runs the view's click listener and returns true only if one was attached and called.
     */
    public static boolean performClick(Object v) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((View) v).performClick();
        }
        return false;
    }

    /**
     * Calendar.getInstance gives a new calendar set to the current time in the default time zone
     * and locale.
     */
    public static Calendar calendar() {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return Calendar.getInstance();
        }
        return null;
    }

    /**
     * No gate guards this call, so it always runs, and a null o throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static ThreadHandle videoThread(Object a) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((VideoActivity) a).thread;
        }
        return null;
    }

    /**
     * Sets the target as an absolute translation in pixels and returns the same animator for
     * chaining.
     */
    public static ViewPropertyAnimator translationY(Object animator, float value) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((ViewPropertyAnimator) animator).translationY(value);
        }
        return null;
    }

    public static void finishActivity(Object act) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((Activity) act).finish();
        }
    }

    /**
     * System.getProperty returns def when key is unset; null comes back for a failed gate or a
     * null def.
     */
    public static String systemProperty(Object key, Object def) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return System.getProperty((String) key, (String) def);
        }
        return null;
    }

    /**
     * items is cast to a raw List and handed to addFoundItems.
     */
    public static void video1Shadow(Object a, Object items) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            ((Video1Activity) a).addFoundItems((List) items);
        }
    }

    /**
     * Returns the application-wide Context, which outlives the activity or service passed as base.
     */
    public static Context resourceContext(Object base) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return ((Context) base).getApplicationContext();
        }
        return null;
    }

    public static void video1Scroll(Object a, boolean flag) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            ((Video1Activity) a).scroll(flag);
        }
    }

    /**
     * Removes every pending post of r from the Handler's queue; a run already in progress is not
     * stopped.
     */
    public static void removeCallbacks(Object h, Object r) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((Handler) h).removeCallbacks((Runnable) r);
        }
    }

    /**
     * Logs at error level with the stack trace of t and returns Log.e's result; 0 when
     * guardValue() is positive.
     */
    public static int logError(Object tag, Object msg, Object t) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            return Log.e((String) tag, (String) msg, (Throwable) t);
        }
        return 0;
    }

    /**
     * type decides whether the TextView stores the text as normal, spannable or editable.
     */
    public static void setTextWithType(Object tv, Object text, Object type) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            ((TextView) tv).setText((CharSequence) text, (TextView.BufferType) type);
        }
    }

    public static void videoIntent(Object a) {
        boolean cond = ModeGate.level() >= 0;
        if (cond) {
            ((VideoActivity) a).setResultOk();
        }
    }

    public static smooth videoSmoother(Object a) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((VideoActivity) a).smoother;
        }
        return null;
    }

    /**
     * Objects.toString returns def only for a null o; any other object yields its own toString().
     */
    public static String toStringOr(Object o, Object def) {
        boolean cond = guardValue() < 0;
        if (cond) {
            return Objects.toString(o, (String) def);
        }
        return null;
    }

    public static String textOf(Object cs) {
        boolean cond = ActivityDispatcher.level() < 0;
        if (cond) {
            return ((CharSequence) cs).toString();
        }
        return null;
    }

    public static void videoPolicy(Object a) {
        boolean cond = ModeGate.level() > 0;
        if (cond) {
            ((VideoActivity) a).focusPlayer();
        }
    }

    public static void videoScroll(Object a) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            ((VideoActivity) a).scrollToBottom();
        }
    }

    public static Resources resourcesOf(Object a) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((Context) a).getResources();
        }
        return null;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public static void setImageVisibility(Object image, int visibility) {
        boolean cond = guardValue() <= 0;
        if (cond) {
            ((ImageView) image).setVisibility(visibility);
        }
    }

    /**
     * A null listener clears the one set before; the animator comes back for chaining.
     */
    public static ViewPropertyAnimator setListener(Object animator, Object listener) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((ViewPropertyAnimator) animator).setListener((Animator.AnimatorListener) listener);
        }
        return null;
    }

    public static CharSequence viewText(Object tv) {
        boolean cond = BuildFlags.level() <= 0;
        if (cond) {
            return ((TextView) tv).getText();
        }
        return null;
    }

    /**
     * Returns -1 when t is absent, but 0 when the gate fails, the same result as a match at the
     * start, so callers cannot tell those two apart.
     */
    public static int indexOfIfOk(Object s, Object t) {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return ((String) s).indexOf((String) t);
        }
        return 0;
    }

    /**
     * A null s appends the four characters "null", as StringBuffer.append does.
     */
    public static StringBuffer appendString(Object sb, Object s) {
        boolean cond = ActivityDispatcher.level() <= 0;
        if (cond) {
            return ((StringBuffer) sb).append((String) s);
        }
        return null;
    }

    public static Boolean trueBoxed() {
        boolean cond = BuildFlags.level() < 0;
        if (cond) {
            return Boolean.TRUE;
        }
        return null;
    }

    /**
     * Calls the static VideoActivity.openUrl, so a is passed in as an Activity rather than used as
     * the receiver.
     */
    public static void aspect(Object a, Object s, boolean e) {
        // Opens the URL only when guardValue() is negative; otherwise nothing happens.
        boolean cond = guardValue() < 0;
        if (cond) {
            VideoActivity.openUrl((Activity) a, (String) s, e);
        }
    }
}
