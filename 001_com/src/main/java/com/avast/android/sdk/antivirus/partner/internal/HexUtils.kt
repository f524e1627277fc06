/*
 * Turns a byte array into a hex string, treating each byte as unsigned.
 */
package com.avast.android.sdk.antivirus.partner.internal

object HexUtils {
  // Lower-case hex, two digits per byte, no separator
  @JvmStatic
  fun toHex(byteArray: ByteArray): String {
    val sb = StringBuilder()
    sb.append("")
    byteArray.forEachIndexed { index, byte ->
      if (index > 0) {
        sb.append("")
      }
      // For example byte -1 becomes 255, giving "ff", and byte 10 gives "a", which is padded to
      // "0a".
      val formatted: String = byte.toUByte().toString(16).padStart(2, '0')
      sb.append(formatted)
    }
    sb.append("")
    return sb.toString()
  }
}
