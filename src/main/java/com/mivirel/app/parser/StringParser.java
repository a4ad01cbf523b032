/*
 * Turns response bytes into a UTF-8 String.
 */
package com.mivirel.app.parser;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

/**
 * Response parser of String.
 */
public class StringParser implements ResponseParser {

	@Override
	public Object parse(byte[] data) throws ParseException {
		return decodeString(data);
	}

	public String decodeString(byte[] data) throws ParseException {
		String s = null;
		try {
			// Every Java platform must support UTF-8, so the empty catch is not reached.
			s = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}
}
