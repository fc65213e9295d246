/*
 * Helpers for several separate jobs live in the companion object: cached bitmaps for rendering a
 * CacheItem, split into tiles when too large, timing checks between items, copying collections to
 * arrays, dispatching coroutine failures, XML pull-parser tests, and running Rhino scripts. The
 * class itself only acts as a transition observer. Some helpers build on others: buildCsdBuffers
 * uses samplesToNanos and longToBytes, isReachableWithin calls overlapsInTime, isStartElementNamed
 * calls isStartElement, and collectionToArray returns the shared EMPTY_ARRAY. The helpers keep no
 * state of their own; each cache or builder is passed in by the caller.
 */
package unnamed

import android.content.ComponentName
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import com.fsttaf.viq.R

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.xmlpull.v1.XmlPullParser

import tv.cjump.jni.NativeBitmapFactory

/**
 * As an observer it does nothing when a transition begins and calls end on the transition when
 * notified of its end; the Configuration constructor discards its argument.
 */
class MiscUtils() : TransitionObserver {

    constructor(newConfig: Configuration) : this()

    override fun onBegin(transition: Transition) {
    }

    override fun onEnd(transition: Transition) {
        transition.end()
    }

    companion object {
        /**
         * Shared zero-length array that collectionToArray returns for empty input, so the caller
         * may get the same instance each time.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        var INTERPOLATOR_NAMES: Array<String> =
            arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmField
        val MAX_HEIGHT_ATTRS: IntArray = intArrayOf(R.attr.maxHeight)

        @JvmField
        val VIEW_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val NAME_TAG_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.tag)

        /**
         * NONE and PENDING are built with the same number and differ only by their name.
         */
        @JvmField
        val NONE: StateMarker = StateMarker("NONE", 9)

        @JvmField
        val PENDING: StateMarker = StateMarker("PENDING", 9)

        /**
         * Reuses or rebuilds the single bitmap in the cache, draws the item on it through the
         * context's renderer, and slices it into smaller bitmaps when tiling is on and it exceeds
         * the context's maximum canvas size; the ctx must be both a TiledAnimationContext and a
         * TileRenderer.
         */
        @JvmStatic
        fun updateTiledCache(
            builder: CacheItem,
            ctx: AnimationContext,
            tiledCache: TileCache?,
            bph: Int
        ): TileCache {
            // A null cache is replaced by a new one, so the result is never null.
            var tiledCache = tiledCache

            if (tiledCache == null) {
                tiledCache = TileCache()
            }

            val width = ceil(builder.width.toDouble()).toInt()
            val height = ceil(builder.height.toDouble()).toInt()
            val tiledCtx = ctx as TiledAnimationContext
            val dm: Int = tiledCtx.density

            val tile = tiledCache.tile
            val bitmap = tile.bitmap

            // The old bitmap is reused when the new size fits, even if it is larger than needed;
            // erasing it to transparent keeps earlier drawings from showing through.
            if (width <= tile.width && height <= tile.height && bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT)
                tile.canvas!!.setBitmap(tile.bitmap)
                tile.prepareBitmap()
            } else {
                // The old bitmap is recycled before the new one replaces it.
                if (tile.bitmap != null) {
                    tile.recycle()
                }

                tile.width = width
                tile.height = height

                // A bph of 32 gives ARGB_8888; any other value gives ARGB_4444.
                val newBitmap = NativeBitmapFactory.createBitmap(
                    width, height,
                    if (bph == 32) Bitmap.Config.ARGB_8888 else Bitmap.Config.ARGB_4444
                )
                tile.bitmap = newBitmap

                // Zero or negative density leaves the bitmap at its default density.
                if (dm > 0) {
                    tile.density = dm
                    newBitmap.setDensity(dm)
                }

                val canvas = tile.canvas
                // The canvas is created on first use and later only pointed at the new bitmap.
                if (canvas == null) {
                    tile.canvas = Canvas(newBitmap).apply {
                        setDensity(dm)
                    }
                } else {
                    canvas.setBitmap(tile.bitmap)
                }
            }

            // Store the bitmap's size in bytes
            tiledCache.byteSize = tiledCache.tile.bitmap!!.rowBytes *
                    tiledCache.tile.bitmap!!.height

            // Render the item onto the cache canvas, then split it into tiles if it is too large
            val holder: TileHolder? = tiledCache.tile.takeIf { it.bitmap != null }
            if (holder != null) {
                (ctx as TileRenderer).renderTile(builder, holder.canvas!!)

                // Slicing happens only when the context enables tiling and the bitmap is larger
                // than the maximum canvas in at least one direction.
                if (tiledCtx.tiled) {
                    val tctx = ctx as TiledAnimationContext
                    val tileMinWidth: Int = tctx.tileMinWidth
                    val tileMinHeight: Int = tctx.tileMinHeight
                    val canvasMaxWidth: Int = tctx.maxWidth
                    val canvasMaxHeight: Int = tctx.maxHeight

                    holder.prepareBitmap()
                    val bmpWidth = holder.width
                    val bmpHeight = holder.height

                    if (bmpWidth > 0 && bmpHeight > 0 && holder.bitmap != null &&
                        (bmpWidth > canvasMaxWidth || bmpHeight > canvasMaxHeight)
                    ) {
                        // Example: bmpWidth 1000, canvasMaxWidth 400 and tileMinWidth 300 give
                        // tileWidth 300, columns 1000/300 = 3 plus 1 for the remainder = 4, and a
                        // spread of 1000/4 = 250 pixels per column.
                        val tileWidth = min(canvasMaxWidth, tileMinWidth)
                        val tileHeight = min(canvasMaxHeight, tileMinHeight)

                        val columns = (bmpWidth / tileWidth) + if (bmpWidth % tileWidth == 0) 0 else 1
                        val rows = (bmpHeight / tileHeight) + if (bmpHeight % tileHeight == 0) 0 else 1

                        // The spread uses integer division, so all slices share one size; with
                        // 1001 pixels and 4 columns each slice is 250 wide and the last pixel
                        // column falls in no slice.
                        val tileWidthSpread = bmpWidth / columns
                        val tileHeightSpread = bmpHeight / rows

                        val tiles = Array(rows) {
                            arrayOfNulls<Bitmap>(columns)
                        }

                        // A canvas is needed to draw each slice.
                        if (holder.canvas == null) {
                            val c = Canvas()
                            holder.canvas = c
                            if (holder.density > 0) {
                                c.setDensity(holder.density)
                            }
                        }

                        val src = Rect()
                        val dst = Rect()

                        // Slices are always ARGB_8888, whatever bph chose for the full bitmap.
                        for (ri in 0 until rows) {
                            for (ci in 0 until columns) {
                                val tileBitmap = NativeBitmapFactory.createBitmap(
                                    tileWidthSpread,
                                    tileHeightSpread, Bitmap.Config.ARGB_8888
                                )

                                tiles[ri][ci] = tileBitmap

                                if (holder.density > 0) {
                                    tileBitmap.setDensity(holder.density)
                                }

                                holder.canvas!!.setBitmap(tileBitmap)

                                val x = ci * tileWidthSpread
                                val y = ri * tileHeightSpread

                                // The source is this slice's rectangle inside the full bitmap, and
                                // the destination covers the whole slice bitmap.
                                src[x, y, x + tileWidthSpread] = y + tileHeightSpread
                                dst[0, 0, tileBitmap.width] = tileBitmap.height

                                holder.canvas!!.drawBitmap(holder.bitmap!!, src, dst, null)
                            }
                        }
                        // Restore canvas
                        holder.canvas!!.setBitmap(holder.bitmap)

                        // The full bitmap is kept as well, so the holder carries both the whole
                        // image and its slices.
                        holder.tiles = tiles
                    }
                }
            }

            return tiledCache
        }

