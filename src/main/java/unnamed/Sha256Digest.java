/*
 * Computes a SHA-256 hash from 32-bit words handed over by GeneralDigest. processWord collects
 * sixteen big-endian words into schedule, and on the sixteenth, processLength compresses that
 * block into the eight state words. processLengthBits puts the message bit length into words 14
 * and 15. doFinal writes the state out as 32 bytes, then resets. Instances can be copied and
 * restored as Memoable.
 */
package unnamed;

/**
 * SHA-256 message digest.
 */
public final class Sha256Digest extends GeneralDigest {
    public int stateH0;
    public int stateH1;
    public int stateH2;
    public int stateH3;
    public int stateH4;
    public int stateH5;
    public int stateH6;
    public int stateH7;
    /**
     * Words 0 to 15 hold the current input block; processLength fills words 16 to 63 from them.
     */
    public int[] schedule = new int[64];
    /**
     * Count of words buffered in the current block, from 0 up to 16.
     */
    public int xBufOff2;
    /**
     * Sixty-four constants, one per round, indexed in step with schedule.
     */
    public static final int[] ROUND_CONSTANTS = new int[]{1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};

    @Override
    public final void processWord(byte[] in, int inOff) {
        this.schedule[this.xBufOff2] = Pack.bigEndianToInt(in, inOff);
        if (++this.xBufOff2 == 16) {
            this.processLength();
        }

    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        // The state is read only after finish() completes the pending input.
        this.finish();
        Pack.intToBigEndian(this.stateH0, out, outOff);
        Pack.intToBigEndian(this.stateH1, out, outOff + 4);
        Pack.intToBigEndian(this.stateH2, out, outOff + 8);
        Pack.intToBigEndian(this.stateH3, out, outOff + 12);
        Pack.intToBigEndian(this.stateH4, out, outOff + 16);
        Pack.intToBigEndian(this.stateH5, out, outOff + 20);
        Pack.intToBigEndian(this.stateH6, out, outOff + 24);
        Pack.intToBigEndian(this.stateH7, out, outOff + 28);
        // Reset leaves the digest ready for a new message.
        this.reset();
        return 32;
    }

    @Override
    public final void reset() {
        super.reset();
        // Every new message starts from these fixed state values.
        this.stateH0 = 1779033703;
        this.stateH1 = -1150833019;
        this.stateH2 = 1013904242;
        this.stateH3 = -1521486534;
        this.stateH4 = 1359893119;
        this.stateH5 = -1694144372;
        this.stateH6 = 528734635;
        this.stateH7 = 1541459225;
        this.xBufOff2 = 0;

        for(int i = 0; i != this.schedule.length; ++i) {
            this.schedule[i] = 0;
        }

    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-256";
    }

    @Override
    public final int getDigestSize() {
        return 32;
    }

