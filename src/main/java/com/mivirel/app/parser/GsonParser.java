/*
 * Converts a response body or string into T with Gson, using either a Class or a generic Type,
 * whichever the constructor received.
 */
package com.mivirel.app.parser;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.ParseException;

/**
 * Response parser of Gson
 * 
 * @param <T> Type parameter
 */
public class GsonParser<T> implements ResponseParser<T> {

	private Gson gson = new Gson();
	private Class<? extends T> clazz = null;
	/**
	 * Set only by the Type constructor, and used only when clazz is null.
	 */
	private Type type = null;

	public GsonParser(Class<? extends T> clazz) {
		this.clazz = clazz;
	}

	public GsonParser(Type type) {
		this.type = type;
	}

	/**
	 * 将提供的字节数组转为T类型返回
	 * 
	 * @param response
	 * @return 返回T类型的转换
	 * @throws ParseException
	 */
	@Override
	public T parse(byte[] response) throws ParseException {

		try {
			// The bytes are decoded as UTF-8 before JSON parsing.
			final String s = new String(response, "UTF-8");
			Log.i("s", "length=" + s.length());
			if (clazz == null && type != null) {
				return gson.fromJson(s, type);
			}

			return gson.fromJson(s, clazz);
		} catch (final Exception e) {
			// Any failure, from decoding or from Gson, becomes a ParseException carrying the
			// original message and error offset 0.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * Makes the same choice between clazz and type as parse, for input that is already text.
	 */
	public T parseString(String s) throws ParseException {
		try {
			Log.i("s", s);
			if (clazz == null && type != null) {
				return gson.fromJson(s, type);
			}

			return gson.fromJson(s, clazz);
		} catch (final Exception e) {
			throw new ParseException(e.getMessage(), 0);
		}
	}

}
