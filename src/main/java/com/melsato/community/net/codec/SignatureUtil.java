package com.melsato.community.net.codec;

import java.nio.charset.Charset;

/**
 * The body of a "datas" value: the request JSON's UTF-8 bytes, each XORed with the nonce's bytes
 * (the nonce repeated over the whole length), then Base64. open reverses sign with the same nonce;
 * read takes a whole datas value (NonceCodec head + body) back to its JSON.
 */
public final class SignatureUtil {
    static private final Charset UTF_8 = Charset.forName("utf-8");

    private SignatureUtil() {
    }

    static public String sign(String data, String nonce) {
        return Base64Codec.encode(mask(data.getBytes(UTF_8), nonce.getBytes(UTF_8)));
    }

    /**
     * Returns null when the body is not Base64.
     */
    static public String open(String signed, String nonce) {
        byte[] masked = Base64Codec.decode(signed);
        if (masked == null) {
            return null;
        }
        return new String(mask(masked, nonce.getBytes(UTF_8)), UTF_8);
    }

    /**
     * Returns null when datas does not hold a readable nonce head and body.
     */
    static public String read(String datas) {
        String nonce = NonceCodec.decode(datas);
        if (nonce == null || nonce.isEmpty()) {
            return null;
        }
        return open(datas.substring(NonceCodec.LENGTH), nonce);
    }

    // XOR is its own inverse, so the same call masks and unmasks.
    static private byte[] mask(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
