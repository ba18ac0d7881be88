/*
 * Encrypts strings with AES under one shared static key and returns uppercase hex, and decrypt
 * turns that hex back into bytes before decrypting. Both methods print the stack trace and return
 * null on any failure.
 */
package com.torvavio.ble.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NewUtils {
    // Encryption key
    public static final SecretKeySpec key = new SecretKeySpec(
        "AES_KEY_16_BYTES".getBytes(),  // 16-byte key
        "AES"                           // Algorithm
    );

    public static String encrypt(String value) {
        try {
            // Uses the platform default charset, and decrypt rebuilds the string with the same
            // default, so a round trip needs both sides to share that charset. A null value throws
            // here and ends up as a null result.
            byte[] inputBytes = value.getBytes();

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] outputBytes = cipher.doFinal(inputBytes);

            // Convert to hex string
            final String H = "0123456789ABCDEF";
            if (outputBytes == null) return "";

            StringBuffer sb = new StringBuffer(outputBytes.length * 2);
            for (byte b : outputBytes) {
                // Example: byte 0xA3 is -93 as a signed byte. The shift sign-extends it, but the
                // mask leaves 10 ('A'), and the low nibble is 3, giving "A3".
                sb.append(H.charAt((b >> 4) & 0x0f));
                sb.append(H.charAt(b & 0x0f));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts a hex string produced by encrypt
    public static String decrypt(String hexString) {
        if (hexString == null) return null;

        try {
            byte[] encrypted = new byte[hexString.length() / 2];
            for (int i = 0; i < encrypted.length; i++) {
                // A pair such as "A3" parses to 163, which byteValue narrows to -93 and so
                // restores the byte encrypt wrote. A pair that is not hex throws and the method
                // returns null.
                encrypted[i] = Integer.valueOf(
                    hexString.substring(i * 2, i * 2 + 2),
                    16
                ).byteValue();
            }

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
