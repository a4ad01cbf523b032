/*
 * Contract for turning raw response bytes into a typed value.
 */
package com.mivirel.app.parser;

import java.text.ParseException;

public interface ResponseParser<T> {
	T parse(byte[] data) throws ParseException;
}
