/*
 * Replaces literal text rather than a regex, matching left to right without overlap:
 * replace("aaa", "aa", "b") gives "ba".
 */
package com.garsazo.webcam.net;

public class StringUtil {

	/**
	 * Replaces every occurrence of target in source.
	 */
	public static String replace(String source, String target, String replacement) {
		return source.replace(target, replacement);
	}
}
