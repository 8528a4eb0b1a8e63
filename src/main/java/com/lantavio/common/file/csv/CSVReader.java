package com.lantavio.common.file.csv;

import java.io.Reader;

/**
 * CSV reader; opencsv does the work.
 */
public class CSVReader extends com.opencsv.CSVReader {

	/**
	 * Uses opencsv's defaults: comma separator and double-quote quoting.
	 */
	public CSVReader(Reader reader) {
		super(reader);
	}
}
