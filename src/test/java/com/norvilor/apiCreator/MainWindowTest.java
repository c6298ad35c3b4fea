/*
 * Tests MainWindow's project generator, which copies a source tree into a destination while
 * applying replacement entries to both file and folder names and file contents, and writes a
 * project_setup.log there. Each test sets srcPath and dstnPath on projectInfo directly, then opens
 * the entry form so that infoText and infoBtn take the entries. Entries must pass validation
 * through infoBtn before convertBtn runs the copy. The failure cases check the log text and that
 * existing output is left as it was.
 */
package com.norvilor.apiCreator;

import static com.main.SwingFinder.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainWindowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	MainWindow window = new MainWindow();
	File src, dstn;

	/**
	 * Both helpers use the platform default charset, so they agree with each other.
	 */
	static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes());
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Before
	public void setUp() throws Exception {
		// The tree holds "Tmpl" in a folder name, a file name and in contents, plus an "a=b" line
		// for the escaped-key case.
		src = tmp.newFolder("src");
		dstn = tmp.newFolder("dstn");
		new File(src, "TmplDir").mkdir();
		write(new File(src, "TmplDir/Tmpl.txt"), "name Tmpl\nkeep\n");
		write(new File(src, "top.txt"), "a=b Tmpl");
		window.projectInfo.srcPath = src.getAbsolutePath();
		window.projectInfo.dstnPath = dstn.getAbsolutePath();
		// Opening the form is what makes infoBtn read "Validate" in the tests below.
		button(window.panel_main, "Enter replacement entries").doClick();
	}

	/**
	 * Puts the entries, one key=value per line, in the form and clicks Validate.
	 */
	void enter(String entries) {
		window.infoText.setText(entries);
		window.infoBtn.doClick();
	}

	@Test
	public void replaceCopiesTreeWithNamesAndContentsReplaced() throws Exception {
		assertEquals("Validate", window.infoBtn.getText());
		// In the Java source, "a\\=b=c" is the text a\=b=c, whose escaped equals sign makes the
		// key a=b. The result paths stay under dstn, so the dstn=out entry is not expected to
		// rename the destination root.
		enter("Tmpl=Proj\na\\=b=c\ndstn=out");
		assertTrue(window.convertBtn.isEnabled());
		window.convertBtn.doClick();

		// Folder TmplDir becomes ProjDir and Tmpl.txt becomes Proj.txt; "name Tmpl" becomes "name
		// Proj" and "keep" is unchanged.
		assertEquals("name Proj\nkeep\n", read(new File(dstn, "ProjDir/Proj.txt")));
		// "a=b Tmpl" becomes "c Proj", and a trailing newline appears even though the source had
		// none.
		assertEquals("c Proj\n", read(new File(dstn, "top.txt")));
		String log = read(new File(dstn, "project_setup.log"));
		assertTrue(log.contains("3 files created."));
		assertTrue(log.endsWith("Project created successfully. Enjoy...\n"));
		// A successful run is expected to disable the Replace button again.
		assertFalse(window.convertBtn.isEnabled());
	}

	@Test
	public void badEntriesKeepReplaceDisabled() {
		// A line without '=' rejects the whole set of entries with a log message.
		enter("Tmpl=Proj\nnoEquals");
		assertTrue(window.logs.getText().contains("Entry is not correctly formatted.\n"));
		// An empty key is also rejected, so the convert button stays disabled.
		enter("=Proj");
		assertFalse(window.convertBtn.isEnabled());
	}

	@Test
	public void existingFileOrMissingFolderStopsTheRun() throws Exception {
		// A file already at the destination path is expected to stop the run and keep its own
		// content, "mine".
		write(new File(dstn, "top.txt"), "mine");
		enter("Tmpl=Proj");
		window.convertBtn.doClick();
		assertTrue(window.logs.getText().contains("File already exists. Exiting...\n"));
		assertTrue(window.logs.getText().endsWith("Project not created."));
		assertEquals("mine", read(new File(dstn, "top.txt")));

		// A nonexistent source folder is expected to produce the path error in the log.
		window.projectInfo.srcPath = new File(tmp.getRoot(), "missing").getAbsolutePath();
		window.convertBtn.doClick();
		assertTrue(window.logs.getText().contains("Either source or destination path does not exist.\n"));
	}

	@Test
	public void failureInAFolderOrUnreadableFileStopsTheRun() throws Exception {
		// A source Proj.txt beside Tmpl.txt makes both names map to ProjDir/Proj.txt, so the run
		// is expected to fail.
		write(new File(src, "TmplDir/Proj.txt"), "clash");
		enter("Tmpl=Proj");
		window.convertBtn.doClick();
		assertTrue(window.logs.getText().endsWith("Project not created."));

		new File(src, "TmplDir/Proj.txt").delete();
		// The byte 0xFF is not valid UTF-8, so reading this file is expected to fail. The fresh
		// dstn2 keeps output left by the earlier run from causing an "already exists" stop
		// instead.
		Files.write(new File(src, "latin.txt").toPath(), new byte[] {'c', (byte) 0xFF});
		window.projectInfo.dstnPath = tmp.newFolder("dstn2").getAbsolutePath();
		window.convertBtn.doClick();
		assertTrue(window.logs.getText().endsWith("Project not created."));
	}

	@Test
	public void verifyFileReadsEscapedEqualsAndRejectsBadLines() throws Exception {
		// verifyFile reads entries from a file: the value " c " is trimmed to "c", and a\=b gives
		// the key a=b.
		File info = tmp.newFile("info.txt");
		write(info, "a\\=b= c \nTmpl=Proj\n");
		assertTrue(window.projectInfo.verifyFile(info));
		assertEquals("c", window.projectInfo.replacementMap.get("a=b"));
		assertEquals("Proj", window.projectInfo.replacementMap.get("Tmpl"));

		// The second line has no '='. The map is expected to still hold two keys, so a failed read
		// neither clears the earlier entries nor adds the bad line.
		write(info, "Tmpl=Proj\nTmpl\n");
		assertFalse(window.projectInfo.verifyFile(info));
		assertTrue(window.logs.getText().endsWith("file is not correctly formatted.\n"));
		assertEquals(2, window.projectInfo.replacementMap.size());
	}
}
