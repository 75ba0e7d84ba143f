/*
 * Computes the MD5 hash of a string as 32 uppercase hex characters, used by signParams. digest
 * resets the state and feeds the bytes to update, which buffers partial 64-byte blocks and passes
 * full ones to transform; digest then adds padding and the bit length. transform runs four rounds
 * of 16 steps through roundF, roundG, roundH and roundI, and encodeState writes the words out
 * little-endian. state, count and buffer are instance fields reused by every call, so one instance
 * serves one caller at a time.
 */
package com.zenbevio.mall.util;

import java.io.UnsupportedEncodingException;

public final class Md5Digest {

	/**
	 * Holds the result of the latest digest call, which is also returned.
	 */
	public String hexDigest;

	/**
	 * Only the low 32 bits of each word matter, because the round helpers work on int casts and
	 * encodeState writes four bytes per word.
	 */
	private long[] state = new long[4]; // state (ABCD)

	/**
	 * count[0] and count[1] are the low and high halves of the message length in bits.
	 */
	private long[] count = new long[2]; // number of bits, modulo 2^64 (lsb
	// first)

	private byte[] buffer = new byte[64]; // input buffer

	private byte[] digestBytes = new byte[16]; // MD5 digest

	/**
	 * Padding is a single 1 bit followed by zeros, and digest takes only as many bytes of it as it
	 * needs.
	 */
	static final byte[] PADDING = { (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public Md5Digest() {
		reset();
	}

	public final String digest(String source) {
		try {
			// ISO-8859-1 gives one byte per character, and characters outside that set become ?
			// before hashing.
			byte[] toBeDigested = source.getBytes("iso8859-1");

			reset();
			update(toBeDigested, toBeDigested.length);

			// The bit length is captured before padding, because the padding also goes through
			// update and raises count.
			byte[] bits = new byte[8];
			encodeState(bits, count, 8);

			// Pads until the byte count is 8 short of a multiple of 64. For example, 3 input bytes
			// give index 3 and 53 pad bytes, reaching 56; 60 input bytes give 60 pad bytes,
			// reaching 120. The 8 length bytes then complete the last block.
			int index = ((int) (count[0] >>> 3) & 0x3f);
			int padLen = (index < 56 ? 56 - index : 120 - index);
			update(PADDING, padLen);

			update(bits, 8);

			// The low 32 bits of each state word, little-endian, make up the 16 digest bytes.
			encodeState(digestBytes, state, 16);

			// change the digestBytes to a readable String
			hexDigest = "";

			// Each byte becomes two uppercase hex digits, so the result is always 32 characters
			// long.
			for (int i = 0; i < 16; i++) {
				hexDigest = hexDigest + toHex(digestBytes[i]);
			}

			return hexDigest;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void reset() {
		count[0] = 0L;
		count[1] = 0L;

		// Load magic initialization constants.
		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}

	private static long roundF(long a, long b, long c, long d, long x, long s, long t) {
		// One step mixes b, c and d, adds x, t and a, rotates left by s and adds b. XOR with all
		// ones is a bitwise NOT, and the int casts make the shift a 32-bit rotation.
		long aa = ((b & c) | ((b ^ 0xffffffffffffffffL) & d)) + x + t + a;
		return (((int) aa >>> (int) (32L - s)) | ((int) aa << (int) s)) + b;
	}

	private static long roundG(long a, long b, long c, long d, long x, long s, long t) {
		// The round-two mix takes each bit from b where d is set and from c elsewhere.
		long aa = ((b & d) | ((d ^ 0xffffffffffffffffL) & c)) + x + t + a;
		return (((int) aa >>> (int) (32L - s)) | ((int) aa << (int) s)) + b;
	}

	private static long roundH(long a, long b, long c, long d, long x, long s, long t) {
		// The round-three mix is the XOR of b, c and d.
		long aa = (b ^ c ^ d) + x + t + a;
		return (((int) aa >>> (int) (32L - s)) | ((int) aa << (int) s)) + b;
	}

	private static long roundI(long a, long b, long c, long d, long x, long s, long t) {
		// The round-four mix is c XOR (b OR NOT d).
		long aa = (((d ^ 0xffffffffffffffffL) | b) ^ c) + x + t + a;
		return (((int) aa >>> (int) (32L - s)) | ((int) aa << (int) s)) + b;
	}

	private void update(byte[] input, int inputLen) {
		int i, index, partLen;
		byte[] block = new byte[64];
		// index is the number of bytes already waiting in buffer, taken as the byte count modulo
		// 64.
		index = ((int) (count[0] >>> 3) & 0x3f);

		// Carries into count[1] when the low count wraps. inputLen >>> 29 adds the bits that the
		// shift by 3 pushes past 32.
		if ((count[0] += (inputLen << 3)) < (inputLen << 3)) {
			++count[1];
		}

		count[1] += (inputLen >>> 29);
		partLen = 64 - index;

		// When the input completes the buffered block, that block is transformed, then whole
		// 64-byte runs are taken straight from input, and the rest goes to the start of buffer.
		// For example, with 10 bytes buffered and 100 new, partLen is 54, there is one transform,
		// and 46 bytes are left.
		if (inputLen >= partLen) {
			copyBytes(buffer, input, index, 0, partLen);

			transform(buffer);

			for (i = partLen; i + 63 < inputLen; i += 64) {
				copyBytes(block, input, 0, i, 64);
				transform(block);
			}

			index = 0;
		} else {
			// Too little input to fill a block, so all of it is appended after the bytes already
			// buffered.
			i = 0;
		}

		copyBytes(buffer, input, index, i, inputLen - i);
	}

	private static void copyBytes(byte[] dest, byte[] src, int destPos, int srcPos, int length) {
		for (int i = 0; i < length; i++) {
			dest[destPos + i] = src[srcPos + i];
		}
	}

	private void transform(byte[] block) {
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		long[] x = new long[16];

		for (int i = 0, j = 0; j < 64; i++, j += 4) {
			// Packs each group of 4 bytes into one word, least significant byte first.
			x[i] = (toUnsigned(block[j])) | (toUnsigned(block[j + 1])) << 8 | (toUnsigned(block[j + 2])) << 16
					| ((long) toUnsigned(block[j + 3])) << 24;
		}

		// Round 1
		a = roundF(a, b, c, d, x[0], 7, 3614090360L); // 1
		d = roundF(d, a, b, c, x[1], 12, 3905402710L); // 2
		c = roundF(c, d, a, b, x[2], 17, 606105819L); // 3
		b = roundF(b, c, d, a, x[3], 22, 3250441966L); // 4
		a = roundF(a, b, c, d, x[4], 7, 4118548399L); // 5
		d = roundF(d, a, b, c, x[5], 12, 1200080426L); // 6
		c = roundF(c, d, a, b, x[6], 17, 2821735955L); // 7
		b = roundF(b, c, d, a, x[7], 22, 4249261313L); // 8
		a = roundF(a, b, c, d, x[8], 7, 1770035416L); // 9
		d = roundF(d, a, b, c, x[9], 12, 2336552879L); // 10
		c = roundF(c, d, a, b, x[10], 17, 4294925233L); // 11
		b = roundF(b, c, d, a, x[11], 22, 2304563134L); // 12
		a = roundF(a, b, c, d, x[12], 7, 1804603682L); // 13
		d = roundF(d, a, b, c, x[13], 12, 4254626195L); // 14
		c = roundF(c, d, a, b, x[14], 17, 2792965006L); // 15
		b = roundF(b, c, d, a, x[15], 22, 1236535329L); // 16

		// Round 2
		a = roundG(a, b, c, d, x[1], 5, 4129170786L); // 17
		d = roundG(d, a, b, c, x[6], 9, 3225465664L); // 18
		c = roundG(c, d, a, b, x[11], 14, 643717713L); // 19
		b = roundG(b, c, d, a, x[0], 20, 3921069994L); // 20
		a = roundG(a, b, c, d, x[5], 5, 3593408605L); // 21
		d = roundG(d, a, b, c, x[10], 9, 38016083L); // 22
		c = roundG(c, d, a, b, x[15], 14, 3634488961L); // 23
		b = roundG(b, c, d, a, x[4], 20, 3889429448L); // 24
		a = roundG(a, b, c, d, x[9], 5, 568446438L); // 25
		d = roundG(d, a, b, c, x[14], 9, 3275163606L); // 26
		c = roundG(c, d, a, b, x[3], 14, 4107603335L); // 27
		b = roundG(b, c, d, a, x[8], 20, 1163531501L); // 28
		a = roundG(a, b, c, d, x[13], 5, 2850285829L); // 29
		d = roundG(d, a, b, c, x[2], 9, 4243563512L); // 30
		c = roundG(c, d, a, b, x[7], 14, 1735328473L); // 31
		b = roundG(b, c, d, a, x[12], 20, 2368359562L); // 32

		// Round 3
		a = roundH(a, b, c, d, x[5], 4, 4294588738L); // 33
		d = roundH(d, a, b, c, x[8], 11, 2272392833L); // 34
		c = roundH(c, d, a, b, x[11], 16, 1839030562L); // 35
		b = roundH(b, c, d, a, x[14], 23, 4259657740L); // 36
		a = roundH(a, b, c, d, x[1], 4, 2763975236L); // 37
		d = roundH(d, a, b, c, x[4], 11, 1272893353L); // 38
		c = roundH(c, d, a, b, x[7], 16, 4139469664L); // 39
		b = roundH(b, c, d, a, x[10], 23, 3200236656L); // 40
		a = roundH(a, b, c, d, x[13], 4, 681279174L); // 41
		d = roundH(d, a, b, c, x[0], 11, 3936430074L); // 42
		c = roundH(c, d, a, b, x[3], 16, 3572445317L); // 43
		b = roundH(b, c, d, a, x[6], 23, 76029189L); // 44
		a = roundH(a, b, c, d, x[9], 4, 3654602809L); // 45
		d = roundH(d, a, b, c, x[12], 11, 3873151461L); // 46
		c = roundH(c, d, a, b, x[15], 16, 530742520L); // 47
		b = roundH(b, c, d, a, x[2], 23, 3299628645L); // 48

		// Round 4
		a = roundI(a, b, c, d, x[0], 6, 4096336452L); // 49
		d = roundI(d, a, b, c, x[7], 10, 1126891415L); // 50
		c = roundI(c, d, a, b, x[14], 15, 2878612391L); // 51
		b = roundI(b, c, d, a, x[5], 21, 4237533241L); // 52
		a = roundI(a, b, c, d, x[12], 6, 1700485571L); // 53
		d = roundI(d, a, b, c, x[3], 10, 2399980690L); // 54
		c = roundI(c, d, a, b, x[10], 15, 4293915773L); // 55
		b = roundI(b, c, d, a, x[1], 21, 2240044497L); // 56
		a = roundI(a, b, c, d, x[8], 6, 1873313359L); // 57
		d = roundI(d, a, b, c, x[15], 10, 4264355552L); // 58
		c = roundI(c, d, a, b, x[6], 15, 2734768916L); // 59
		b = roundI(b, c, d, a, x[13], 21, 1309151649L); // 60
		a = roundI(a, b, c, d, x[4], 6, 4149444226L); // 61
		d = roundI(d, a, b, c, x[11], 10, 3174756917L); // 62
		c = roundI(c, d, a, b, x[2], 15, 718787259L); // 63
		b = roundI(b, c, d, a, x[9], 21, 3951481745L); // 64

		// Adds this block's result into the running state, so each block builds on every earlier
		// one.
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	private static void encodeState(byte[] output, long[] input, int len) {
		for (int i = 0, j = 0; j < len; i++, j += 4) {
			// len counts output bytes, so 8 writes two words and 16 writes four.
			output[j] = (byte) (input[i] & 0xffL);
			output[j + 1] = (byte) ((input[i] >>> 8) & 0xffL);
			output[j + 2] = (byte) ((input[i] >>> 16) & 0xffL);
			output[j + 3] = (byte) ((input[i] >>> 24) & 0xffL);
		}
	}

	// Converts a byte to a two-digit hex String
	private static String toHex(byte bVal) {
		final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		// Masking with 0xf keeps a sign-extended negative byte's nibbles in the range 0 to 15.
		char[] array = { hexChars[(bVal >>> 4) & 0xf], hexChars[bVal & 0xf] };
		return new String(array);
	}

	private static long toUnsigned(byte b) {
		// Returns the byte's value as 0 to 255, so (byte) 0x80, which is -128, becomes 128.
		return (b >= 0) ? b : ((b & 0xff));
	}

}
