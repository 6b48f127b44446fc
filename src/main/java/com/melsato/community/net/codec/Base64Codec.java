/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * built once when the class loads. encode works through the input three bytes at a time and pads a
 * trailing one or two bytes. decode first strips spaces, tabs and line breaks, then reads four
 * characters at a time. Both return null for null input. decode also returns null rather than
 * throwing for bad length, characters outside the alphabet, misplaced padding, or nonzero unused
 * bits.
 */
package com.melsato.community.net.codec;

public final class Base64Codec {
    /**
     * Indexed by character code; after the static block, -1 marks every character outside the
     * alphabet.
     */
    static private byte[] DECODE_TABLE = new byte[128];
    static private char[] ENCODE_TABLE = new char[64];
    static private char PAD = '=';
    // Builds the decode (char -> value) and encode (value -> char) tables of the standard alphabet
    static {
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte)(i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        int j = 0;
        int k = 0;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char)('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char)('a' + j);
        }
        for (i = 52, k = 0; i <= 61; i++, k++) {
            ENCODE_TABLE[i] = (char)('0' + k);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    static private boolean isBase64Char(char ch) {
        // The range check must come first so that characters of 128 and above never index past the
        // table.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }

    static private boolean isPadChar(char ch) {
        return ch == PAD;
    }

    static public String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Sizes are worked in bits. For example, 5 bytes is 40 bits: c is 1 full group and mod is
        // 16, so the output is 8 characters.
        int len = data.length * 8;
        if (len == 0) {
            return "";
        }
        int mod = len % 24;
        int c = len / 24;
        int encodedCharsLen;
        if (mod != 0) {
            encodedCharsLen = 4 * (c + 1);
        } else {
            encodedCharsLen = 4 * c;
        }
        char[] out = new char[encodedCharsLen];
        int inCursor = 0;
        int outCursor = 0;
        for (int i = 0; i < c; i++) {
            byte byte0 = data[inCursor++];
            byte byte1 = data[inCursor++];
            byte byte2 = data[inCursor++];

            byte b0 = (byte) (byte1 & 0xf);
            byte b1 = (byte) (byte0 & 0x3);

            // Right-shifting a negative byte sign-extends it, and the XOR clears the copied sign
            // bits. For example, 0xFF >> 2 becomes 63 rather than -1, so every table index stays
            // within 0 to 63.
            byte b2 = (byte) ((byte0 & 0xffffff80) == 0 ? byte0 >> 2 : (byte0 >> 2) ^ 0xc0);
            byte b3 = (byte) ((byte1 & 0xffffff80) == 0 ? byte1 >> 4 : (byte1 >> 4) ^ 0xf0);
            byte b4 = (byte) ((byte2 & 0xffffff80) == 0 ? byte2 >> 6 : (byte2 >> 6) ^ 0xfc);

            // Worked case: "Man" (0x4D, 0x61, 0x6E) gives indices 19, 22, 5 and 46, which encode
            // as "TWFu".
            out[outCursor++] = ENCODE_TABLE[b2];
            out[outCursor++] = ENCODE_TABLE[b3 | (b1 << 4)];
            out[outCursor++] = ENCODE_TABLE[(b4 | (b0 << 2))];
            out[outCursor++] = ENCODE_TABLE[byte2 & 0x3f];
        }

        // One leftover byte yields two characters, with its low 2 bits shifted into the top of the
        // second, followed by two pads.
        if (mod == 8) {
            byte byte0 = data[inCursor];
            byte b0 = (byte) (byte0 & 0x3);
            byte b1 = (byte) ((byte0 & 0xffffff80) == 0 ? byte0 >> 2 : (byte0 >> 2) ^ 0xc0);
            out[outCursor++] = ENCODE_TABLE[b1];
            out[outCursor++] = ENCODE_TABLE[b0 << 4];
            out[outCursor++] = out[outCursor++] = PAD;
        } else if (mod == 16) {
            byte byte0 = data[inCursor++];
            byte byte1 = data[inCursor];
            byte b0 = (byte) (byte1 & 0xf);
            byte b1 = (byte) (byte0 & 0x3);
            byte b2 = (byte) ((byte0 & 0xffffff80) == 0 ? byte0 >> 2 : (byte0 >> 2) ^ 0xc0);
            byte b3 = (byte) ((byte1 & 0xffffff80) == 0 ? byte1 >> 4 : (byte1 >> 4) ^ 0xf0);

            out[outCursor++] = ENCODE_TABLE[b2];
            out[outCursor++] = ENCODE_TABLE[b3 | (b1 << 4)];
            out[outCursor++] = ENCODE_TABLE[b0 << 2];
            out[outCursor++] = PAD;
        }

        return new String(out);
    }

    static public byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        char[] chars = data.toCharArray();
        // Whitespace is squeezed out of the char array in place; only the first len characters are
        // valid afterwards.
        int len = removeWhitespace(chars);

        // Only padded input is accepted: after whitespace removal, the length must be a multiple
        // of 4.
        if (len % 4 != 0) {
            return null;
        }
        int c = len / 4;
        if (c == 0) {
            return new byte[0];
        }

        int decodedCharsLen = c * 3;
        byte[] out = new byte[decodedCharsLen];
        int i = 0;
        int j = 0;

        int outCursor = 0;

        // Every group except the last must be four alphabet characters, because '=' is not in the
        // decode table and so fails isBase64Char.
        for (i = 0; i < c - 1; i++) {
            char char2;
            char char3;
            char char0 = chars[j++];
            char char1 = chars[j++];
            if (isBase64Char(char0) == false || isBase64Char(char1) == false) {
                return null;
            }

            char2 = chars[j++];
            char3 = chars[j++];

            if (isBase64Char(char2) == false || isBase64Char(char3) == false) {
                return null;
            }

            byte b0 = DECODE_TABLE[char0];
            byte b1 = DECODE_TABLE[char1];
            byte b2 = DECODE_TABLE[char2];
            byte b3 = DECODE_TABLE[char3];

            // Four 6-bit values become three bytes, and the byte cast drops bits shifted past bit
            // 7. For example, 19, 22, 5, 46 gives 0x4D, 0x61, 0x6E.
            out[outCursor++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[outCursor++] = (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
            out[outCursor++] = (byte) (b3 | (b2 << 6));
        }
        // The last group is handled apart because it alone may end in one or two pads, which
        // shorten the result.
        char char0 = chars[j++];
        char char1 = chars[j++];
        if (isBase64Char(char0) == false || isBase64Char(char1) == false) {
            return null;
        }

        char char2 = chars[j++];
        char char3 = chars[j++];
        if (isBase64Char(char2) && isBase64Char(char3)) {
            byte byte0 = DECODE_TABLE[char0];
            byte byte1 = DECODE_TABLE[char1];
            byte b2 = DECODE_TABLE[char2];
            byte b3 = DECODE_TABLE[char3];
            out[outCursor++] = (byte) ((byte0 << 2) | byte1 >> 4);
            out[outCursor++] = (byte) ((byte1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
            out[outCursor++] = (byte) (b3 | b2 << 6);
            return out;
        }
        // Two pads mean one final byte. For example, "TQ==" has values 19 and 16 and decodes to
        // 0x4D.
        if (isPadChar(char2) && isPadChar(char3)) {
            byte byte0 = DECODE_TABLE[char0];
            byte byte1 = DECODE_TABLE[char1];
            // The low 4 bits of the second character carry no data when followed by two pads, so
            // the input is rejected unless they are zero.
            if ((byte1 & 0xf) != 0) {
                return null;
            }
            // After the loop, i equals c - 1, so tmp holds all the full groups plus the one final
            // byte; outCursor already points just past those groups.
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(out, 0, tmp, 0, i * 3);
            tmp[outCursor] = (byte) (byte0 << 2 | byte1 >> 4);
            return tmp;
        } else if (isBase64Char(char2) && isPadChar(char3)) {
            byte byte0 = DECODE_TABLE[char0];
            byte byte1 = DECODE_TABLE[char1];
            byte b2 = DECODE_TABLE[char2];
            // With one pad, the third character's low 2 bits carry no data and must be zero. For
            // example, "TWE=" passes and gives 0x4D, 0x61.
            if ((b2 & 0x3) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(out, 0, tmp, 0, i * 3);
            tmp[outCursor++] = (byte) (byte0 << 2 | byte1 >> 4);
            tmp[outCursor] = (byte) (((byte1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            return tmp;
        }
        // Any other mix is rejected, such as '=' followed by a letter.
        return null;
    }

    /**
     * Compacts non-whitespace characters to the front of the array and returns how many there are;
     * the array is changed in place.
     */
    static private int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int len = chars.length;
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (isWhitespace(chars[i]) == false) {
                chars[count++] = chars[i];
            }
        }
        return count;
    }

    static private boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
