/*
 * Checks that FileBrowser.getPath returns null when given the flag "x".
 */
package com.dalderel;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FileBrowserTest {

	@Test
	public void unknownFlagReturnsNullWithoutDialog() {
		assertNull(new FileBrowser().getPath("x"));
	}
}