        /**
         * Returns the cookie plus two 8-byte native-order values: bytes 10 and 11 read as a
         * little-endian 16-bit sample count in nanoseconds, and a fixed 3840 samples in
         * nanoseconds; e.g. bytes 0x38 and 0x01 give 312 samples, that is 6,500,000 ns.
         */
        @JvmStatic
        fun buildCsdBuffers(cookie: ByteArray): List<Any> {
            val gain: Long = samplesToNanos(((cookie[11].toInt() and 0xFF) shl 8 or (cookie[10].toInt() and 0xFF)).toLong())
            val prerollNanos: Long = samplesToNanos(3840L)

            val list = ArrayList<Any>(3)
            list.add(cookie)
            list.add(longToBytes(gain))
            list.add(longToBytes(prerollNanos))
            return list
        }

        /**
         * For "x" this gives ".x,.x *".
         */
        @JvmStatic
        fun buildSelector(name: String): String {
            return StringConcat.concat(".", name, ",.", name, " *")
        }

        /**
         * Passes the exception to every handler in DefaultSequence.items, then always to the
         * current thread's uncaught-exception handler; a handler that throws is reported at once
         * and does not stop the loop.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            @Suppress("UNCHECKED_CAST")
            for (handler in DefaultSequence.items as List<ExceptionHandler>) {
                try {
                    handler.handleUncaught(exception)
                    continue
                } catch (baseException: Throwable) {
                    val finalException: Throwable
                    // When a handler rethrows the very same exception, it is reported unwrapped,
                    // so it is never attached to itself as suppressed.
                    if (exception === baseException) {
                        finalException = exception
                    } else {
                        finalException = RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            baseException
                        )
                        Unreachable.addSuppressed(finalException, exception)
                    }
                    val thread: Thread = Thread.currentThread()
                    val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler =
                        thread.getUncaughtExceptionHandler()
                    uncaughtExceptionHandler.uncaughtException(thread, finalException)
                }
            }

            // The coroutine context is attached as a suppressed diagnostic; any failure in doing
            // so is swallowed so the original exception still reaches the thread handler.
            try {
                val containerContext: DiagnosticCoroutineException =
                    DiagnosticCoroutineException(context)
                Unreachable.addSuppressed(exception, containerContext)
            } catch (throwable: Throwable) {
            }

            // The thread handler gets the exception even when every handler ran without error.
            val thread: Thread = Thread.currentThread()
            val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler =
                thread.getUncaughtExceptionHandler()
            uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /**
         * The map must really be a BuildableMap, or the cast throws; it is finalized and made
         * read-only, and an empty map is swapped for the shared EMPTY instance.
         */
        @JvmStatic
        fun <K, V> buildMap(map: Map<K, V>): Map<K, V> {
            @Suppress("UNCHECKED_CAST")
            val builder = map as BuildableMap<K, V>
            builder.build()
            builder.isReadOnly = true
            @Suppress("UNCHECKED_CAST")
            return if (builder.size > 0) builder else BuildableMap.EMPTY as Map<K, V>
        }

