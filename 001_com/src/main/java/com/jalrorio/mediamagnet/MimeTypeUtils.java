/*
 * Maps a file name to a MIME type string by its extension, with separate lookups for video, audio
 * and image. Each lookup gets the extension from getFileExtension, returns "" at once when that is
 * empty, and otherwise compares it case-insensitively against a fixed list; an unmatched extension
 * also yields "". The same extension can sit in more than one list (mp4 gives video/mp4 or
 * audio/mp4), so the caller picks the category by which method it calls. The class keeps no state.
 */
package com.jalrorio.mediamagnet;

public class MimeTypeUtils {

	// Returns the extension after the last dot, or "" when there is none or it is longer than 4 characters
	public static String getFileExtension(String fileName) {

		String extension = "";

		// A null fileName is not checked and throws NullPointerException on this call; an empty
		// name returns "" straight away.
		if (fileName.length() == 0)
		{
			return extension;
		}

		int x = fileName.lastIndexOf('.');
		// Testing x > 0 rather than x >= 0 means a name whose only dot is the first character,
		// such as ".nomedia", gets no extension, while a trailing dot, as in "clip.", makes
		// substring return "".
		if (x > 0)
		{
			extension = fileName.substring(x + 1);
		}

		// Example: "movie.MKV" keeps "MKV", but "notes.backup" yields "backup" of 6 characters,
		// which is cleared here.
		if (extension.length() > 4)
		{
			extension = "";
		}
		return extension;

	}

	/**
	 * Returns the video MIME type for the name's extension, or "" when the extension is empty,
	 * longer than 4 characters or not listed below.
	 */
	public static String getVideoMimeType(String fileName) {
		String mimeType = "";

		String extension = getFileExtension(fileName);

		if (extension.length() == 0)
		{
			return mimeType;
		}

		// equalsIgnoreCase makes "CLIP.MP4" and "clip.mp4" map alike; the first matching branch
		// wins and the rest are skipped.
		if (extension.equalsIgnoreCase("3gp"))
		{

			mimeType = "video/3gpp";

		} else if (extension.equalsIgnoreCase("3g2"))
		{

			mimeType = "video/3gpp2";

		} else if ((extension.equalsIgnoreCase("mp4")) || (extension.equalsIgnoreCase("m4v")))
		{

			mimeType = "video/mp4";

		} else if (extension.equalsIgnoreCase("avi"))
		{

			mimeType = "video/x-msvideo";

		} else if (extension.equalsIgnoreCase("flv"))
		{

			mimeType = "video/x-flv";

		} else if (extension.equalsIgnoreCase("mov"))
		{

			mimeType = "video/quicktime";

		} else if (extension.equalsIgnoreCase("ts"))
		{

			mimeType = "video/MP2T";

		} else if (extension.equalsIgnoreCase("wmv"))
		{

			mimeType = "video/x-ms-wmv";

		}

		return mimeType;
	}

