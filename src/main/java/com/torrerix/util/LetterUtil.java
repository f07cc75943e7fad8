package com.torrerix.util;

/**
 * Display length of text.
 */
public final class LetterUtil {

	private LetterUtil() {
	}

	/**
	 * Length where a character above U+00FF (Chinese and other wide characters) counts 2 and
	 * any other counts 1, so "张三ab" is 6.
	 */
	public static int length(String value) {
		int length = 0;
		for (int i = 0; i < value.length(); i++) {
			length += value.charAt(i) > 0xff ? 2 : 1;
		}
		return length;
	}
}
