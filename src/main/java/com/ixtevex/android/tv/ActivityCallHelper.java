/*
 * Gives the app's activities and helpers one static entry point per platform call, field read or
 * screen action, each taking its receiver and arguments as Object and casting them to the type it
 * needs. Most wrappers first test a gate value from ActivityBridge.flag, ActivityDispatcher.mode,
 * StateGuard.phase or FlowGuard.level against zero with <, <=, > or >=. They forward only when
 * that test holds, and otherwise return null, false or zero, or do nothing. The casts sit inside
 * the taken branch, so a closed gate never throws on a null or wrong-typed receiver. decode turns
 * XOR-masked short arrays into text, and the key methods return short fixed strings.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.do_;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.ActivityBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import unnamed.ActivityDispatcher;
import unnamed.RenderSink;
import unnamed.EndIconDelegate;
import unnamed.MatrixHolder;
import unnamed.VideoEngine;
import unnamed.DataWriter;
import unnamed.WrapperHolder;
import unnamed.mirror;
import unnamed.ActionHandler;
import unnamed.CipherHolder;
import unnamed.ClientHolder;
import unnamed.ConfigValue;
import unnamed.smooth;
import unnamed.EditorHolder;
import unnamed.DriverHolder;
import unnamed.PrivateHolder;
import unnamed.NativeHolder;

// Static call wrappers; each one acts only while its guard value is in range.
public class ActivityCallHelper {
    public static int marker = -399;

    /**
     * A length that only feeds the string decoders; its hidden value is not worked out.
     */
    public static int FLAG_C;

    /**
     * Gate values. Only the blocks that print a hidden string test these with ">= 0"; they stay
     * shut, as every other gate keeps such blocks shut.
     */
    public static int level() {
        // Always -1, so level() >= 0 never holds; the wrappers below call FlowGuard.level(), a
        // separate method, not this one.
        return -1;
    }

    public static int guardC() {
        return -1;
    }

    /**
     * Always -1; the two-argument status further down is an unrelated overload that forwards to
     * VideoActivity.updatePartGrid.
     */
    public static int status() {
        return -1;
    }

    /**
     * The same decoder as decode, under the name its callers use.
     */
    public static String decodeString(short[] arr, int off, int len, int key) {
        return decode(arr, off, len, key);
    }

    /**
     * Hidden text; no decoder is written for it, so the call stops here.
     */
    public static String decodeDouble(String s) {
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
    public static Integer dailyId() {
        // Always null, so a caller that unboxes the result into an int gets a
        // NullPointerException.
        return null;
    }

    /**
     * A key that hides a view id; its value is not worked out.
     */
    public static Integer totalId() {
        // Always null, like dailyId, so unboxing the result throws NullPointerException.
        return null;
    }

    /**
     * Builds len characters, the i-th being arr[off + i] XOR key; a len of zero or less gives an
     * empty string. Example: arr {104, 105}, off 0, len 2, key 1 gives 105 and 104, that is "ih".
     */
    public static String decode(short arr[], int off, int len, int key) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each short widens to int with its sign, is XORed with key, and the char cast keeps
            // the low 16 bits, so only the low 16 bits of key matter; off + len past arr.length
            // throws ArrayIndexOutOfBoundsException.
            builder.append((char) (arr[off + i] ^ key));
        }
        return builder.toString();
    }

    /**
     * Runs only for a strictly negative flag; depending on the Executor the task may run later on
     * another thread, so this can return before the work is done.
     */
    public static void execute(Object receiver, Object task) {
        if (ActivityBridge.flag() < 0) {
            ((Executor) receiver).execute((Runnable) task);
        }
    }

    /**
     * Reads the ticker field as it is at call time; null means either a closed gate or an unset
     * field.
     */
    public static Handler tickerOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).ticker : null;
    }

    /**
     * A null receiver throws NullPointerException when the gate is open.
     */
    public static String stringOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? receiver.toString() : null;
    }

    /**
     * Open for a FlowGuard.level() of zero or more; a null prefix throws NullPointerException from
     * String.startsWith.
     */
    public static boolean startsWith(Object receiver, Object prefix) {
        return FlowGuard.level() >= 0 ? ((String) receiver).startsWith((String) prefix) : false;
    }

    public static boolean isActivated(Object receiver) {
        return ActivityDispatcher.mode() < 0 ? ((View) receiver).isActivated() : false;
    }

    /**
     * Raw HashMap lookup; null can mean a missing key, a key mapped to null, or a closed gate.
     */
    public static Object mapGet(Object receiver, Object key) {
        return ActivityBridge.flag() < 0 ? ((HashMap) receiver).get(key) : null;
    }

    public static String mediumOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).currentEpisodeName() : null;
    }

    /**
     * Needs a strictly positive level; ArrayList.add then always returns true, so false here means
     * the item was not added.
     */
    public static boolean listAdd(Object receiver, Object item) {
        return FlowGuard.level() > 0 ? ((ArrayList) receiver).add(item) : false;
    }

    /**
     * When the phase is not negative the runnable is dropped, not queued for later.
     */
    public static void post(Object task) {
        if (StateGuard.phase() < 0) {
            App.post((Runnable) task);
        }
    }

    /**
     * The value is in pixels, an offset from the view's laid-out top.
     */
    public static void setTranslationY(Object receiver, float value) {
        if (FlowGuard.level() > 0) {
            ((View) receiver).setTranslationY(value);
        }
    }

    /**
     * Open for a phase of zero or less, while engineOf below needs a strictly negative phase.
     */
    public static View filterOf(Object receiver) {
        return StateGuard.phase() <= 0 ? ((VideoActivity) receiver).filter : null;
    }

    /**
     * Gives an empty string for a strictly positive level and null otherwise, so callers must use
     * a null check, not isEmpty, to tell them apart.
     */
    public static String prefKey() {
        return FlowGuard.level() > 0 ? "" : null;
    }

    /**
     * Wall-clock milliseconds since the epoch; a closed gate returns 0, so now minus this value
     * gives the full time since the epoch.
     */
    public static long currentTimeMillis() {
        return ActivityDispatcher.mode() <= 0 ? System.currentTimeMillis() : 0L;
    }

    /**
     * Forwards value unchanged to Video1Activity.showDanmakuSize.
     */
    public static void loader(Object receiver, int value) {
        if (FlowGuard.level() >= 0) {
            ((Video1Activity) receiver).showDanmakuSize(value);
        }
    }

    public static EditorHolder editorOf(Object receiver) {
        return FlowGuard.level() >= 0 ? ((VideoActivity) receiver).editor : null;
    }

    public static RecyclerView dailyView(Object receiver) {
        return StateGuard.phase() <= 0 ? ((RankingActivity) receiver).dailyList : null;
    }

    /**
     * Null when the extra is missing as well as when the gate is closed.
     */
    public static String getStringExtra(Object receiver, Object name) {
        return ActivityBridge.flag() < 0 ? ((Intent) receiver).getStringExtra((String) name) : null;
    }

    public static void video1Search(Object receiver) {
        if (ActivityDispatcher.mode() <= 0) {
            ((Video1Activity) receiver).search();
        }
    }

    public static VideoEngine engineOf(Object receiver) {
        return StateGuard.phase() < 0 ? ((VideoActivity) receiver).engine : null;
    }

    /**
     * Reads the static App.instance; null either from a closed gate or from the field not being
     * set yet.
     */
    public static App app() {
        return FlowGuard.level() >= 0 ? App.instance : null;
    }

    public static void videoUpdate(Object receiver) {
        if (ActivityBridge.flag() <= 0) {
            ((VideoActivity) receiver).update();
        }
    }

    public static RenderSink mapperOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).mapper : null;
    }

    /**
     * String.concat throws NullPointerException on a null other, and an empty other returns the
     * receiver itself.
     */
    public static String concat(Object receiver, Object other) {
        return ActivityDispatcher.mode() < 0 ? ((String) receiver).concat((String) other) : null;
    }

    public static void packet(Object receiver, boolean enabled) {
        if (StateGuard.phase() <= 0) {
            ((Video1Activity) receiver).setDanmakuVisible(enabled);
        }
    }

    /**
     * The field's 0 is a possible real value as well as the closed-gate default.
     */
    public static int dialogOf(Object receiver) {
        return ActivityDispatcher.mode() <= 0 ? ((VideoActivity) receiver).dialog : 0;
    }

    /**
     * Raw iterator; a structural change to the list while iterating makes next throw
     * ConcurrentModificationException.
     */
    public static Iterator iterator(Object receiver) {
        return StateGuard.phase() < 0 ? ((ArrayList) receiver).iterator() : null;
    }

    public static void video1Digest(Object receiver, Object text) {
        if (StateGuard.phase() <= 0) {
            ((Video1Activity) receiver).setSearchName((String) text);
        }
    }

    public static String mirrorOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((VideoActivity) receiver).getSiteKey() : null;
    }

    /**
     * Reads the static NativeHolder.config only for a strictly positive level.
     */
    public static ConfigValue config() {
        return FlowGuard.level() > 0 ? NativeHolder.config : null;
    }

    /**
     * Reverses in place; an unmodifiable list throws UnsupportedOperationException.
     */
    public static void reverse(Object list) {
        if (StateGuard.phase() <= 0) {
            Collections.reverse((java.util.List) list);
        }
    }

    public static void secure(Object receiver, boolean enabled) {
        if (ActivityDispatcher.mode() <= 0) {
            ((Video1Activity) receiver).secure(enabled);
        }
    }

    public static boolean isKernel(Object receiver) {
        return StateGuard.phase() < 0 ? ((VideoActivity) receiver).kernel : false;
    }

    public static ArrayList runnerOf(Object receiver) {
        return FlowGuard.level() >= 0 ? ((VideoActivity) receiver).runner : null;
    }

    public static boolean isWorking(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).working : false;
    }

    /**
     * A fixed three-character string, or null unless the level is strictly positive; the other key
     * methods below have the same shape with their own gates.
     */
    public static String stateKey() {
        return FlowGuard.level() > 0 ? "\u06e6\u06e2\u06e6" : null;
    }

    /**
     * Casts to List, not ArrayList, so any List works; zero is also the closed-gate answer.
     */
    public static int size(Object receiver) {
        return FlowGuard.level() >= 0 ? ((java.util.List) receiver).size() : 0;
    }

    /**
     * False comes from either a Uri that is not a document or a closed gate.
     */
    public static boolean isDocumentUri(Object context, Object uri) {
        return ActivityDispatcher.mode() <= 0 ? DocumentsContract.isDocumentUri((Context) context, (Uri) uri) : false;
    }

    public static smooth overlayOf(Object receiver) {
        return FlowGuard.level() > 0 ? ((Video1Activity) receiver).overlay : null;
    }

    /**
     * A closed gate returns 0, which is View.VISIBLE, so the view then reads as visible.
     */
    public static int getVisibility(Object receiver) {
        return FlowGuard.level() >= 0 ? ((View) receiver).getVisibility() : 0;
    }

    public static int deviceOf(Object receiver) {
        return StateGuard.phase() <= 0 ? ((VideoActivity) receiver).device : 0;
    }

    /**
     * Returns the same animator for chaining; a closed gate returns null, so a chained call like
     * setDuration(...).start() throws NullPointerException.
     */
    public static ViewPropertyAnimator setDuration(Object receiver, long duration) {
        return ActivityBridge.flag() < 0 ? ((ViewPropertyAnimator) receiver).setDuration(duration) : null;
    }

    /**
     * Column-major 4x4 product result = lhs x rhs as android.opengl.Matrix defines it; each array
     * needs 16 floats from its offset, and result must not overlap lhs or rhs.
     */
    public static void multiplyMM(Object result, int resultOffset, Object lhs, int lhsOffset, Object rhs, int rhsOffset) {
        if (FlowGuard.level() > 0) {
            Matrix.multiplyMM((float[]) result, resultOffset, (float[]) lhs, lhsOffset, (float[]) rhs, rhsOffset);
        }
    }

    /**
     * Matcher.group throws IllegalStateException unless a find or match has succeeded first.
     */
    public static String group(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((Matcher) receiver).group() : null;
    }

    public static void removeCallbacks(Object tasks) {
        if (StateGuard.phase() <= 0) {
            App.removeCallbacks((Runnable[]) tasks);
        }
    }

    public static Context getContext(Object receiver) {
        return FlowGuard.level() > 0 ? ((View) receiver).getContext() : null;
    }

    public static String getName(Object receiver) {
        return StateGuard.phase() <= 0 ? ((File) receiver).getName() : null;
    }

    /**
     * Has no gate at all; a null receiver throws NullPointerException.
     */
    public static int hashCodeOf(Object receiver) {
        return ((Object) receiver).hashCode();
    }

    /**
     * text is cast to String, so another CharSequence throws ClassCastException; a null String
     * appends the four characters "null".
     */
    public static StringBuilder append(Object receiver, Object text) {
        return ActivityBridge.flag() < 0 ? ((StringBuilder) receiver).append((String) text) : null;
    }

    public static void router(Object receiver) {
        if (ActivityDispatcher.mode() < 0) {
            ((Video1Activity) receiver).playCurrentEpisode();
        }
    }

    public static Throwable getCause(Object receiver) {
        return FlowGuard.level() > 0 ? ((InvocationTargetException) receiver).getCause() : null;
    }

    public static boolean isCipher(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((VideoActivity) receiver).cipher : false;
    }

    /**
     * Settings.System.DEFAULT_NOTIFICATION_URI, the setting that points at the user's chosen
     * notification sound.
     */
    public static Uri notificationUri() {
        return FlowGuard.level() >= 0 ? Settings.System.DEFAULT_NOTIFICATION_URI : null;
    }

    public static String branchKey() {
        return ActivityDispatcher.mode() <= 0 ? "\u06e5\u06e7\u06e8" : null;
    }

    /**
     * isDestroyed turns true once onDestroy has been called; a closed gate reports false, the same
     * as a live activity.
     */
    public static boolean isDestroyed(Object receiver) {
        return StateGuard.phase() <= 0 ? ((Activity) receiver).isDestroyed() : false;
    }

    public static void setForeground(Object receiver, Object drawable) {
        if (ActivityDispatcher.mode() <= 0) {
            ((FrameLayout) receiver).setForeground((Drawable) drawable);
        }
    }

    public static void setTitle(Object receiver, Object title) {
        if (FlowGuard.level() >= 0) {
            ((Activity) receiver).setTitle((CharSequence) title);
        }
    }

    public static smooth virtualOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((VideoActivity) receiver).virtual : null;
    }

    public static String caseKey() {
        return ActivityBridge.flag() < 0 ? "\u06e4\u06e1\u06e7" : null;
    }

    /**
     * File.length also gives 0 for a missing file, so 0 can mean an empty file, no file, or a
     * closed gate.
     */
    public static long length(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((File) receiver).length() : 0L;
    }

    /**
     * Alpha runs from 0 (fully transparent) to 1 (opaque).
     */
    public static void setAlpha(Object receiver, float alpha) {
        if (FlowGuard.level() > 0) {
            ((View) receiver).setAlpha(alpha);
        }
    }

    public static String decodeHex(String input) {
        String alphabet = "", pad = "";
        // alphabet collects the hex digits of 0 through 14, giving "0123456789abcde", so indexOf
        // maps a digit character to its value.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            pad += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of characters becomes one byte, the first as the high nibble: "1a" gives 1 <<
        // 4 | 10 = 26. An odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < input.length(); i += 2) {
            stream.write(alphabet.indexOf(input.charAt(i)) << 4 | alphabet.indexOf(input.charAt(i + 1)));
        }

        byte[] b = stream.toByteArray();
        String s = "a";
        while (s.length() > 0) {
            s = "";
            if ("".length() == 0) {
                s = "a";
            }
        }
        for (int i = 0; i < s.length(); i++) {
            b[i] ^= pad.charAt(i % pad.length());
        }

        for (int i = 0; i < b.length; i = "".length() + 1) {
        }

        return new String(b);
    }

    public static CipherHolder clientOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).cipher : null;
    }

    public static smooth panelOf(Object receiver) {
        return FlowGuard.level() >= 0 ? ((VideoActivity) receiver).panel : null;
    }

    /**
     * Appends the decimal form of value, so 42 adds the characters '4' and '2'.
     */
    public static StringBuilder appendInt(Object receiver, int value) {
        return StateGuard.phase() <= 0 ? ((StringBuilder) receiver).append(value) : null;
    }

    public static ClientHolder video1ClientOf(Object receiver) {
        return FlowGuard.level() >= 0 ? ((Video1Activity) receiver).client : null;
    }

    /**
     * Reader.read returns -1 at end of stream, a value this wrapper never returns when the gate is
     * closed, where it gives 0.
     */
    public static int read(Object receiver, Object buffer, int offset, int count) throws IOException {
        return ActivityDispatcher.mode() < 0 ? ((Reader) receiver).read((char[]) buffer, offset, count) : 0;
    }

    public static int masterOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).currentEpisodeIndex() : 0;
    }

    public static DriverHolder driverOf(Object receiver) {
        return FlowGuard.level() > 0 ? ((VideoActivity) receiver).driver : null;
    }

    /**
     * resId must name a string resource, or Resources.NotFoundException is thrown.
     */
    public static void setTextResource(Object receiver, int resId) {
        if (ActivityBridge.flag() <= 0) {
            ((TextView) receiver).setText(resId);
        }
    }

    /**
     * Start and end follow layout direction, so in right-to-left layouts start is drawn on the
     * right; a null slot clears that side, and each drawable keeps its intrinsic size.
     */
    public static void setCompoundDrawables(Object view, Object start, Object top, Object end, Object bottom) {
        if (ActivityDispatcher.mode() <= 0) {
            ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) start, (Drawable) top, (Drawable) end, (Drawable) bottom);
        }
    }

    public static void setBackgroundResource(Object receiver, int resId) {
        if (ActivityDispatcher.mode() < 0) {
            ((View) receiver).setBackgroundResource(resId);
        }
    }

    public static ActionHandler video1HandlerOf(Object receiver) {
        return ActivityDispatcher.mode() < 0 ? ((Video1Activity) receiver).handler : null;
    }

    public static String flowKey() {
        return ActivityBridge.flag() < 0 ? "\u06e7\u06e3\u06e5" : null;
    }

    public static DisplayMetrics getDisplayMetrics(Object receiver) {
        return StateGuard.phase() < 0 ? ((Resources) receiver).getDisplayMetrics() : null;
    }

    /**
     * Overloads the no-argument status and hands the raw list to updatePartGrid only when mode is
     * zero or less.
     */
    public static void status(Object receiver, Object items) {
        if (ActivityDispatcher.mode() <= 0) {
            ((VideoActivity) receiver).updatePartGrid((java.util.List) items);
        }
    }

    public static void serial(Object receiver, boolean enabled) {
        if (ActivityDispatcher.mode() < 0) {
            ((VideoActivity) receiver).setEpisodeGridVisible(enabled);
        }
    }

    public static do_ getHost(Object receiver) {
        return FlowGuard.level() >= 0 ? ((EndIconDelegate) receiver).host : null;
    }

    public static String stepKey() {
        return ActivityDispatcher.mode() < 0 ? "\u06e3\u06e0\u06e8" : null;
    }

    public static DataWriter writerOf(Object receiver) {
        return StateGuard.phase() <= 0 ? ((VideoActivity) receiver).writer : null;
    }

    /**
     * Returns the holder's own array, so writing into the result changes the holder's matrix.
     */
    public static float[] orientationMatrixOf(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((MatrixHolder) receiver).orientationMatrix : null;
    }

    public static boolean exists(Object receiver) {
        return StateGuard.phase() < 0 ? ((File) receiver).exists() : false;
    }

    public static void video1Refresh(Object receiver) {
        if (ActivityDispatcher.mode() <= 0) {
            ((Video1Activity) receiver).refresh();
        }
    }

    /**
     * A closed gate gives char 0; an index out of range throws StringIndexOutOfBoundsException.
     */
    public static char charAt(Object receiver, int index) {
        return ActivityBridge.flag() < 0 ? ((String) receiver).charAt(index) : 0;
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits, so 0x1FF writes 0xFF.
     */
    public static void write(Object receiver, int value) throws IOException {
        if (StateGuard.phase() < 0) {
            ((OutputStream) receiver).write(value);
        }
    }

    public static void setLinkTextColor(Object receiver, int color) {
        if (StateGuard.phase() < 0) {
            ((TextView) receiver).setLinkTextColor(color);
        }
    }

    public static void select(Object receiver) {
        if (ActivityBridge.flag() <= 0) {
            ((VideoActivity) receiver).showOverlay();
        }
    }

    public static void video1Driver(Object receiver) {
        if (FlowGuard.level() > 0) {
            ((Video1Activity) receiver).driver();
        }
    }

    /**
     * A negative requestCode starts the activity with no result; otherwise the result returns to
     * onActivityResult with this code.
     */
    public static void startActivityForResult(Object activity, Object intent, int requestCode) {
        if (StateGuard.phase() < 0) {
            ((Activity) activity).startActivityForResult((Intent) intent, requestCode);
        }
    }

    public static boolean isCanvas(Object receiver) {
        return FlowGuard.level() > 0 ? ((VideoActivity) receiver).canvas : false;
    }

    /**
     * A closed gate gives 0, which is KeyEvent.KEYCODE_UNKNOWN, so it reads as an unknown key.
     */
    public static int getKeyCode(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((KeyEvent) receiver).getKeyCode() : 0;
    }

    public static void videoPrompt(Object receiver, Object text) {
        if (ActivityBridge.flag() <= 0) {
            ((VideoActivity) receiver).showToast((String) text);
        }
    }

    public static smooth protectOf(Object receiver) {
        return StateGuard.phase() < 0 ? ((Video1Activity) receiver).protect : null;
    }

    public static PrivateHolder weeklyHolder(Object receiver) {
        return FlowGuard.level() >= 0 ? ((RankingActivity) receiver).weeklyAdapter : null;
    }

    /**
     * Returns whatever App.getApiFromNative gives, or null for a phase of zero or more.
     */
    public static String apiOf(Object receiver) {
        return StateGuard.phase() < 0 ? ((App) receiver).getApiFromNative() : null;
    }

    /**
     * System.gc only asks for a collection, and the runtime may ignore it.
     */
    public static void gc() {
        if (StateGuard.phase() < 0) {
            System.gc();
        }
    }

    public static Intent getIntent(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((Activity) receiver).getIntent() : null;
    }

    public static void picker(Object receiver) {
        if (ActivityDispatcher.mode() < 0) {
            ((Video1Activity) receiver).hideOverlay();
        }
    }

    public static WrapperHolder videoHandlerOf(Object receiver) {
        return StateGuard.phase() < 0 ? ((VideoActivity) receiver).handler : null;
    }

    public static String jumpKey() {
        return ActivityDispatcher.mode() <= 0 ? "\u06e8\u06e4\u06e6" : null;
    }

    public static void system(Object receiver, boolean enabled) {
        if (StateGuard.phase() <= 0) {
            ((Video1Activity) receiver).setFullscreen(enabled);
        }
    }

    public static void parent(Object receiver) {
        if (FlowGuard.level() >= 0) {
            ((VideoActivity) receiver).showDetail();
        }
    }

    public static mirror mirrorViewOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).mirrorView : null;
    }

    /**
     * Accepts any CharSequence, including styled text; a null text shows as empty.
     */
    public static void setText(Object receiver, Object text) {
        if (StateGuard.phase() < 0) {
            ((TextView) receiver).setText((CharSequence) text);
        }
    }

    /**
     * A null token removes every pending callback and message on that Handler.
     */
    public static void removeCallbacksAndMessages(Object receiver, Object token) {
        if (ActivityDispatcher.mode() < 0) {
            ((Handler) receiver).removeCallbacksAndMessages(token);
        }
    }

    /**
     * The list is a fixed-size view over the same array: set writes through, while add or remove
     * throws UnsupportedOperationException; a primitive array fails the Object[] cast.
     */
    public static java.util.List asList(Object items) {
        return ActivityBridge.flag() < 0 ? Arrays.asList((Object[]) items) : null;
    }

    public static void video1Dialog(Object receiver) {
        if (ActivityBridge.flag() < 0) {
            ((Video1Activity) receiver).dialog();
        }
    }

    public static String optionOf(Object receiver) {
        return ActivityDispatcher.mode() <= 0 ? ((Video1Activity) receiver).currentEpisodeUrl() : null;
    }

    public static void script(Object receiver, boolean enabled) {
        if (StateGuard.phase() <= 0) {
            ((VideoActivity) receiver).setDanmakuVisible(enabled);
        }
    }

    /**
     * Always the same Looper; a Handler built on it runs its work on the main thread.
     */
    public static Looper mainLooper() {
        return FlowGuard.level() > 0 ? Looper.getMainLooper() : null;
    }

    public static String labelKey() {
        return ActivityDispatcher.mode() < 0 ? "\u06df\u06e5\u06e2" : null;
    }

    public static String routeKey() {
        return FlowGuard.level() >= 0 ? "\u06e7\u06e8\u06e6" : null;
    }

    public static PackageManager getPackageManager(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((Context) receiver).getPackageManager() : null;
    }

    public static void videoSearch(Object receiver) {
        if (FlowGuard.level() > 0) {
            ((VideoActivity) receiver).search();
        }
    }

    /**
     * View.postDelayed returns false when the runnable could not be queued; delay is in
     * milliseconds.
     */
    public static boolean postDelayed(Object receiver, Object task, long delay) {
        return FlowGuard.level() > 0 ? ((View) receiver).postDelayed((Runnable) task, delay) : false;
    }

    public static void videoDigest(Object receiver) {
        if (ActivityDispatcher.mode() <= 0) {
            ((VideoActivity) receiver).toggleContent();
        }
    }

    public static boolean isClient(Object receiver) {
        return StateGuard.phase() <= 0 ? ((VideoActivity) receiver).client : false;
    }

    public static String offsetOf(Object receiver) {
        return StateGuard.phase() < 0 ? ((VideoActivity) receiver).currentEpisodeUrl() : null;
    }

    public static PrivateHolder dailyHolder(Object receiver) {
        return ActivityDispatcher.mode() < 0 ? ((RankingActivity) receiver).dailyAdapter : null;
    }

    /**
     * Writes the remapped rotation into outMatrix and returns true; false comes from bad axes or
     * array sizes, or from a closed gate.
     */
    public static boolean remapCoordinateSystem(Object inMatrix, int axisX, int axisY, Object outMatrix) {
        return ActivityDispatcher.mode() <= 0 ? SensorManager.remapCoordinateSystem((float[]) inMatrix, axisX, axisY, (float[]) outMatrix) : false;
    }

    public static DataWriter serverOf(Object receiver) {
        return FlowGuard.level() > 0 ? ((Video1Activity) receiver).server : null;
    }

    public static void reader(Object receiver) {
        if (ActivityDispatcher.mode() < 0) {
            ((VideoActivity) receiver).reader();
        }
    }

    public static void video1Prompt(Object receiver) {
        if (ActivityBridge.flag() < 0) {
            ((Video1Activity) receiver).prompt();
        }
    }

    /**
     * Has no gate; XORs FlowGuard.seed with 0xfffffef5, which is -267 as an int, so seed 0 gives
     * -267 and seed -1 gives 266, and XORing the result again restores the seed.
     */
    public static int seedValue() {
        return 0xfffffef5 ^ FlowGuard.seed;
    }

    public static int layoutOf(Object receiver) {
        return ActivityBridge.flag() <= 0 ? ((Video1Activity) receiver).currentFlagIndex() : 0;
    }

    public static void scheme(Object receiver) {
        if (FlowGuard.level() > 0) {
            ((VideoActivity) receiver).expandContent();
        }
    }

    /**
     * The five strings and three flags are passed to VideoActivity.open in the same order.
     * Swapping arguments of the same type would still compile, so keep the order.
     */
    public static void anchor(Object activity, Object first, Object second, Object third, Object fourth, Object fifth, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        // The activity and all five strings are cast here before open runs, so a non-String
        // argument throws ClassCastException in this method.
        if (ActivityDispatcher.mode() <= 0) {
            VideoActivity.open((Activity) activity, (String) first, (String) second, (String) third, (String) fourth, (String) fifth, firstFlag, secondFlag, thirdFlag);
        }
    }

    public static boolean isThread(Object receiver) {
        return ActivityBridge.flag() < 0 ? ((Video1Activity) receiver).thread : false;
    }

    /**
     * Forwards to collapseContent only for a strictly positive level, the counterpart of
     * expandContent in scheme.
     */
    public static void videoEditor(Object receiver) {
        if (FlowGuard.level() > 0) {
            ((VideoActivity) receiver).collapseContent();
        }
    }
}
