/*
 * Hosts a JSON-highlighting editor in a frame, with a search bar that is kept off screen until
 * Ctrl+F puts it in the scroll pane's column header and Esc takes it away. Enter in the search
 * field clicks a hidden Find Next button, whose action event reaches actionPerformed, which builds
 * a SearchContext and runs SearchEngine on the text area. Ctrl+O loads a chosen file into the
 * editor and remembers it in fileToSave, and Ctrl+S then writes there without asking again. The
 * browsable and savable flags start false, so both shortcuts stay inert until setBrowsable or
 * setSavable is called. Other classes can embed just the public textArea rather than the whole
 * frame.
 */
package com.dalderel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxScheme;
import org.fife.ui.rsyntaxtextarea.TokenTypes;
import org.fife.ui.rtextarea.RTextScrollPane;
import org.fife.ui.rtextarea.SearchContext;
import org.fife.ui.rtextarea.SearchEngine;

public class FindAndReplaceDemo extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	// Variables declaration
	private boolean browsable = false, savable = false;
	/**
	 * Public so other classes can take the editor out and place it in their own layouts.
	 */
	public RSyntaxTextArea textArea;
	private JTextField searchField;
	private JCheckBox regexCB;
	private JCheckBox matchCaseCB;
	JPanel panel,sp_header;
	public RTextScrollPane sp;
	/**
	 * Keeps the last query while the bar is hidden: Esc in the text area stores it here, and
	 * Ctrl+F puts it back into the field.
	 */
	String searchText="";
	/**
	 * Stays null until the first save dialog is approved or a file is opened, after which Ctrl+S
	 * writes to this file without asking.
	 */
	File fileToSave;

	// End of variables declaration

	public FindAndReplaceDemo() {

		panel = new JPanel();
		panel.setBorder(null);

		textArea = new RSyntaxTextArea(20, 30);
		textArea.setLineWrap(true);
		textArea.setFont(new Font("Consolas", Font.PLAIN, 13));
		textArea.setMarkOccurrencesColor(new Color(173, 216, 230));
		// With this off, a search selects only the current match and does not highlight every
		// other occurrence.
		textArea.setMarkAllOnOccurrenceSearches(false);
		
		SyntaxScheme scheme = textArea.getSyntaxScheme();
		// Sets colours for syntax styles by token type.
		scheme.getStyle(TokenTypes.DATA_TYPE).foreground = Color.blue;
		scheme.getStyle(TokenTypes.VARIABLE).foreground = Color.decode("10170701");
		scheme.getStyle(TokenTypes.LITERAL_STRING_DOUBLE_QUOTE).foreground = Color.blue;
		// Re-lays out the area so the changed token colours take effect.
		textArea.revalidate();
		
		textArea.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Ctrl+F shows the search bar and restores the last search text.
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_F) {
					searchField.setText(searchText);
					// Putting sp_header in as the column header shows the bar above the text, and
					// passing null removes it again.
					sp.setColumnHeaderView(sp_header);
					searchField.requestFocusInWindow();
				}
				// Ctrl+S saves only when savable is set and the text is not blank.
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_S) {
					if(savable){
						if(textArea.getText().trim().length()>0){
							// saveToFile returns false when the dialog is cancelled or the write
							// throws, and both cases lead to this prompt.
							if(!saveToFile()){
								// File save operation failed. Try again.
								JOptionPane.showMessageDialog(panel, "Select a file to save.");
							}
						}
						else{// no contents to save
							JOptionPane.showMessageDialog(panel, "No content to save.");
						}
					}else{//saving not allowed
						JOptionPane.showMessageDialog(panel, "Content is not savable.");
					}
				}
				if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_O){//ctrl+'O'
					if(browsable){
						// browseFile returns false on a cancelled dialog or a missing file, while
						// with browsable false Ctrl+O does nothing and shows no message.
						if(!browseFile()){
							JOptionPane.showMessageDialog(panel, "Select a file to open.");
						}
					}
				}
				// Esc in the search field has its own listener that hides the bar without storing
				// searchText, so only Esc in the text area keeps the query for the next Ctrl+F.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {//Esc key
					searchText = searchField.getText();
					searchField.setText("");
					sp.setColumnHeaderView(null);
					textArea.requestFocusInWindow();
				}
			}
		});

		// Sets JSON highlighting, and code folding lets JSON objects and arrays be collapsed.
		textArea.setSyntaxEditingStyle( "text/json");
		textArea.setCodeFoldingEnabled(true);

		panel.setLayout(new MigLayout("", "[386px,leading]", "[286px]"));

		sp = new RTextScrollPane(textArea);
		sp.getGutter().setBackground(new Color(253, 245, 230));
		// The single MigLayout cell grows and pushes, so the scroll pane fills the whole panel.
		panel.add(sp, "cell 0 0,grow,push");

		sp_header = new JPanel();
		// The header is built here but stays detached until Ctrl+F attaches it.
		sp.setColumnHeaderView(null);
		sp_header.setVisible(true);
		sp_header.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		searchField = new JTextField(30);
		searchField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					sp.setColumnHeaderView(null);// hide
					textArea.requestFocusInWindow();
				}
			}
		});
		sp_header.add(searchField);

		// Create a button for "Find Next" and make it invisible
		final JButton nextButton = new JButton("Find Next");
		// Hidden but still enabled, so doClick from the search field still fires its action
		// listener.
		nextButton.setVisible(false);
		sp_header.add(nextButton);
		nextButton.setActionCommand("FindNext");

		// Create a button for "Find Previous" and make it invisible
		final JButton prevButton = new JButton("Find Previous");
		prevButton.setVisible(false);
		sp_header.add(prevButton);
		prevButton.setActionCommand("FindPrev");

		// Match case
		matchCaseCB = new JCheckBox("Match Case");
		sp_header.add(matchCaseCB);

		// Regex
		regexCB = new JCheckBox("Regex");
		sp_header.add(regexCB);

		// Add all the listeners
		prevButton.addActionListener(this);
		nextButton.addActionListener(this);
		searchField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// "Find Next" button does the same thing as pressing Enter in
				// the "Find" field.
				nextButton.doClick(0);
			}
		});

		setContentPane(panel);
		setTitle("Find and Replace Demo");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// "FindNext" => search forward, "FindPrev" => search backward
		String command = e.getActionCommand();
		// Any command other than "FindNext", including "FindPrev", searches backward.
		boolean forward = "FindNext".equals(command);

		// Create an object defining our search parameters.
		SearchContext context = new SearchContext();
		String text = searchField.getText();
		// An empty query returns without searching and without a message.
		if (text.length() == 0) {
			return;
		}
		context.setSearchFor(text);
		context.setMatchCase(matchCaseCB.isSelected());
		context.setRegularExpression(regexCB.isSelected());
		context.setSearchForward(forward);
		context.setWholeWord(false);

		// SearchEngine starts from the caret and selects the match, so repeated Enter presses step
		// from one match to the next.
		boolean found = SearchEngine.find(textArea, context).wasFound();
		if (!found) {
			// Moving the caret to 0 makes the next forward search restart at the top, giving
			// wrap-around after a failed search.
			textArea.setCaretPosition(0);
			JOptionPane.showMessageDialog(this, "Text not found");
		}
	}

	/**
	 * Launches the demo window.
	 */
	public static void main(String[] args) {

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// If the system look and feel can't be set, the exception is ignored and the
				// default look and feel stays.
				try {
					// Set System L&F
					String laf = UIManager.getSystemLookAndFeelClassName();
					UIManager.setLookAndFeel(laf);
				} catch (Exception e) {
				}
				FindAndReplaceDemo demo = new FindAndReplaceDemo();
				demo.setVisible(true);
				demo.textArea.requestFocusInWindow();
			}
		});

	}

	/**
	 * Returns true only after a complete write, and false for blank text, a cancelled dialog or an
	 * IOException.
	 */
	public boolean saveToFile() {
		if (textArea.getText().trim().length() > 0) {
			// An undisplayed frame serves only as the parent of the save dialog.
			JFrame parentFrame = new JFrame();

			if (fileToSave == null) {
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setDialogTitle("Specify a file to save");
				int userSelection = fileChooser.showSaveDialog(parentFrame);

				if (userSelection == JFileChooser.APPROVE_OPTION) {
					fileToSave = fileChooser.getSelectedFile();
				} else {
					return false;
				}
			}
			// Deleting and then recreating the file means the saved text replaces the whole old
			// content.
			if (fileToSave.exists()) {
				// delete previous
				fileToSave.delete();
			}

			try {
				fileToSave.createNewFile();
				try (FileWriter fw = new FileWriter(fileToSave)) {
					fw.write(textArea.getText());

					fw.flush();
				}
				return true;
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public boolean browseFile() {
		JFileChooser fc = new JFileChooser();
	    fc.setDialogTitle("Select File");
		int returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fc.getSelectedFile();
			// fileToSave is set before reading, so later saves go to this file even if the read
			// fails.
			fileToSave=selectedFile;
			StringBuffer text = new StringBuffer();
			// The area is cleared before reading, so a FileNotFoundException leaves it empty and
			// the method returns false.
			textArea.setText("");
			try {
				Scanner sc = new Scanner(fc.getSelectedFile());
				while (sc.hasNextLine()) {
					// Every line gets a newline, including the last.
					text.append(sc.nextLine() + "\n");
				}
				// A file holding "a\r\nb" with no final line break becomes "a\nb\n", because
				// nextLine drops each line terminator and the loop adds "\n".
				textArea.setText(text.toString());
				sc.close();
				return true;
			} catch (FileNotFoundException e1) {
			}
		}
		return false;
	}
	
	/**
	 * Turns Ctrl+O file loading on or off.
	 */
	public void setBrowsable(boolean mode){
		browsable=mode;
	}
	
	/**
	 * Turns Ctrl+S saving on or off; while it is off, Ctrl+S only shows "Content is not savable."
	 */
	public void setSavable(boolean mode){
		savable=mode;
	}

}