        /**
         * Event type 3 is XmlPullParser.END_TAG.
         */
        @JvmStatic
        fun isEndElementNamed(parser: XmlPullParser, name: String): Boolean {
            return parser.getEventType() == 3 && parser.getName() == name
        }

        /**
         * The set must be a BuildableSet; its backing map is finalized and made read-only, and an
         * empty set becomes the shared EMPTY instance.
         */
        @JvmStatic
        fun <T> buildSet(set: Set<T>): Set<T> {
            @Suppress("UNCHECKED_CAST")
            val builder = set as BuildableSet<T>
            val map = builder.map
            map.build()
            map.isReadOnly = true
            @Suppress("UNCHECKED_CAST")
            return if (builder.map.size > 0) builder else BuildableSet.EMPTY as Set<T>
        }

        /**
         * Decides whether b counts as reachable from a. Example: with both of type 1, a at 1000
         * ms, b at 1500 ms and gapMs 2000, diff is 500, so the result depends on the bounds checks
         * at samplingMs and at a's end time.
         */
        @JvmStatic
        fun isReachableWithin(
            ctx: AnimationContext,
            a: CacheItem,
            b: CacheItem,
            gapMs: Long,
            samplingMs: Long
        ): Boolean {
            if (a.getType() != b.getType()) return false
            if (a.isHidden()) return false
            val diff: Long = b.getTime() - a.getTime()
            // A b that starts at or before a gives true before any gap or animation check.
            if (diff <= 0L) return true
            if (abs(diff) >= gapMs || a.isAnimating() || b.isAnimating()) return false

            val t: Int = a.getType()
            // Types 5 and 4 need no bounds check once the gap test passes.
            if (t == 5 || t == 4) return true

            // samplingMs is used as a time, and a's end is its start plus its source duration.
            return overlapsInTime(ctx, a, b, samplingMs) || overlapsInTime(
                ctx,
                a,
                b,
                a.getTime() + a.source.duration
            )
        }

        // Capacity for a hash map that holds the given number of entries
        @JvmStatic
        fun growCapacity(currentCapacity: Int): Int {
            // Examples: -1 stays -1, 2 becomes 3, and 12 becomes (int)(1 + 16) = 17; from
            // 1073741824 upward the result is Int.MAX_VALUE.
            if (currentCapacity < 0) return currentCapacity
            if (currentCapacity < 3) return currentCapacity + 1
            return if (currentCapacity < 1073741824) (1.0f + currentCapacity / 0.75f).toInt() else Int.Companion.MAX_VALUE
        }

