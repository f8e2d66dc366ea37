/*
 * Splits one CSV line into fields, where a quote character lets a field hold separators and a
 * doubled quote stands for one literal quote.
 */
package com.telnetia.wu.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple CSV parser.
 *
 */
public class CSVParser {

	private static final char DEFAULT_SEPARATOR = ',';
	private static final char DEFAULT_QUOTE = '"';

	public static List<String> parseLine(String csvLine) {
		return parseLine(csvLine, DEFAULT_SEPARATOR, DEFAULT_QUOTE);
	}

	public static List<String> parseLine(String csvLine, char separators) {
		return parseLine(csvLine, separators, DEFAULT_QUOTE);
	}

	public static List<String> parseLine(String csvLine, char separators, char customQuote) {

		List<String> result = new ArrayList<>();

		//if empty, return!
		if (csvLine == null || csvLine.isEmpty()) {
			// Null or empty input gives an empty list, not a list with one empty field.
			return result;
		}

		// A space cannot serve as quote or separator; it is swapped for the default.
		if (customQuote == ' ') {
			customQuote = DEFAULT_QUOTE;
		}

		if (separators == ' ') {
			separators = DEFAULT_SEPARATOR;
		}

		StringBuffer curVal = new StringBuffer();
		boolean inQuotes = false;

		char[] chars = csvLine.toCharArray();

		// parsing stops at the first line break
		for (int i = 0; i < chars.length && chars[i] != '\n'; i++) {

			char ch = chars[i];

			if (inQuotes) {
				if (ch != customQuote) {
					curVal.append(ch);
					continue;
				}
				// a doubled quote is a literal quote
				if (i + 1 < chars.length && chars[i + 1] == customQuote) {
					curVal.append(customQuote);
					i++;
					continue;
				}
				// A closing quote only leaves quoted mode, so text after it joins the same field:
				// "ab"c gives abc.
				inQuotes = false;
			} else if (ch == customQuote) {
				if (i + 1 >= chars.length || chars[i + 1] != customQuote) {
					inQuotes = true;
				} else {
					curVal.append(customQuote);
					i++;
				}
			} else if (ch == separators) {

				result.add(curVal.toString());
				curVal = new StringBuffer();

			} else {
				curVal.append(ch);
			}
		}

		// The last field is always added, so "a,b," gives a, b and an empty third field.
		result.add(curVal.toString());
		return result;
	}
}
