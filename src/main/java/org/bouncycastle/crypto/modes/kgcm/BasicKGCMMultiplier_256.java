/*
 * Multiplies a 256-bit field element, held as four longs with the low word first, by the key
 * passed to init, and writes the product back into the same array. Each input bit decides, through
 * a mask, whether the running multiplicand is XORed into a five-word accumulator. The multiplicand
 * is then doubled and reduced, and the fifth word is folded back in at the end.
 */
package org.bouncycastle.crypto.modes.kgcm;

public class BasicKGCMMultiplier_256 implements KGCMMultiplier {
    public final long[] a = new long[4];

    @Override // org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier
    public final void init(long[] values) {
        KGCMUtil_256.copy(values, this.a);
    }

    @Override // org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier
    public final void multiplyH(long[] z) {
        long[] h = this.a;
        long x0 = z[0];
        long x1 = z[1];
        long x2 = z[2];
        long x3 = z[3];
        long h0 = h[0];
        long h1 = h[1];
        long h2 = h[2];
        long h3 = h[3];
        long z0 = 0;
        long z1 = 0;
        long z2 = 0;
        long z3 = 0;
        long z4 = 0;
        for (int i = 0; i < 64; i++) {
            // Negating a single bit gives all ones when it is set and zero when it is not, so each
            // bit selects its term without a branch. For example, x0 = 5 gives masks -1, 0 and
            // then -1.
            long mask0 = -(x0 & 1);
            z0 ^= h0 & mask0;
            x0 >>>= 1;
            long mask1 = -(x1 & 1);
            x1 >>>= 1;
            z1 = z1 ^ h1 & mask0 ^ h0 & mask1;
            z2 = z2 ^ h2 & mask0 ^ h1 & mask1;
            z3 = z3 ^ h3 & mask0 ^ h2 & mask1;
            z4 ^= h3 & mask1;
            // The arithmetic shift copies the outgoing top bit across the whole word. As a result,
            // carry & 1061 is 1061 only when that bit was set, and the doubling is reduced without
            // a branch.
            long carry = h3 >> 63;
            h3 = (h3 << 1) | (h2 >>> 63);
            h2 = (h2 << 1) | (h1 >>> 63);
            h1 = (h0 >>> 63) | (h1 << 1);
            h0 = (h0 << 1) ^ (carry & 1061);
        }
        // fold the top word of the shifted multiplicand back into the low words
        long g1 = h3 >>> 62 ^ h0 ^ h3 >>> 59 ^ h3 >>> 54;
        // After 64 doublings, h holds the key times x^64. Moving it up one word and folding h3
        // into g0 and g1 gives the multiplicand for the bits of x2. The bits of x3 use that
        // multiplicand one word higher, as x1 did above.
        long g0 = h3 ^ h3 << 2 ^ h3 << 5 ^ h3 << 10;
        for (int i = 0; i < 64; i++) {
            long mask0 = -(x2 & 1);
            x2 >>>= 1;
            z0 ^= g0 & mask0;
            long mask1 = -(x3 & 1);
            x3 >>>= 1;
            z1 = z1 ^ g1 & mask0 ^ g0 & mask1;
            z2 = z2 ^ h1 & mask0 ^ g1 & mask1;
            z3 = z3 ^ h2 & mask0 ^ h1 & mask1;
            z4 ^= h2 & mask1;
            long carry = h2 >> 63;
            h2 = (h2 << 1) | (h1 >>> 63);
            h1 = (g1 >>> 63) | (h1 << 1);
            g1 = (g1 << 1) | (g0 >>> 63);
            g0 = (g0 << 1) ^ (carry & 1061);
        }
        // z4 is the overflow word from the mask1 terms. It is folded into z0 and z1 with the same
        // shifts that turned h3 into g0 and g1.
        z[0] = z0 ^ (z4 ^ z4 << 2 ^ z4 << 5 ^ z4 << 10);
        z[1] = z1 ^ (z4 >>> 62 ^ z4 >>> 59 ^ z4 >>> 54);
        z[2] = z2;
        z[3] = z3;
    }
}
