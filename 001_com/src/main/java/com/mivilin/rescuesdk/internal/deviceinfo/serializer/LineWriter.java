package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

/**
 * Output may span several lines, and each must end with LINE_SEPARATOR.
 */
public interface LineWriter {

	/**
	 * Returns the lines, in the following format
	 * <pre>
	 * param-name@param-value
	 * </pre>
	 * placing a line feed at the end of a line
	 * */
	String write();
}
