/*
 * Builds the ordered list of candidate extractors for a media source. createExtractors puts the
 * type inferred from the response headers first, then the type inferred from the URI, then every
 * other type in EXTRACTOR_ORDER. addExtractor maps each type number to its extractor instance.
 * Types 4 and 15 go through ExtractorLoader, which looks up a constructor reflectively and returns
 * null when the class is absent, so the caller falls back or skips the type. The factory's flag
 * fields and its cached format feed the extractors built for types 11 and 14.
 */
package unnamed;

import android.net.Uri;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Fallback order of the 20 type numbers 0 to 20 except 13; the loop in createExtractors is
     * bounded by 20, so adding a type means changing both.
     */
    public static final int[] EXTRACTOR_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20};
    public static final ExtractorLoader FLAC_EXTENSION_LOADER = new ExtractorLoader(ExtractorClasses.FLAC_PROVIDER);
    public static final ExtractorLoader OPTIONAL_EXTENSION_LOADER = new ExtractorLoader(CloseMode.PROVIDER);
    /**
     * containerFlags goes into the OutputFormat of the type 11 extractor, defaultFlags is its last
     * constructor argument, and timestampFlags is passed to the type 14 extractor.
     */
    public int containerFlags = 0;
    public int defaultFlags = 112800;
    public int timestampFlags = 0;
    public FileSniffer fileSniffer = new FileSniffer();
    public EmptyData pendingFormat = null;

    @Override
    public final synchronized MediaPlayerControl[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        final int[] fileExtractorOrder = EXTRACTOR_ORDER;
        ArrayList<MediaPlayerControl> arrayList = new ArrayList<>(20);
        int responseHeaderType = Assertions2.inferFileTypeFromResponseHeaders(responseHeaders);
        // -1 means no type could be inferred, and nothing is added for it.
        if (responseHeaderType != -1) {
            addExtractor(responseHeaderType, arrayList);
        }
        int baseType = Assertions2.inferFileTypeFromUri(uri);
        // Example: header type 3 and URI type 9 give 3, 9, then 5, 4, 12, 8, 10, 11, 6, 2 and
        // onward, with 3 and 9 skipped by the loop; equal header and URI types are added only
        // once.
        if (baseType != -1 && baseType != responseHeaderType) {
            addExtractor(baseType, arrayList);
        }
        // the remaining types follow in the fixed order, skipping those already added
        for (int extractorIndex = 0; extractorIndex < 20; extractorIndex++) {
            int fileExtractorType = fileExtractorOrder[extractorIndex];
            if (fileExtractorType != responseHeaderType && fileExtractorType != baseType) {
                addExtractor(fileExtractorType, arrayList);
            }
        }
        MediaPlayerControl[] obj = new MediaPlayerControl[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            obj[i] = arrayList.get(i);
        }
        return obj;
    }

    /**
     * Most types append one extractor; type 8 appends two; 13, any unknown number, and type 15
     * when its extension is missing append nothing.
     */
    public final void addExtractor(int type, List<MediaPlayerControl> extractors) {
        MediaPlayerControl mediaExtractor;
        switch (type) {
            case 0:
                mediaExtractor = new StreamExtractor();
                break;
            case 1:
                mediaExtractor = new PacketExtractor();
                break;
            case 2:
                mediaExtractor = new FlagsExtractor(0);
                break;
            case 3:
                mediaExtractor = new FramedExtractor(0);
                break;
            case 4:
                // Uses the extension's extractor when its class loads, otherwise the built-in
                // FlacExtractor.
                mediaExtractor = FLAC_EXTENSION_LOADER.createInstance(0);
                if (mediaExtractor == null) {
                    mediaExtractor = new FlacExtractor();
                    break;
                } else {
                    break;
                }
            case 5:
                mediaExtractor = new PlainExtractor();
                break;
            case 6:
                mediaExtractor = new IndexedExtractor(0);
                break;
            case 7:
                mediaExtractor = new TimedExtractor(-9223372036854775807L);
                break;
            case 8:
                // Type 8 puts a TrackDescriptor in the list ahead of the ModeExtractor.
                extractors.add(new TrackDescriptor(0, null, null, Collections.emptyList()));
                mediaExtractor = new ModeExtractor(0);
                break;
            case 9:
                mediaExtractor = new SimpleExtractor();
                break;
            case 10:
                mediaExtractor = new RawExtractor();
                break;
            case 11:
                // The format is filled on first need and reused by later calls, so all type 11
                // extractors share it.
                if (this.pendingFormat == null) {
                    ResultCollector.Option defaults = ResultCollector.EMPTY_OPTION;
                    this.pendingFormat = EmptyData.EMPTY;
                }
                mediaExtractor = new SampleExtractor(1, new TimestampAdjuster(0L), new OutputFormat(this.containerFlags, this.pendingFormat), this.defaultFlags);
                break;
            case 12:
                mediaExtractor = new HeaderExtractor();
                break;
            case 13:
            default:
                return;
            case 14:
                mediaExtractor = new ChunkExtractor(this.timestampFlags);
                break;
            case 15:
                mediaExtractor = OPTIONAL_EXTENSION_LOADER.createInstance(new Object[0]);
                if (mediaExtractor == null) {
                    return;
                }
                break;
            case 16:
                mediaExtractor = new BasicExtractor();
                break;
            case 17:
                mediaExtractor = new FallbackExtractor();
                break;
            case 18:
                mediaExtractor = new ImageFormatExtractor(1);
                break;
            case 19:
                mediaExtractor = new ChunkExtractor();
                break;
            case 20:
                mediaExtractor = new ImageFormatExtractor(0);
                break;
        }
        extractors.add(mediaExtractor);
    }

    /**
     * Finds an optional extension's constructor on demand. loadFailed also serves as the lock so
     * lookups do not overlap, and once set, lookups stop and createInstance returns null.
     */
    public static final class ExtractorLoader {
        public final ConstructorProvider constructorProvider;
        public final AtomicBoolean loadFailed;

        public ExtractorLoader(ConstructorProvider simpleConstructorProvider) {
            this.constructorProvider = simpleConstructorProvider;
            this.loadFailed = new AtomicBoolean(false);
        }

        /**
         * While loading has not failed, the constructor is looked up again on each call. A
         * ClassNotFoundException marks the extension absent; any other lookup error and any
         * construction error is rethrown unchecked.
         */
        public final MediaPlayerControl createInstance(Object... constructorParams) {
            Constructor<? extends MediaPlayerControl> constructor = null;
            synchronized (this.loadFailed) {
                if (!this.loadFailed.get()) {
                    try {
                        constructor = this.constructorProvider.getConstructor();
                    } catch (ClassNotFoundException e) {
                        // the extension is absent; stop trying
                        this.loadFailed.set(true);
                    } catch (Exception e2) {
                        throw new RuntimeException("Error instantiating extension", e2);
                    }
                }
            }
            if (constructor == null) {
                return null;
            }
            try {
                return (MediaPlayerControl) constructor.newInstance(constructorParams);
            } catch (Exception e3) {
                throw new IllegalStateException("Unexpected error creating extractor", e3);
            }
        }

        public interface ConstructorProvider {
            Constructor<? extends MediaPlayerControl> getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
        }
    }
}