        /**
         * Both items' bounds are computed for the same time; if either is null, or the types
         * differ, the result is false, and only types 1 and 6 can ever give true, each comparing
         * index 0 of one array with index 2 of the other.
         */
        @JvmStatic
        fun overlapsInTime(
            ctx: AnimationContext,
            a: CacheItem,
            b: CacheItem,
            timeMs: Long
        ): Boolean {
            val ba: FloatArray? = a.computeBounds(ctx, timeMs)
            val bb: FloatArray? = b.computeBounds(ctx, timeMs)
            if (ba == null || bb == null) return false

            val t: Int = a.getType()
            if (t != b.getType()) return false

            return when (t) {
                1 -> bb[0] < ba[2]
                6 -> bb[2] > ba[0]
                else -> false
            }
        }

        /**
         * A negative sixth value picks the five-field form and drops that value.
         */
        @JvmStatic
        fun createFieldSet(first: Int, second: Int, third: Int, fourth: Int, fifth: Int, sixth: Int): FieldSet {
            if (sixth >= 0) {
                return SixFieldSet(first, second, third, fourth, fifth, sixth)
            }
            return FiveFieldSet(first, second, third, fourth, fifth)
        }

        /**
         * Only IOException is swallowed; any other exception from close propagates.
         */
        @JvmStatic
        fun closeQuietly(source: DataSource?) {
            if (source == null) return
            try {
                source.close()
            } catch (e: IOException) {
                // ignored
            }
        }

        /**
         * Compiles in Rhino's interpreted mode (optimization level -1) and throws the result away,
         * so the only effect is that a syntax error propagates, after the context has been exited.
         */
        @JvmStatic
        fun compileScript(script: String) {
            try {
                val cx = Context.enter()
                cx.setOptimizationLevel(-1)
                cx.compileString(script, null, 1, null)
            } finally {
                Context.exit()
            }
        }

        /**
         * Primitive classes become their boxed classes, void becomes Void, and any other class is
         * returned as is.
         */
        @JvmStatic
        fun toWrapperClass(wk: KClassRef<*>): Class<*> {
            val jc: Class<*> = (wk as ComponentClassSource).getComponentClass()
            if (!jc.isPrimitive()) return jc

            return when (jc.getName()) {
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> jc
            }
        }

        // Takes the hint text from the nearest parent that provides one
        @JvmStatic
        fun applyParentHint(conn: InputConnection?, info: EditorInfo, view: View): InputConnection? {
            // The hint is filled in only when a connection exists and the editor info has no hint
            // yet; the connection is returned unchanged either way.
            if (conn != null && info.hintText == null) {
                var p: ViewParent? = view.getParent()

                // The walk stops at the first parent that is not a View, such as the root of the
                // view hierarchy, or at the first TitleProvider.
                while (p is View) {
                    if (p is TitleProvider) {
                        info.hintText = (p as TitleProvider).getTitle()
                        break
                    }
                    p = p.getParent()
                }
            }
            return conn
        }

        /**
         * Multiplies the frame count by the time per frame taken from the config bits. Example:
         * toc 0xFC gives 1 frame, config 31 and bandwidth 3, so 2500 shl 3 = 20000; toc 0x03 with
         * firstByte 0x05 gives 5 frames of 10000, so 50000.
         */
        @JvmStatic
        fun getPacketDuration(toc: Byte, firstByte: Byte): Long {
            val toc = toc.toInt() and 0xFF

            val frameCountCode = toc and 0b11
            val frameCount = when (frameCountCode) {
                0 -> 1
                1, 2 -> 2
                else -> firstByte.toInt() and 0x3F
            }

            // config is the upper five bits of the toc, and bandwidth is the low two bits of
            // config.
            val config = toc shr 3
            val bandwidth = config and 0b11
            val timePerFrameUs = if (config >= 16) {
                2500 shl bandwidth
            } else if (config >= 12) {
                10000 shl (bandwidth and 1)
            } else if (bandwidth == 3) {
                60000
            } else {
                10000 shl bandwidth
            }

            return frameCount.toLong() * timePerFrameUs
        }

        /**
         * Native byte order, so the bytes depend on the device's byte order.
         */
        @JvmStatic
        fun longToBytes(value: Long): ByteArray {
            return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array()
        }

