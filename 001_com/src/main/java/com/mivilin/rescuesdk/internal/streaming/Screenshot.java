/*
 * Holds one captured frame as packed 32-bit pixels, width by height, plus an unchecked rotation
 * value. Both constructors reject non-positive dimensions and frames too small for them. The byte
 * constructor repacks little-endian rows and drops any padding after each row, while the int
 * constructor keeps the caller's array. copyTo writes exactly width*height pixels into a reusable
 * little-endian buffer.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.inject.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Locale;

/**
 * A screen capture to stream.
 */
public class Screenshot
{
	static final String invalidDimensionFormat = "Invalid dimension: %dx%d.";
	static final String nullFrameMessage = "Frame must not be null.";
	static final String invalidFrameSizeFormat = "Invalid frame size: %d bytes for dimension %dx%d.";

	public final int width;
	public final int height;
	public final int rotation;
	/**
	 * From the int constructor this is the caller's own array, and it may be longer than
	 * width*height. copyTo reads only the first width*height entries and assumes rows are packed
	 * without gaps.
	 */
	public int[] pixels;

	public Screenshot( int width, int height, byte[] frame, int rotation )
	{
		validateDimensions( width, height );
		validateByteFrame( width, height, frame );
		this.width = width;
		this.height = height;
		this.pixels = toPixelArray( width, height, frame );
		this.rotation = rotation;
	}

	public Screenshot( int width, int height, int[] frame, int rotation )
	{
		validateDimensions( width, height );
		validateIntFrame( width, height, frame );
		this.width = width;
		this.height = height;
		this.pixels = frame;
		this.rotation = rotation;
	}

	private int pixelBufferSize()
	{
		return this.width * this.height * 4;
	}

	private int[] toPixelArray( int width, int height, byte[] frame )
	{
		int[] result = new int[frame.length / 4];
		IntBuffer intBuf = ByteBuffer.wrap( frame ).order( ByteOrder.LITTLE_ENDIAN ).asIntBuffer();
		// Row padding in ints, derived from the total length. For example, width 100, height 2 and
		// 1000 bytes give 250 ints, 125 per row, so 25 are skipped after each row. Validation
		// keeps this from going negative, and the tail of result past width*height stays zero.
		int stride = frame.length / 4 / height - width;
		int pos = 0;

		for( int r = 0; r < height; r++ )
		{
			intBuf.get( result, pos, width );
			((Buffer) intBuf).position( intBuf.position() + stride );
			pos += width;
		}

		return result;
	}

	/**
	 * @param buffer Optional buffer, will be reused if it is of correct size (determined by width, height and 4 bytes per pixel)
	 * @return A new buffer of pixelBufferSize() length, or the reused old one
	 */
	private ByteBuffer obtainBuffer( @Nullable ByteBuffer buffer )
	{
		if( buffer == null || buffer.capacity() != pixelBufferSize() )
		{
			buffer = ByteBuffer.allocateDirect( pixelBufferSize() );
		}

		return buffer;
	}

	private void validateDimensions( int width, int height )
	{
		if( width < 1 || height < 1 )
		{
			throw new IllegalArgumentException( String.format( Locale.US, invalidDimensionFormat, width, height ) );
		}
	}

	private void validateByteFrame( int width, int height, byte[] frame )
	{
		if( frame == null )
		{
			throw new IllegalArgumentException( nullFrameMessage );
		}

		if( frame.length < width * height * 4 )
		{
			throw new IllegalArgumentException( String.format( Locale.US, invalidFrameSizeFormat, frame.length, width, height ) );
		}
	}

	private void validateIntFrame( int width, int height, int[] frame )
	{
		if( frame == null )
		{
			throw new IllegalArgumentException( nullFrameMessage );
		}

		if( frame.length < width * height )
		{
			throw new IllegalArgumentException( String.format( Locale.US, invalidFrameSizeFormat, frame.length * 4, width, height ) );
		}
	}

	public ByteBuffer copyTo( @Nullable ByteBuffer sink )
	{
		sink = obtainBuffer( sink );
		((Buffer) sink).position( 0 );
		// The order must be set before asIntBuffer, because the view takes its byte order when it
		// is created. Writing through the view leaves sink's own position at 0 for the reader.
		sink.order( ByteOrder.LITTLE_ENDIAN );
		sink.asIntBuffer().put( this.pixels, 0, this.width * this.height );
		return sink;
	}
}
