/*
 * Bundles unrelated helpers that all work through one host object, whose type depends on the
 * constructor. The host can be a CryptoEngine for string encryption, Resources for track labels,
 * Gson for JSON, an ArrayPool for writing streams to files, or a SparseArray or ConcurrentHashMap
 * from the int constructor. Each method casts host to the type it needs, so a method called on an
 * instance built with another host type fails with ClassCastException. encrypt and decrypt share
 * one byte layout: a version byte of 1, the cipher type id, the nonce, then the GCM output, Base64
 * encoded without line wraps.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import androidx.media3.common.Format;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.facebook.crypto.Entity;
import com.facebook.crypto.cipher.NativeGCMCipher;
import com.facebook.crypto.util.NativeCryptoLibrary;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;
import com.fsttaf.viq.R;
import com.google.gson.Gson;
import com.ixtevex.android.tv.App;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackLabelHelper implements StringCipher, Encoder {
    public final Object host;

    /**
     * Reverses encrypt. The key string becomes an Entity, and the Base64 text is decoded. The
     * header is checked against version 1 and the configured cipher id, and an IOException is
     * thrown on mismatch before any decryption starts. The remaining bytes are then streamed
     * through GcmDecryptStream with the configured tag length.
     */
    @Override
    public final String decrypt(String key, String data) throws IOException, DecodeException {
        Entity entity = Entity.create(key);
        // Flag 2 is Base64.NO_WRAP, which matches the encoding written by encrypt.
        byte[] payload = Base64.decode(data, 2);
        CryptoEngine engine = (CryptoEngine) this.host;
        Objects.requireNonNull(engine);
        int length = payload.length;
        ByteArrayInputStream input = new ByteArrayInputStream(payload);
        FragmentStore fragmentStore = engine.algorithm;
        Objects.requireNonNull(fragmentStore);
        // Header: version byte, cipher id byte, then the nonce
        byte version = (byte) input.read();
        byte cipherId = (byte) input.read();
        boolean versionOk = version == 1;
        String versionError = StringConcat.concat("Unexpected crypto version ", String.valueOf(version));
        if (!versionOk) {
            throw new IOException(versionError);
        }
        boolean cipherOk = cipherId == ((KeySize) fragmentStore.manager).typeId;
        String cipherError = StringConcat.concat("Unexpected cipher ID ", String.valueOf(cipherId));
        if (!cipherOk) {
            throw new IOException(cipherError);
        }
        byte[] nonce = new byte[((KeySize) fragmentStore.manager).nonceLength];
        new DataInputStream(input).readFully(nonce);
        NativeGCMCipher nativeGCMCipher = new NativeGCMCipher((NativeCryptoLibrary) fragmentStore.added);
        nativeGCMCipher.decryptInit(((KeyProvider) fragmentStore.active).getCipherKey(), nonce);
        // Mirrors the feedCipher call in encrypt, using the header values just read and the entity
        // bytes from the key string.
        fragmentStore.feedCipher(nativeGCMCipher, version, cipherId, entity.getBytes());
        GcmDecryptStream cipherInput = new GcmDecryptStream(input, nativeGCMCipher, ((KeySize) fragmentStore.manager).tagLength);
        KeySize keySize = (KeySize) engine.algorithm.manager;
        // The plaintext size is the payload minus the two header bytes, the nonce and the tag. For
        // example, a 40-byte payload with a 12-byte nonce and a 16-byte tag gives a 10-byte
        // buffer.
        int plainLength = length - (keySize.nonceLength + 2 + keySize.tagLength);
        SizedByteStream buffer = new SizedByteStream(plainLength);
        byte[] chunk = new byte[1024];
        // Reads in 1024-byte chunks until the decrypt stream reports the end of data with -1.
        while (true) {
            int count = cipherInput.read(chunk, 0, 1024);
            if (count == -1) {
                break;
            }
            buffer.write(chunk, 0, count);
        }
        cipherInput.close();
        byte[] plain = buffer.toBytes();
        // Bytes become text with the platform default charset, the same charset getBytes uses in
        // encrypt.
        return new String(plain);
    }

    /**
     * Builds the whole output in one buffer sized up front for header, nonce, tag and data. For
     * example, 10 data bytes with a 12-byte nonce and a 16-byte tag size it at 40 bytes.
     */
    @Override
    public final String encrypt(String key, String data) throws IOException, DecodeException {
        Entity entity = Entity.create(key);
        CryptoEngine engine = (CryptoEngine) this.host;
        byte[] bytes = data.getBytes();
        Objects.requireNonNull(engine);
        int length = bytes.length;
        KeySize keySize = (KeySize) engine.algorithm.manager;
        SizedByteStream buffer = new SizedByteStream(keySize.nonceLength + 2 + keySize.tagLength + length);
        FragmentStore fragmentStore = engine.algorithm;
        Objects.requireNonNull(fragmentStore);
        buffer.write(1);
        buffer.write(((KeySize) fragmentStore.manager).typeId);
        // A fresh IV from the key provider starts the cipher and is written into the header right
        // after the version and cipher id.
        byte[] key2 = ((KeyProvider) fragmentStore.active).generateIv();
        NativeGCMCipher nativeGCMCipher = new NativeGCMCipher((NativeCryptoLibrary) fragmentStore.added);
        nativeGCMCipher.encryptInit(((KeyProvider) fragmentStore.active).getCipherKey(), key2);
        buffer.write(key2);
        fragmentStore.feedCipher(nativeGCMCipher, (byte) 1, ((KeySize) fragmentStore.manager).typeId, entity.getBytes());
        GcmEncryptStream cipherOutput = new GcmEncryptStream(buffer, nativeGCMCipher, ((KeySize) fragmentStore.manager).tagLength);
        cipherOutput.write(bytes, 0, bytes.length);
        // The stream is closed before the buffer is read, so anything the stream writes on close
        // is included in the output.
        cipherOutput.close();
        return Base64.encodeToString(buffer.toBytes(), 2);
    }

    /**
     * Builds one label for each role bit set in roleFlags. Bits 2, 4 and 8 each add their string,
     * and either bit of mask 1088 adds the closed-captions string, all combined through
     * joinNonEmpty. With none of these bits set the result is empty. For example, roleFlags 6
     * gives the alternate and supplementary labels joined.
     */
    public final String describeTrackRole(Format format) {
        String string = (format.roleFlags & 2) != 0 ? ((Resources) this.host).getString(R.string.exo_track_role_alternate) : "";
        if ((format.roleFlags & 4) != 0) {
            string = joinNonEmpty(string, ((Resources) this.host).getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            string = joinNonEmpty(string, ((Resources) this.host).getString(R.string.exo_track_role_commentary));
        }
        return (format.roleFlags & 1088) != 0 ? joinNonEmpty(string, ((Resources) this.host).getString(R.string.exo_track_role_closed_captions)) : string;
    }

    public final String mimeTypeLabel(String mimeType) {
        // A null MIME type throws NullPointerException here rather than inside the switch.
        Objects.requireNonNull(mimeType);
        switch (mimeType) {
            case "audio/eac3-joc":
                return "E-AC-3-JOC";
            case "video/dolby-vision":
                return "DOLBY";
            case "video/3gpp":
                return "H263";
            case "video/av01":
                return "AV1";
            case "video/hevc":
                return "H265";
            case "video/mpeg":
                return "MPEG";
            case "audio/amr-wb":
                return "AMR-WB";
            case "audio/vnd.dts.hd;profile=lbr":
                return "DTS Express";
            case "application/dvbsubs":
                return "DVB";
            case "application/pgs":
                return "PGS";
            case "audio/vnd.dts":
                return "DTS";
            case "video/x-msvideo":
                return "AVI";
            case "text/vtt":
                return "VTT";
            case "audio/vorbis":
                return "Vorbis";
            case "audio/mpeg-L2":
                return "MP2";
            case "audio/mp4a-latm":
                return "AAC";
            case "video/mpeg2":
                return "MPEG2";
            case "video/x-flv":
                return "FLV";
            case "audio/ac3":
                return "AC-3";
            case "audio/ac4":
                return "AC-4";
            case "audio/amr":
                return "AMR";
            case "audio/wav":
                return "WAV";
            case "application/x-quicktime-tx3g":
                return "TX3G";
            case "text/x-ssa":
                return "SSA";
            case "video/avc":
                return "H264";
            case "video/mp4":
                return "MP4";
            case "audio/3gpp":
                return "AMR-NB";
            case "audio/alac":
                return "ALAC";
            case "audio/eac3":
                return "E-AC-3";
            case "audio/flac":
                return "FLAC";
            case "audio/mpeg":
                return "MP3";
            case "audio/opus":
                return "Opus";
            case "audio/vnd.dts.hd":
                return "DTS-HD";
            case "audio/true-hd":
                return "TrueHD";
            case "video/x-vnd.on2.vp8":
                return "VP8";
            case "video/x-vnd.on2.vp9":
                return "VP9";
            case "application/x-subrip":
                return "SRT";
            case "application/ttml+xml":
                return "TTML";
            default:
                // Unlisted MIME types come back unchanged.
                return mimeType;
        }
    }

    public final Object fromJson2(String json, Type type) {
        // Null or empty JSON returns null without calling Gson.
        return TextUtils.isEmpty(json) ? null : ((Gson) this.host).fromJson(json, type);
    }

    /**
     * Reports whether the native crypto library can be loaded. Any Throwable from loading, linkage
     * errors included, gives false.
     */
    public final boolean isStoreReady() {
        CryptoEngine engine = (CryptoEngine) this.host;
        Objects.requireNonNull(engine);
        try {
            ((SystemNativeCryptoLibrary) engine.library).ensureCryptoLoaded();
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Maps a channel count to a label. Below 1 gives an empty string, 1 mono, 2 stereo, 6 or 7 the
     * 5.1 label and 8 the 7.1 label. Every other count, such as 3 or 10, gives the generic
     * surround label.
     */
    public final String channelCountLabel(int i) {
        if (i < 1) {
            return "";
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 6 && i != 7) {
                    return i != 8 ? ((Resources) this.host).getString(R.string.exo_track_surround) : ((Resources) this.host).getString(R.string.exo_track_surround_7_point_1);
                }
                return ((Resources) this.host).getString(R.string.exo_track_surround_5_point_1);
            }
            return ((Resources) this.host).getString(R.string.exo_track_stereo);
        }
        return ((Resources) this.host).getString(R.string.exo_track_mono);
    }

    /**
     * Skips empty parts and nests the rest through the exo_item_list format, so parts a, empty, b,
     * c give format(format(a, b), c). Each part must be non-null, because length() is called on
     * it.
     */
    public final String joinNonEmpty(String... parts) {
        String str = "";
        for (String part : parts) {
            if (part.length() > 0) {
                str = TextUtils.isEmpty(str) ? part : ((Resources) this.host).getString(R.string.exo_item_list, str, part);
            }
        }
        return str;
    }

    /**
     * Copies the InputStream to the file through a 64 KiB buffer borrowed from the ArrayPool. It
     * returns true only when every read chunk was written and the file closed without error. An
     * IOException is logged at debug level when that is enabled, and gives false.
     */
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        InputStream data = (InputStream) obj;
        byte[] buffer = ((ArrayPool) this.host).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = data.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes the file on the failure path, where a second close on success has no effect.
            // The borrowed buffer goes back to the pool whether or not copying succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.host).put(buffer);
        }
        return success;
    }

    public final String bitrateLabel(int i) {
        // Non-positive bitrates give an empty string. Otherwise bits per second become megabits,
        // so 2500000 is formatted as 2.5.
        return i <= 0 ? "" : ((Resources) this.host).getString(R.string.exo_track_bitrate, Float.valueOf(i / 1000000.0f));
    }

    public final String toJson2(Object src) {
        return ((Gson) this.host).toJson(src);
    }

    public final String resolutionLabel(int i, int i2) {
        // -1 in either dimension gives an empty string. Otherwise both values are formatted, for
        // example 1920 and 1080.
        return (i == -1 || i2 == -1) ? "" : ((Resources) this.host).getString(R.string.exo_track_resolution, Integer.valueOf(i), Integer.valueOf(i2));
    }

    public final String languageLabel(String str) {
        // Empty codes and "und", the undetermined-language code, give no label.
        if (TextUtils.isEmpty(str) || "und".equals(str)) {
            return "";
        }
        // From API 21, forLanguageTag parses full tags such as "pt-BR". Older versions treat the
        // whole string as a language code.
        Locale forLanguageTag = ObjectUtils.SDK_INT >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
        Locale displayLocale = ObjectUtils.getDefaultDisplayLocale();
        String displayName = forLanguageTag.getDisplayName(displayLocale);
        if (TextUtils.isEmpty(displayName)) {
            return "";
        }
        try {
            // Upper-cases the first code point in the display locale, so a name like "français"
            // becomes "Français". The catch returns the name unchanged.
            int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
            return displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + displayName.substring(offsetByCodePoints);
        } catch (IndexOutOfBoundsException unused) {
            return displayName;
        }
    }

    /**
     * Builds a CryptoEngine host from a context-based key provider and a process-wide
     * CryptoLibraryHolder. The holder is created lazily under the class lock, so every instance
     * made this way shares the same library holder.
     */
    public TrackLabelHelper(Context context) {
        CipherKeyProvider cipherKeyProvider = new CipherKeyProvider(context);
        CryptoLibraryHolder holder;
        synchronized (CryptoLibraryHolder.class) {
            if (CryptoLibraryHolder.instance == null) {
                CryptoLibraryHolder.instance = new CryptoLibraryHolder();
            }
            holder = CryptoLibraryHolder.instance;
        }
        this.host = new CryptoEngine(cipherKeyProvider, holder.library);
    }

    public TrackLabelHelper(Object host) {
        this.host = host;
    }

    /**
     * 2 selects the app Resources, which the label methods need. 6 selects a ConcurrentHashMap,
     * and every other value a SparseArray.
     */
    public TrackLabelHelper(int i) {
        if (i != 2) {
            if (i != 6) {
                this.host = new SparseArray<>();
                return;
            } else {
                this.host = new ConcurrentHashMap<>();
                return;
            }
        }
        this.host = App.instance.getResources();
    }
}
