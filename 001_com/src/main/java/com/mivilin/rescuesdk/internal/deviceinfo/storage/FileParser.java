package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A parser for various Linux system files. The parse methods return a List object which contains
 * parsed info based on the type of the FileParser
 * <p/>
 * An implementing class must override the two methods `parseLine' and `getFilePath' as these parse
 * and return the appropriate (sub)type of object from a given input.
 */
public abstract class FileParser<T> {

	/**
	 * Parse a single line of the file. Returns null if the line holds no item.
	 * The implementing class have to implement parsing logic.
	 */
	public abstract T parseLine(String line);

	/**
	 * Return a file system path belonging to the FileParser.
	 */
	public abstract String getFilePath();

	/**
	 * Parse a file and return the parsed data.
	 */
	public List<T> parse() throws IOException {
		// The whole file is read and closed before any line is parsed, so parseLine sees lines in
		// file order and may rely on state built from earlier lines. Lines for which it returns
		// null are dropped, and an empty file gives an empty list.
		List<String> fileLines = this.readAllLines();
		ArrayList<T> result = new ArrayList<T>();
		for (String line : fileLines) {
			T parsedItem = this.parseLine(line);
			if (parsedItem != null) {
				result.add(parsedItem);
			}
		}
		return result;
	}

	/**
	 * Open a reader for the file defined by getFilePath.
	 */
	private BufferedReader openReader() throws FileNotFoundException {
		String path = getFilePath();
		// Throws FileNotFoundException when the path cannot be opened; nothing is open yet, so
		// nothing needs closing.
		FileInputStream fileInputStream = new FileInputStream(path);
		// Decodes with the platform default charset.
		InputStreamReader reader = new InputStreamReader(fileInputStream);
		return new BufferedReader(reader);
	}

	/**
	 * Read the whole file and return a list which contains all text lines.
	 *
	 * @throws FileNotFoundException, IOException
	 */
	private List<String> readAllLines() throws IOException {
		// Opened outside the try, so a failed open leaves nothing to close.
		BufferedReader reader = openReader();
		try {
			return readLines(reader);
		} finally {
			// Runs even when reading throws; closing the BufferedReader closes the wrapped reader
			// and stream too.
			reader.close();
		}
	}

	/**
	 * Read text lines from a file in a list
	 */
	private List<String> readLines(BufferedReader reader) throws IOException {
		List<String> lines = new ArrayList<String>();
		// readLine strips line terminators and returns null only at end of stream.
		String line = reader.readLine();
		while (line != null) {
			lines.add(line);
			line = reader.readLine();
		}
		return lines;
	}
}
