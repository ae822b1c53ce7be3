package com.daltevex.license;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 digest of a text as licence keys use it: the first 31 hexadecimal digits, upper case, and a
 * four-digit checksum in base 32 that carries a 20-bit number.
 */
public class MD5 {
    private static final int DIGEST_LENGTH = 31;

    private static final int CHECKSUM_LENGTH = 4;

    private final String text;

    private String digest;

    public MD5(String text) {
        this.text = text;
    }

    public void compute() {
        try {
            final byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            digest = hex.substring(0, DIGEST_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String hexDigest() {
        return digest;
    }

    /** Computes and gives the digest. */
    public String hash() {
        compute();
        return digest;
    }

    /** The low 20 bits of the number, big-endian in three bytes. */
    public static byte[] fromInt(int value) {
        return new byte[] {(byte) (value >> 16 & 0x0f), (byte) (value >> 8), (byte) value};
    }

    /** The checksum text of the bytes made by {@link #fromInt(int)}. */
    public static String toHex(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = value << 8 | (b & 0xff);
        }
        final String digits = Integer.toString(value, 32).toUpperCase(Locale.ROOT);
        return "0000".substring(digits.length()) + digits;
    }

    /** The number in a checksum text. */
    public static int parseChecksum(String checksum) {
        return Integer.parseInt(checksum.substring(0, CHECKSUM_LENGTH), 32);
    }
}
