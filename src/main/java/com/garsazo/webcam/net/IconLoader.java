/*
 * Wraps a classpath resource in an icon; the path is a class-loader resource name, written without
 * a leading slash.
 */
package com.garsazo.webcam.net;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from the classpath.
 */
public class IconLoader {

	public static Icon load(String path) {
		return new ImageIcon(IconLoader.class.getClassLoader().getResource(path));
	}
}