        /**
         * Only spans of the same class with exactly the same range and EXCLUSIVE_EXCLUSIVE flags
         * are removed; others of that class are kept, so calling this again does not stack
         * duplicates.
         */
        @JvmStatic
        fun setExclusiveSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
            // Remove identical spans of the same type on this range
            val spans = spannable.getSpans(start, end, span.javaClass)
            for (t in spans) {
                val spanStart = spannable.getSpanStart(t)
                val spanEnd = spannable.getSpanEnd(t)
                val flags = spannable.getSpanFlags(t)

                if (spanStart == start && spanEnd == end && flags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(t)
                }
            }
            // Add the new span
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun arrayIterator(array: Array<Any>): Iterator<Any> {
            return ArrayIterator<Any>(array)
        }

        /**
         * Evaluates the script in a fresh scope made by initSafeStandardObjects, in interpreted
         * mode, then calls the named global with string arguments and returns the result's
         * toString; the context is exited even when this throws.
         */
        @JvmStatic
        fun callScriptFunction(script: String, functionName: String, vararg args: String): String {
            try {
                val cx = Context.enter()
                cx.setOptimizationLevel(-1)
                val scope = cx.initSafeStandardObjects()

                cx.evaluateString(scope, script, functionName, 1, null)

                // If the name is not bound to a function, the cast throws ClassCastException.
                val obj = scope.get(functionName, scope)
                val fn = obj as Function

                // The scope also serves as the call's this object.
                val result = fn.call(cx, scope, scope, arrayOf(*args))
                return result.toString()
            } finally {
                Context.exit()
            }
        }

        // Converts a sample count at 48 kHz to nanoseconds
        @JvmStatic
        fun samplesToNanos(n: Long): Long {
            // Multiplying before dividing keeps integer precision; e.g. 48000 samples give
            // 1,000,000,000 ns and 3840 give 80,000,000 ns.
            return n * 1000000000L / 48000L
        }

