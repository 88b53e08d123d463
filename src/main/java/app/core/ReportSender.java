/*
 * Turns a byte array into lowercase hex text.
 */
package app.core;

public final class ReportSender {

    /**
     * Two lowercase hex digits a byte.
     */
    public static String toHexString(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign bits: byte -91 (0xa5) gives "a5".
            builder.append(digits[(b >> 4) & 0xf]).append(digits[b & 0xf]);
        }
        return builder.toString();
    }
}
