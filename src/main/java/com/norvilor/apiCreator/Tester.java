/*
 * Prints the current time, a network jar's last-modified time (0 if unreadable) and the result of
 * splitting a test string.
 */
package com.norvilor.apiCreator;

import java.io.File;
import java.util.Arrays;

public class Tester {

	public static void main(String[] args) {
		String jar="\\\\fileserver.example\\Shared\\Tools\\API Utilities\\All In One\\executables\\allInOne.jar";
		File f=new File(jar);
		System.out.println("current time : "+System.currentTimeMillis());
		System.out.println(f.lastModified());
		String s="key=abc";
			System.out.println(Arrays.toString(s.split("(?!\\=)=")));
	}
}
