/*
 * Decodes the body as UTF-8, prints the text to standard output, and lets Gson map it to the
 * token's type. Any failure while decoding or mapping is printed and then rethrown as
 * ParseException with error offset 0.
 */
package com.mivirel.app.loader2;

import com.mivirel.app.parser.ResponseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;

/**
 * Parses a UTF-8 JSON response body into the type described by the TypeToken.
 */
public class JsonResponseParser<T> implements ResponseParser{

	private Gson gson = new Gson();
	
	private TypeToken<T> typeToken;
	
	public JsonResponseParser(TypeToken<T> typeToken){
		this.typeToken = typeToken;
	}
	@Override
	public T parse(byte[] input) throws ParseException {
		try {
			String re = new String(input, "UTF-8");
			System.out.println("接口返回:" + re);
			// getType keeps generic arguments, so a TypeToken<List<Foo>> yields a List of Foo
			// rather than a raw list.
			return gson.fromJson(re, this.typeToken.getType());

		} catch (Exception e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage(), 0);
		} 
	}

}
