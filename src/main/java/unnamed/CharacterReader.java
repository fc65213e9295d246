package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class CharacterReader {
    public Reader reader;
    public char[] buffer;
    public String[] stringCache;
    public int bufferPos;
    public int bufferLength;
    public int bufferOffset;
    public int readAheadLimit;
    public boolean eof;
    public String cachedString;
    public int markPos;
    public int markLimit;
    public ArrayList<Integer> lineStarts;
    public int lineNumberBase;

    // Short strings are kept in a small hash cache to avoid repeated allocations.
    public static String cacheString(char[] input, String[] stringCache, int start, int count) {
        if (count > 12) {
            return new String(input, start, count);
        }
        if (count < 1) {
            return "";
        }
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash = (31 * hash) + input[start + i];
        }
        int index = hash & 511;
        String candidate = stringCache[index];
        if (candidate != null && count == candidate.length()) {
            boolean same = true;
            for (int j = 0; j < count; j++) {
                if (input[start + j] != candidate.charAt(j)) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return candidate;
            }
        }
        String newStr = new String(input, start, count);
        stringCache[index] = newStr;
        return newStr;
    }

    public CharacterReader(Reader reader, int size) {
        this.markPos = -1;
        this.stringCache = new String[512];
        this.lineStarts = null;
        this.lineNumberBase = 1;
        NullChecks.isTrue(reader.markSupported());
        this.reader = reader;
        this.buffer = new char[Math.min(size, 32768)];
        this.bufferUp();
    }

    public final void rewindToMark() {
        if (this.markPos == -1) {
            throw new UncheckedIOException(new IOException("Mark invalid"));
        }
        this.bufferPos = this.markPos;
        this.markPos = -1;
    }

    public final void advance() {
        this.bufferPos++;
    }

    public final char consume() {
        this.bufferUp();
        char val = this.atEnd() ? '\uffff' : this.buffer[this.bufferPos];
        this.bufferPos++;
        return val;
    }

    public final void unconsume() {
        if (this.bufferPos < 1) {
            throw new UncheckedIOException(new IOException("WTF: No buffer left to unconsume."));
        }
        this.bufferPos--;
    }

    // Rebases the recorded line starts on the new buffer and records its newlines.
    public final void trackNewlines() {
        if (!this.isTracking()) {
            return;
        }
        if (this.lineStarts.size() > 0) {
            int idx = this.lineIndexFor(this.bufferOffset);
            if (idx == -1) {
                idx = 0;
            }
            int offset = this.lineStarts.get(idx);
            this.lineNumberBase += idx;
            this.lineStarts.clear();
            this.lineStarts.add(offset);
        }
        for (int i = this.bufferPos; i < this.bufferLength; i++) {
            if (this.buffer[i] != '\n') continue;
            this.lineStarts.add(this.bufferOffset + 1 + i);
        }
    }

    public final String consumeTo(char c) {
        this.bufferUp();
        int offset = -1;
        for (int i = this.bufferPos; i < this.bufferLength; i++) {
            if (c != this.buffer[i]) continue;
            offset = i - this.bufferPos;
            break;
        }
        if (offset != -1) {
            String consumed = CharacterReader.cacheString(this.buffer, this.stringCache, this.bufferPos, offset);
            this.bufferPos += offset;
            return consumed;
        }
        String consumed = this.consumeRemainder();
        return consumed;
    }

    public final String consumeToAny(char ... seq) {
        this.bufferUp();
        int start = this.bufferPos;
        int remaining = this.bufferLength;
        char[] val = this.buffer;
        int charLength = seq.length;
        int pos = start;
        scan:
        for (; pos < remaining; ++pos) {
            for (int i = 0; i < charLength; ++i) {
                if (val[pos] != seq[i]) continue;
                break scan;
            }
        }
        this.bufferPos = pos;
        String data = pos > start ? CharacterReader.cacheString(this.buffer, this.stringCache, start, pos - start) : "";
        return data;
    }

    public final String consumeToAnyCharsSorted(char ... seq) {
        int start;
        this.bufferUp();
        int pos = this.bufferPos;
        int remaining = this.bufferLength;
        char[] val = this.buffer;
        for (start = pos; start < remaining && Arrays.binarySearch(seq, val[start]) < 0; ++start) {
        }
        this.bufferPos = start;
        String data = start > pos ? CharacterReader.cacheString(this.buffer, this.stringCache, pos, start - pos) : "";
        return data;
    }

    public final String consumeData() {
        int start = this.bufferPos;
        int remaining = this.bufferLength;
        char[] val = this.buffer;
        int pos = start;
        while (pos < remaining) {
            char c = val[pos];
            if (c == '\u0000' || c == '&' || c == '<') {
                break;
            }
            ++pos;
        }
        this.bufferPos = pos;
        String data = pos > start ? CharacterReader.cacheString(this.buffer, this.stringCache, start, pos - start) : "";
        return data;
    }

    public final String consumeLetterSequence() {
        this.bufferUp();
        int start = this.bufferPos;
        while (this.bufferPos < this.bufferLength) {
            char c = this.buffer[this.bufferPos];
            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (!Character.isLetter(c)) break;
                }
            }
            ++this.bufferPos;
        }
        return CharacterReader.cacheString(this.buffer, this.stringCache, start, this.bufferPos - start);
    }

    public final boolean matchesAny(char ... seq) {
        if (this.isEmpty()) {
            return false;
        }
        this.bufferUp();
        char current = this.buffer[this.bufferPos];
        for (char c : seq) {
            if (c != current) continue;
            return true;
        }
        return false;
    }

    public final boolean matchesLetter() {
        if (this.isEmpty()) {
            return false;
        }
        char c = this.buffer[this.bufferPos];
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || Character.isLetter(c);
    }

    public final boolean matchesChar(char c) {
        if (this.isEmpty()) {
            return false;
        }
        return this.buffer[this.bufferPos] == c;
    }

    public final boolean matchConsume(String seq) {
        this.bufferUp();
        this.bufferUp();
        int reservation = seq.length();
        boolean fail = reservation > this.bufferLength - this.bufferPos;
        int offset = 0;
        while (!fail && offset < reservation) {
            if (seq.charAt(offset) != this.buffer[this.bufferPos + offset]) {
                fail = true;
            }
            ++offset;
        }
        if (!fail) {
            this.bufferPos += seq.length();
            return true;
        }
        return false;
    }

    public final boolean matchConsumeIgnoreCase(String seq) {
        this.bufferUp();
        boolean fail = seq.length() > this.bufferLength - this.bufferPos;
        int offset = 0;
        while (!fail && offset < seq.length()) {
            if (Character.toUpperCase(seq.charAt(offset)) != Character.toUpperCase(this.buffer[this.bufferPos + offset])) {
                fail = true;
            }
            ++offset;
        }
        if (!fail) {
            this.bufferPos += seq.length();
            return true;
        }
        return false;
    }

    public final boolean nextIsAsciiLetter() {
        if (this.isEmpty()) {
            return false;
        }
        char c = this.buffer[this.bufferPos];
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }

    // Returns the offset of the next occurrence of infix from the current position, or -1.
    public final int nextIndexOf(CharSequence infix) {
        this.bufferUp();
        char start = infix.charAt(0);
        int next;
        for (int i = this.bufferPos; i < this.bufferLength; i = next) {
            if (start != this.buffer[i]) {
                while (++i < this.bufferLength && start != this.buffer[i]) {
                }
            }
            next = i + 1;
            int end = next + infix.length() - 1;
            if (i < this.bufferLength && end <= this.bufferLength) {
                int k;
                for (k = next; k < end && infix.charAt(k - i) == this.buffer[k]; ++k) {
                }
                if (k == end) {
                    return i - this.bufferPos;
                }
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        if (this.bufferLength - this.bufferPos < 0) {
            return "";
        }
        return new String(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
    }

    public final String consumeRemainder() {
        this.bufferUp();
        String data = CharacterReader.cacheString(this.buffer, this.stringCache, this.bufferPos, this.bufferLength - this.bufferPos);
        this.bufferPos = this.bufferLength;
        return data;
    }

    public final String consumeAttributeValue(boolean quoted) {
        int start = this.bufferPos;
        char[] val = this.buffer;
        int remaining = this.bufferLength;
        int pos = start;
        scan:
        while (pos < remaining) {
            switch (val[pos]) {
                case '\u0000':
                case '&': {
                    break scan;
                }
                case '\'': {
                    if (quoted) break scan;
                    break;
                }
                case '\"': {
                    if (!quoted) break scan;
                }
            }
            ++pos;
        }
        this.bufferPos = pos;
        String data = pos > start ? CharacterReader.cacheString(this.buffer, this.stringCache, start, pos - start) : "";
        return data;
    }

    // Refills the buffer from the reader, keeping the mark position if one is set.
    public final void bufferUp() {
        if (this.eof || this.bufferPos < this.readAheadLimit) {
            return;
        }
        int pos;
        int offset;
        if (this.markPos != -1) {
            pos = this.bufferPos - this.markPos;
            offset = this.markPos;
        } else {
            pos = 0;
            offset = this.bufferPos;
        }
        try {
            long skipped = this.reader.skip(offset);
            this.reader.mark(32768);
            int read = 0;
            while (read <= 1024) {
                int cur = this.reader.read(this.buffer, read, this.buffer.length - read);
                if (cur == -1) {
                    this.eof = true;
                }
                if (cur <= 0) {
                    break;
                }
                read += cur;
            }
            this.reader.reset();
            if (read > 0) {
                NullChecks.isTrue(skipped == (long)offset);
                this.bufferLength = read;
                this.bufferOffset += offset;
                this.bufferPos = pos;
                if (this.markPos != -1) {
                    this.markPos = 0;
                }
                this.readAheadLimit = Math.min(read, 24576);
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.trackNewlines();
        this.cachedString = null;
    }

    public final boolean isTracking() {
        return this.lineStarts != null;
    }

    public final int lineIndexFor(int pos) {
        if (!this.isTracking()) {
            return 0;
        }
        int i = Collections.binarySearch(this.lineStarts, pos);
        if (i < -1) {
            i = Math.abs(i) - 2;
        }
        return i;
    }

    public final int lineStartFor(int pos) {
        if (!this.isTracking()) {
            return 1;
        }
        int i = this.lineIndexFor(pos);
        if (i == -1) {
            return this.lineNumberBase;
        }
        return i + this.lineNumberBase + 1;
    }

    public final int columnFor(int pos) {
        if (!this.isTracking()) {
            return pos + 1;
        }
        int i = this.lineIndexFor(pos);
        if (i == -1) {
            return pos + 1;
        }
        int o = this.lineStarts.get(i);
        return pos - o + 1;
    }

    public final String positionString() {
        int pos = this.bufferOffset + this.bufferPos;
        return this.lineStartFor(pos) + ":" + this.columnFor(pos);
    }

    public final boolean isEmpty() {
        this.bufferUp();
        return this.bufferPos >= this.bufferLength;
    }

    public final char peek() {
        this.bufferUp();
        char val = this.atEnd() ? (char)'\uffff' : this.buffer[this.bufferPos];
        return val;
    }

    public final boolean atEnd() {
        return this.bufferPos >= this.bufferLength;
    }

    public final void close() {
        if (this.reader == null) {
            return;
        }
        try {
            this.reader.close();
        }
        catch (IOException ignored) {
        }
        finally {
            this.reader = null;
            this.buffer = null;
            this.stringCache = null;
        }
    }
}
