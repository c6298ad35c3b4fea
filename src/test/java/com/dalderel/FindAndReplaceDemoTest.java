/*
 * Tests FindAndReplaceDemo through its package-visible fields: saving the text area to a file, and
 * the Ctrl+F search bar with its Match Case and Regex options. Key presses are handed straight to
 * the text area's key listeners, so no window has to be shown.
 */
package com.dalderel;

import static com.main.SwingFinder.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FindAndReplaceDemoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	FindAndReplaceDemo demo = new FindAndReplaceDemo();

	/**
	 * Builds a KEY_PRESSED event with an undefined char and calls every key listener registered on
	 * textArea, so the handlers run at once on the test thread.
	 */
	void press(int modifiers, int keyCode) {
		KeyEvent e = new KeyEvent(demo.textArea, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode,
				KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : demo.textArea.getKeyListeners()) {
			l.keyPressed(e);
		}
	}

	@Test
	public void saveWritesThenOverwritesSameFile() throws Exception {
		// Points the save target at a temp file so the test can read back what saveToFile wrote.
		demo.fileToSave = new File(tmp.getRoot(), "out.json");
		demo.textArea.setText("{\"first\":\"longer text\"}");
		assertTrue(demo.saveToFile());
		// The 2-char "{}" follows a 23-char first save, so the read-back proves the file was
		// replaced rather than appended to or left with the longer text's tail.
		demo.textArea.setText("{}");
		assertTrue(demo.saveToFile());
		assertEquals("{}", new String(Files.readAllBytes(demo.fileToSave.toPath())));

		// Whitespace-only text is expected to make saveToFile return false and leave the earlier
		// file contents untouched.
		demo.textArea.setText("  \n");
		assertFalse(demo.saveToFile());
		assertEquals("{}", new String(Files.readAllBytes(demo.fileToSave.toPath())));
	}

	@Test
	public void ctrlFShowsBarAndFindNextHonoursOptions() {
		demo.textArea.setText("Alpha alpha ALLPHA");
		demo.textArea.setCaretPosition(0);
		// The preset searchText is expected to show up in the bar's field when Ctrl+F opens it.
		demo.searchText = "alpha";
		press(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F);
		assertSame(demo.sp_header, demo.sp.getColumnHeader().getView());
		JTextField field = (JTextField) demo.sp_header.getComponent(0);
		assertEquals("alpha", field.getText());

		// The same "FindNext" command event is reused for each search step below.
		ActionEvent next = new ActionEvent(demo, ActionEvent.ACTION_PERFORMED, "FindNext");
		demo.actionPerformed(next);
		// With no options set the search ignores case, so from caret 0 the first hit is "Alpha" at
		// offset 0.
		assertEquals("Alpha", demo.textArea.getSelectedText());
		assertEquals(0, demo.textArea.getSelectionStart());

		// With Match Case on, "Alpha" no longer matches, so the hit is "alpha" at offset 6, just
		// after "Alpha ".
		button(demo.sp_header, "Match Case").setSelected(true);
		demo.textArea.setCaretPosition(0);
		demo.actionPerformed(next);
		assertEquals(6, demo.textArea.getSelectionStart());

		// With Regex also on, "AL+PHA" means one or more L's, which matches "ALLPHA".
		button(demo.sp_header, "Regex").setSelected(true);
		field.setText("AL+PHA");
		demo.actionPerformed(next);
		assertEquals("ALLPHA", demo.textArea.getSelectedText());

		// Escape is expected to remove the header and keep the field's last text in searchText.
		press(0, KeyEvent.VK_ESCAPE);
		assertNull(demo.sp.getColumnHeader().getView());
		assertEquals("AL+PHA", demo.searchText);
	}
}