	public static String getAudioMimeType(String fileName) {
		String mimeType = "";
		String extension = getFileExtension(fileName);

		if (extension.length() == 0)
		{
			return mimeType;
		}

		// Several extensions share one type here: au and snd both give audio/basic, and mpg and
		// mpeg map to audio/mpeg in this audio lookup.
		if (extension.equalsIgnoreCase("au"))
		{
			mimeType = "audio/basic";
		} else if (extension.equalsIgnoreCase("snd"))
		{
			mimeType = "audio/basic";
		} else if (extension.equalsIgnoreCase("mid"))
		{
			mimeType = "audio/mid";
		} else if (extension.equalsIgnoreCase("rmi"))
		{
			mimeType = "audio/mid";
		} else if ((extension.equalsIgnoreCase("mp3"))
				|| (extension.equalsIgnoreCase("mpg")) || (extension.equalsIgnoreCase("mpeg")))
		{
			mimeType = "audio/mpeg";
		} else if ((extension.equalsIgnoreCase("mp4")) || (extension.equalsIgnoreCase("m4a")))
		{
			mimeType = "audio/mp4";
		} else if (extension.equalsIgnoreCase("aif"))
		{
			mimeType = "audio/x-aiff";
		} else if (extension.equalsIgnoreCase("aifc"))
		{
			mimeType = "audio/x-aiff";
		} else if (extension.equalsIgnoreCase("aiff"))
		{
			mimeType = "audio/x-aiff";
		} else if (extension.equalsIgnoreCase("m3u"))
		{
			mimeType = "audio/x-mpegurl";
		} else if (extension.equalsIgnoreCase("ra"))
		{
			mimeType = "audio/vnd.rn-realaudio";
		} else if (extension.equalsIgnoreCase("ram"))
		{
			mimeType = "audio/vnd.rn-realaudio";
		} else if ((extension.equalsIgnoreCase("ogg")) || (extension.equalsIgnoreCase("oga")))
		{
			mimeType = "audio/ogg";
		} else if (extension.equalsIgnoreCase("Vorbis"))
		{
			mimeType = "audio/vorbi";
		} else if (extension.equalsIgnoreCase("wav"))
		{
			mimeType = "audio/vnd.wav";
		} else if (extension.equalsIgnoreCase("aac"))
		{
			mimeType = "audio/aac";
		}
		return mimeType;
	}

	public static String getImageMimeType(String fileName) {
		String mimeType = "";
		String extension = getFileExtension(fileName);

		if (extension.length() == 0)
		{
			return mimeType;
		}

		// jpe, jpeg and jpg all map to image/jpeg, and tif and tiff both to image/tiff; an
		// unlisted extension falls through with mimeType still "".
		if (extension.equalsIgnoreCase("bmp"))
		{
			mimeType = "image/bmp";
		} else if (extension.equalsIgnoreCase("cod"))
		{
			mimeType = "image/cis-cod";
		} else if (extension.equalsIgnoreCase("gif"))
		{
			mimeType = "image/gif";
		} else if (extension.equalsIgnoreCase("ief"))
		{
			mimeType = "image/ief";
		} else if (extension.equalsIgnoreCase("jpe"))
		{
			mimeType = "image/jpeg";
		} else if (extension.equalsIgnoreCase("jpeg"))
		{
			mimeType = "image/jpeg";
		} else if (extension.equalsIgnoreCase("jpg"))
		{
			mimeType = "image/jpeg";
		} else if (extension.equalsIgnoreCase("jfif"))
		{
			mimeType = "image/pipeg";
		} else if (extension.equalsIgnoreCase("svg"))
		{
			mimeType = "image/svg+xml";
		} else if (extension.equalsIgnoreCase("tif"))
		{
			mimeType = "image/tiff";
		} else if (extension.equalsIgnoreCase("tiff"))
		{
			mimeType = "image/tiff";
		} else if (extension.equalsIgnoreCase("ras"))
		{
			mimeType = "image/x-cmu-raster";
		} else if (extension.equalsIgnoreCase("cmx"))
		{
			mimeType = "image/x-cmx";
		} else if (extension.equalsIgnoreCase("ico"))
		{
			mimeType = "image/x-icon";
		} else if (extension.equalsIgnoreCase("pnm"))
		{
			mimeType = "image/x-portable-anymap";
		} else if (extension.equalsIgnoreCase("pbm"))
		{
			mimeType = "image/x-portable-bitmap";
		} else if (extension.equalsIgnoreCase("pgm"))
		{
			mimeType = "image/x-portable-graymap";
		} else if (extension.equalsIgnoreCase("ppm"))
		{
			mimeType = "image/x-portable-pixmap";
		} else if (extension.equalsIgnoreCase("rgb"))
		{
			mimeType = "image/x-rgb";
		} else if (extension.equalsIgnoreCase("xbm"))
		{
			mimeType = "image/x-xbitmap";
		} else if (extension.equalsIgnoreCase("xpm"))
		{
			mimeType = "image/x-xpixmap";
		} else if (extension.equalsIgnoreCase("xwd"))
		{
			mimeType = "image/x-xwindowdump";
		}
		return mimeType;
	}

}
