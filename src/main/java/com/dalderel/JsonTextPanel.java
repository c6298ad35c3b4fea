/*
 * Builds a window for editing JSON text: a header row with Browse, Validate, Format and Stringify
 * buttons sits above an editor panel taken from a FindAndReplaceDemo instance. Each button reads
 * or rewrites the editor's text through SchemaValidator and writes a status message to the log
 * area given to the constructor. The buttons run in a fixed sequence: Format is enabled only by a
 * successful Validate, then disables itself and enables Stringify, which in turn disables itself
 * after running. The mode string is the header label and is embedded in every validation message.
 */
package com.dalderel;

import com.zendaRa.jsv.core.SchemaValidator;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class JsonTextPanel extends JFrame {

	public JPanel panel;
	public JPanel body1;
	public JTextArea textSchema;
	JPanel header;
	JButton btnFormat;
	JButton btnStringify;
	/**
	 * Replaced with a fresh buffer on each button press, so it holds only the latest action's
	 * message, never a history.
	 */
	StringBuffer log = new StringBuffer("");
	String mode;
	JTextArea txtLog;
	File selectedFile = null;
	public JPanel panelSearchable;
	public FindAndReplaceDemo searchable;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The null log area makes the constructor create its own, but the listeners
					// write only to the passed-in area, so no status text appears in this run.
					JsonTextPanel frame = new JsonTextPanel("Schema", null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JsonTextPanel(String mode, JTextArea txtLog) {
		// The field always ends up non-null, while the listeners below capture the parameter and
		// skip output when it is null.
		if (txtLog != null){
			this.txtLog = txtLog;
		}else{
			this.txtLog = new JTextArea();
		}
		this.mode = mode;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 500, 500);
		panel = new JPanel();
		panel.setBorder(null);
		setContentPane(panel);
		// One growing column; the header row keeps its natural height and the body row takes the
		// remaining space.
		panel.setLayout(new MigLayout("", "[grow]", "[][grow]"));
		
		header = new JPanel();
		panel.add(header, "cell 0 0,growx,aligny top");
		header.setBorder(null);
		header.setLayout(new MigLayout("", "[][][][][grow]", "[]"));
		
		JLabel lblSpacer = new JLabel(" ");
		header.add(lblSpacer, "flowx,cell 0 0");
		
		JLabel lblMode = new JLabel(mode);
		header.add(lblMode, "cell 0 0");
		
		JButton btnBrowse = new JButton("Browse");
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// searchable is assigned only at the end of the constructor; this is safe because
				// listeners fire only after construction has finished.
				if (!searchable.browseFile()){
	                JOptionPane.showMessageDialog(null, "Select a file to open.");
	            }
			}
		});

		header.add(btnBrowse, "cell 1 0");
		
		JButton btnValidate = new JButton("Validate");
		btnValidate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				log = new StringBuffer("");
				if (searchable.textArea.getText().length() > 0){
					String msg = new SchemaValidator().validateNodeString(searchable.textArea.getText());
					// A null result means the text passed validation; any other string is the
					// error text shown to the user.
					if (msg == null){
						log.append("Valid Json "+mode+".\n");
						btnFormat.setEnabled(true);
					}else{
						log.append("Invalid Json "+mode+"\n"+msg+"\n");
					}
				}else{
					log.append("Enter a "+mode+" or Select a "+mode+" file.\n");
				}
				if(txtLog != null){
					txtLog.setText(log.toString());
				}
			}
		});
		header.add(btnValidate, "cell 2 0");
		
		btnFormat = new JButton("Format");
		btnFormat.setEnabled(false);
		btnFormat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String json = SchemaValidator.prettify(searchable.textArea.getText());
				if (json != null){
					// Tightens key separators, e.g. "name" : 1 becomes "name": 1.
					json = json.replace("\" : ", "\": ");
				}
				if (json != null){
					log = new StringBuffer("Formatting Successful");
					searchable.textArea.setText(json);
					searchable.textArea.setSyntaxEditingStyle("text/jshintrc");
					searchable.textArea.setCodeFoldingEnabled(true);
					// Format stays disabled until the next successful Validate, so it cannot be
					// applied twice in a row.
					btnFormat.setEnabled(false);
					btnStringify.setEnabled(true);
					
				}else{
					log = new StringBuffer("Something wrong happened.\n"+json);
				}
				if (txtLog != null){
					txtLog.setText(log.toString());
				}
			}
		});
		header.add(btnFormat, "cell 3 0");
		
		btnStringify = new JButton("Stringify");
		btnStringify.setEnabled(false);
		btnStringify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String json = SchemaValidator.stringify(searchable.textArea.getText());
				if (json != null){
					log = new StringBuffer("Stringified Successfully");
					searchable.textArea.setText(json);
					searchable.textArea.setSyntaxEditingStyle("text/jshintrc");
					searchable.textArea.setCodeFoldingEnabled(false);
					btnStringify.setEnabled(false);
				}else{
					log = new StringBuffer("Something wrong happened.\n"+json);
				}
				if (txtLog != null){
					txtLog.setText(log.toString());
				}
			}
		});
		header.add(btnStringify, "cell 4 0");

		JPanel body = new JPanel();
		body.setBorder(BorderFactory.createEmptyBorder());
		panel.add(body, "cell 0 1,grow");
		body.setLayout(new MigLayout("", "[grow]", "[grow]"));
		
		// Created after all listeners are registered; every handler above reads its textArea.
		searchable = new FindAndReplaceDemo();
		searchable.setBrowsable(true);
		// The editor's own panel is embedded directly in the body and exposed publicly.
		body1 = searchable.panel;
		
		body.add(body1, "cell 0 0,grow");
	}
}
