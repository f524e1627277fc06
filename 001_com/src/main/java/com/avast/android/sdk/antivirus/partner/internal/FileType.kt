/*
 * Maps file and item categories to protobuf enum numbers and back for Wire encoding. Top-level
 * kinds use small numbers, while subtypes use a hundreds block matching their parent. Executables
 * (3) become 301 to 306, media (4) become 401 to 403, documents (6) become 600 and text (7)
 * becomes 701 to 703.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FileType(
  override val value: Int
) : WireEnum {
  unknown(0),
  file_chunk(2),
  file_executable(3),
  file_media(4),
  file_archive(5),
  file_doc(6),
  file_text(7),
  detection_name(8),
  certificate(9),
  url(10),
  file_executable_windows_pe(301),
  file_executable_linux_elf(302),
  file_executable_android_dex(303),
  file_executable_android_apk(304),
  file_executable_apple_mach(305),
  file_executable_java(306),
  file_media_audio(401),
  file_media_video(402),
  file_media_image(403),
  file_doc_pdf(600),
  file_text_javascript(701),
  file_text_vbscript(702),
  file_text_html(703);

  companion object {
    /**
     * The adapter is given unknown, value 0, as its identity constant.
     */
    @JvmField
    val ADAPTER: EnumAdapter<FileType> = object : EnumAdapter<FileType>(
        FileType::class,
        Syntax.PROTO_2,
        unknown
    ) {
      override fun fromValue(value: Int): FileType? = FileType.fromValue(value)
    }

    /**
     * Numbers without a constant, such as 1 or 307, return null, and the adapter then throws
     * EnumConstantNotFoundException rather than substituting unknown.
     */
    fun fromValue(value: Int): FileType? = when (value) {
      0 -> unknown
      2 -> file_chunk
      3 -> file_executable
      4 -> file_media
      5 -> file_archive
      6 -> file_doc
      7 -> file_text
      8 -> detection_name
      9 -> certificate
      10 -> url
      301 -> file_executable_windows_pe
      302 -> file_executable_linux_elf
      303 -> file_executable_android_dex
      304 -> file_executable_android_apk
      305 -> file_executable_apple_mach
      306 -> file_executable_java
      401 -> file_media_audio
      402 -> file_media_video
      403 -> file_media_image
      600 -> file_doc_pdf
      701 -> file_text_javascript
      702 -> file_text_vbscript
      703 -> file_text_html
      else -> null
    }
  }
}