        /**
         * A null owner clears the tag.
         */
        @JvmStatic
        fun setLifecycleOwnerTag(view: View, owner: LifecycleProvider?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun <T> singletonSetOf(element: T): Set<T> {
            return Collections.singleton<T>(element)
        }

        /**
         * Copies by iterating, not by trusting size alone, so a collection that changes while it
         * is copied still gets every element it yields; size 0, or an iterator with no first
         * element, gives EMPTY_ARRAY.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size: Int = collection.size
            if (size != 0) {
                val it: Iterator<Any?> = collection.iterator()
                if (it.hasNext()) {
                    var retArr: Array<Any?> = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        retArr[i] = it.next()
                        if (next >= retArr.size) {
                            if (!it.hasNext()) {
                                return retArr
                            }
                            // The array grows to about 1.5 times its length; for next = 4, (13
                            // ushr 1) = 6.
                            var newSize = next * 3 + 1 ushr 1
                            // If that growth overflows, the size is capped just below
                            // Int.MAX_VALUE, and OutOfMemoryError is thrown once that cap is
                            // already reached.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            retArr = Arrays.copyOf(retArr, newSize)
                        } else if (!it.hasNext()) {
                            return Arrays.copyOf(retArr, next)
                        }
                        i = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        /**
         * The same item passed twice gives false; two null texts count as the same text, because
         * the reference check comes first.
         */
        @JvmStatic
        fun haveSameText(a: CacheItem, b: CacheItem): Boolean {
            if (a === b) return false
            val ta: CharSequence? = a.text
            val tb: CharSequence? = b.text
            if (ta === tb) return true
            return ta != null && ta == tb
        }

        /**
         * Same as the one-argument copy, but it fills the caller's array when it is large enough;
         * otherwise it makes a new array of the same runtime component type.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // With an empty collection, slot 0 of a non-empty array is set to null.
                if (array.size > 0) array[0] = null
            } else {
                val it = collection.iterator()
                if (it.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var real: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }

                    var i = 0
                    while (true) {
                        val next = i + 1
                        real[i] = it.next()
                        if (next >= real.size) {
                            if (!it.hasNext()) return real
                            var newCapacity = next * 3 + 1 ushr 1
                            if (newCapacity <= next) {
                                if (next >= 2147483645) throw OutOfMemoryError()
                                newCapacity = 2147483645
                            }
                            real = Arrays.copyOf(real, newCapacity)
                        } else if (!it.hasNext()) {
                            // When the caller's array was used and has room left, the slot after
                            // the last element is set to null.
                            if (real === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(real, next)
                        }
                        i = next
                    }
                }
                // Reached when size is nonzero but the iterator yields nothing; it is handled like
                // an empty collection.
                if (array.size > 0) array[0] = null
            }
            return array
        }

        /**
         * Alpha is scaled from 0-255 to 0-1 with three decimals; e.g. 0x80FF0000 gives
         * rgba(255,0,0,0.502).
         */
        @JvmStatic
        fun toRgbaString(color: Int): String {
            return StringFormatter.format(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        /**
         * Keeps only the first entry the map's iterator yields; an empty map throws
         * NoSuchElementException.
         */
        @JvmStatic
        fun <K, V> toSingletonMap(completion: Map<K, V>): Map<K, V> {
            val single: Map.Entry<K, V> = completion.entries.iterator().next()
            return Collections.singletonMap<K, V>(single.key, single.value)
        }

        /**
         * True only when every bit of the mask is set, so a mask of 0 always matches.
         */
        @JvmStatic
        fun hasSource(event: MotionEvent, mask: Int): Boolean {
            return (event.getSource() and mask) == mask
        }

        /**
         * Example: "com.example.PlaybackService" becomes "playback", and a class named
         * MainActivity becomes "mitv".
         */
        @JvmStatic
        fun shortServiceName(str: ComponentName): String {
            val className: String = str.getClassName()
            val substring: String = className.substring(className.lastIndexOf(".") + 1)
            return substring.replace("Service", "").replace("MainActivity", "mitv").lowercase(Locale.getDefault())
        }

        // Spreads the bits of value into two masked words at arr[base] and arr[base + 1]
        @JvmStatic
        fun interleaveBits(value: Long, arr: LongArray, base: Int) {
            val spread = BitOps.swapBits(
                BitOps.swapBits(
                    BitOps.swapBits(
                        BitOps.swapBits(BitOps.swapBits(value, 4294901760L, 16), 280375465148160L, 8),
                        67555025218437360L, 4
                    ),
                    868082074056920076L, 2
                ),
                2459565876494606882L, 1
            )
            // The first word is the spread value masked, and the second is that value shifted left
            // by one with the same mask.
            arr[base + 0] = spread and -0x5555555555555556L
            arr[base + 1] = (spread shl 1) and -0x5555555555555556L
        }

        @JvmStatic
        fun isStartElement(parser: XmlPullParser): Boolean {
            // Event type 2 is XmlPullParser.START_TAG.
            return parser.getEventType() == 2
        }

        /**
         * Appends the class name, '{' and the identity hash in hex, with no closing brace; null
         * appends just "null".
         */
        @JvmStatic
        fun appendObjectIdentity(target: Any?, builder: StringBuilder) {
            val suffix: String
            if (target == null) {
                suffix = "null"
            } else {
                var name: String = target.javaClass.getSimpleName()
                // Anonymous classes have an empty simple name, so the part of the full name after
                // the last dot is used instead.
                if (name.length <= 0) {
                    name = target.javaClass.getName()
                    val lastDot = name.lastIndexOf('.')
                    if (lastDot > 0) {
                        name = name.substring(lastDot + 1)
                    }
                }
                builder.append(name)
                builder.append('{')
                suffix = Integer.toHexString(System.identityHashCode(target))
            }
            builder.append(suffix)
        }

        @JvmStatic
        fun setTextAndLines(builder: CacheItem, text: CharSequence?) {
            builder.text = text
            // The split is on the two characters '/' and 'n', not on a newline.
            if (!TextUtils.isEmpty(text) && text.toString().contains("/n")) {
                val parts: Array<String> = builder.text.toString().split("/n").toTypedArray()
                // Text with no such separator leaves any earlier lines value as it was.
                if (parts.size > 1) {
                    builder.lines = parts
                }
            }
        }

        @JvmStatic
        fun isStartElementNamed(parser: XmlPullParser, name: String): Boolean {
            return isStartElement(parser) && parser.getName() == name
        }

        /**
         * Follows the cause chain to its last element; a throwable with no cause is its own root.
         */
        @JvmStatic
        fun getRootCause(throwable: Throwable?): Throwable {
            if (throwable == null) {
                throw IllegalArgumentException("Cannot unwrap null throwable")
            }
            var root: Throwable = throwable
            var current: Throwable? = throwable

            while (current != null) {
                root = current
                current = current.cause
            }

            return root
        }

        /**
         * Looks for the first attribute whose name matches, ignoring namespaces, and returns null
         * when no attribute matches.
         */
        @JvmStatic
        fun getAttributeValue(parser: XmlPullParser, name: String): String? {
            val count: Int = parser.getAttributeCount()
            for (i in 0 until count) {
                if (parser.getAttributeName(i) == name) return parser.getAttributeValue(i)
            }
            return null
        }
    }
}
