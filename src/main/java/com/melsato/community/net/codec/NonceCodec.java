package com.melsato.community.net.codec;

import java.nio.charset.Charset;

/**
 * Writes the request nonce as the fixed-length head of a "datas" value: the nonce's UTF-8 bytes in
 * Base64. RequestBuilder's nonce is 8 chars, so the head is always LENGTH (12) chars; decode reads
 * the nonce back from the first LENGTH chars of a datas value.
 */
public final class NonceCodec {
    static public final int LENGTH = 12;
    static private final Charset UTF_8 = Charset.forName("utf-8");

    private NonceCodec() {
    }

    static public String encode(String nonce) {
        return Base64Codec.encode(nonce.getBytes(UTF_8));
    }

    /**
     * Returns null when datas is shorter than the head or the head is not Base64.
     */
    static public String decode(String datas) {
        if (datas == null || datas.length() < LENGTH) {
            return null;
        }
        byte[] nonce = Base64Codec.decode(datas.substring(0, LENGTH));
        if (nonce == null) {
            return null;
        }
        return new String(nonce, UTF_8);
    }
}
