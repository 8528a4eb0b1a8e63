package com.lantavio.common.file.csv;

import java.io.Writer;

/**
 * CSV writer; opencsv does the work.
 */
public class CSVWriter extends com.opencsv.CSVWriter {

	/**
	 * Uses opencsv's defaults: comma separator, double-quote quoting and newline line ends.
	 */
	public CSVWriter(Writer writer) {
		super(writer);
	}
}