    @Override
    public final void processLength() {
        // Each new word is built from four earlier words and added up. The first is word t-2
        // rotated right 17, xor rotated right 19, xor shifted right 10. The second is word t-7 as
        // it is. The third is word t-15 rotated right 7, xor rotated right 18, xor shifted right
        // 3. The fourth is word t-16 as it is. Int addition wraps modulo 2^32, as the hash
        // requires.
        int t = 16;

        // Expand the message schedule
        while(t <= 63) {
            int w2 = this.schedule[t - 2];
            int w15 = this.schedule[t - 15];
            this.schedule[t] = (w2 >>> 10 ^ (w2 << 15 | w2 >>> 17) ^ (w2 << 13 | w2 >>> 19)) + this.schedule[t - 7]
                    + (w15 >>> 3 ^ (w15 << 25 | w15 >>> 7) ^ (w15 << 14 | w15 >>> 18)) + this.schedule[t - 16];
            ++t;
        }

        int a = this.stateH0;
        int b = this.stateH1;
        int c = this.stateH2;
        int d = this.stateH3;
        int e = this.stateH4;
        int f = this.stateH5;
        int g = this.stateH6;
        int h = this.stateH7;
        int i = 0;

        // Eight passes of eight steps give 64 rounds. Instead of shifting the variables each
        // round, each step updates them in rotated roles: T = h + Sum1(e) + choose(e,f,g) + K[i] +
        // W[i], then d += T, then h = T + Sum0(a) + majority(a,b,c). The majority is written as
        // a&b | (a^b)&c.
        for(int round = 0; round < 8; ++round) {
            h += Sum1(e) + (e & f ^ ~e & g) + ROUND_CONSTANTS[i] + this.schedule[i];
            d += h;
            h += Sum0(a) + (a & b | (a ^ b) & c);
            ++i;
            g += Sum1(d) + (d & e ^ ~d & f) + ROUND_CONSTANTS[i] + this.schedule[i];
            c += g;
            g += Sum0(h) + (h & a | (h ^ a) & b);
            ++i;
            f += Sum1(c) + (c & d ^ ~c & e) + ROUND_CONSTANTS[i] + this.schedule[i];
            b += f;
            f += Sum0(g) + (g & h | (g ^ h) & a);
            ++i;
            e += Sum1(b) + (b & c ^ ~b & d) + ROUND_CONSTANTS[i] + this.schedule[i];
            a += e;
            e += Sum0(f) + (f & g | (f ^ g) & h);
            ++i;
            d += Sum1(a) + (a & b ^ ~a & c) + ROUND_CONSTANTS[i] + this.schedule[i];
            h += d;
            d += Sum0(e) + (e & f | (e ^ f) & g);
            ++i;
            c += Sum1(h) + (h & a ^ ~h & b) + ROUND_CONSTANTS[i] + this.schedule[i];
            g += c;
            c += Sum0(d) + (d & e | (d ^ e) & f);
            ++i;
            b += Sum1(g) + (g & h ^ ~g & a) + ROUND_CONSTANTS[i] + this.schedule[i];
            f += b;
            b += Sum0(c) + (c & d | (c ^ d) & e);
            ++i;
            a += Sum1(f) + (f & g ^ ~f & h) + ROUND_CONSTANTS[i] + this.schedule[i];
            e += a;
            a += Sum0(b) + (b & c | (b ^ c) & d);
            ++i;
        }

        // Adds the block's result into the running state.
        this.stateH0 += a;
        this.stateH1 += b;
        this.stateH2 += c;
        this.stateH3 += d;
        this.stateH4 += e;
        this.stateH5 += f;
        this.stateH6 += g;
        this.stateH7 += h;
        // Only words 0 to 15 need clearing, since words 16 to 63 are rewritten by the next
        // expansion.
        this.xBufOff2 = 0;

        for(int j = 0; j < 16; ++j) {
            this.schedule[j] = 0;
        }

    }

    @Override
    public final Memoable copy() {
        return new Sha256Digest(this);
    }

    @Override
    public final void restore(Memoable other) {
        // Restoring from a different Memoable type throws ClassCastException.
        this.copyState((Sha256Digest) other);
    }

    public final void copyState(Sha256Digest digest) {
        this.copyIn(digest);
        this.stateH0 = digest.stateH0;
        this.stateH1 = digest.stateH1;
        this.stateH2 = digest.stateH2;
        this.stateH3 = digest.stateH3;
        this.stateH4 = digest.stateH4;
        this.stateH5 = digest.stateH5;
        this.stateH6 = digest.stateH6;
        this.stateH7 = digest.stateH7;
        System.arraycopy(digest.schedule, 0, this.schedule, 0, digest.schedule.length);
        this.xBufOff2 = digest.xBufOff2;
    }

    @Override
    public final void processLengthBits(long bitLength) {
        // With more than 14 words buffered, the two length words cannot fit, so the current block
        // is compressed first. For example, with 15 words buffered the block is compressed, and
        // the length then goes into a freshly cleared block.
        if (this.xBufOff2 > 14) {
            this.processLength();
        }

        // Worked example: a bit length of 24 (three bytes) gives word 14 = 0 and word 15 = 24.
        this.schedule[14] = (int)(bitLength >>> 32);
        this.schedule[15] = (int)(bitLength & (long)-1);
    }

    public Sha256Digest() {
        super(KeyPurpose.ANY);
        Registry.register(Parameters.create(this, 256, KeyPurpose.ANY));
        this.reset();
    }

    public Sha256Digest(Sha256Digest t) {
        super(t);
        this.copyState(t);
    }

    /**
     * Each shift pair is a 32-bit rotation: this xors rotations right by 13, 2 and 22.
     */
    public static int Sum0(int x) {
        return (x << 19 | x >>> 13) ^ (x << 30 | x >>> 2) ^ (x << 10 | x >>> 22);
    }

    /**
     * Xors rotations right by 6, 11 and 25.
     */
    public static int Sum1(int x) {
        return (x << 26 | x >>> 6) ^ (x << 21 | x >>> 11) ^ (x << 7 | x >>> 25);
    }
}
