package com.norveto.ppscale.util

/**
 * Hex text helpers of the scale protocol (frames travel as upper-case hex strings).
 */
object ByteUtil {
    /** "CF0A..." for the bytes, null for null. */
    @JvmStatic
    fun byteToString(bytes: ByteArray?): String? =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }

    /** Hex text to bytes: "F200" gives {0xF2, 0x00}; an odd last digit is dropped. */
    @JvmStatic
    fun stringToBytes(hex: String?): ByteArray {
        val clean = hex?.replace(" ", "") ?: return ByteArray(0)
        return ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /** Hex text as a number: "64" gives 100; throws for non-hex text. */
    @JvmStatic
    fun hexToTen(hex: String?): Int = hex!!.toInt(16)

    /** Two hex digits of a value 0..255: 5 gives "05". */
    @JvmStatic
    fun decimal2Hex(value: Int): String = String.format("%02X", value and 0xFF)

    /** The ASCII text the hex bytes spell, with trailing zero bytes removed; null for null. */
    @JvmStatic
    fun hexStringToString(hex: String?): String? =
        hex?.let { String(stringToBytes(it), Charsets.US_ASCII).trimEnd('\u0000') }

    /** The hex text of an ASCII string: "AT" gives "4154". */
    @JvmStatic
    fun stringToHexString(text: String): String = byteToString(text.toByteArray(Charsets.US_ASCII)) ?: ""
}
