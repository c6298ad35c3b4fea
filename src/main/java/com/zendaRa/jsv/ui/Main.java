/*
 * Builds the JSON schema validation screen, with a schema editor on the left and a payload editor
 * on the right above a read-only log that has Compare, Clear Log and Reset buttons. Both editors
 * are JsonTextPanel instances, each given the shared log area, and their text areas are read
 * through their searchable field. The log area is taken from a FindAndReplaceDemo whose own frame
 * is never shown. The public panel lets AllInOne_Basic embed the screen, and main shows this
 * class's own frame when it runs alone.
 */
package com.zendaRa.jsv.ui;

import com.zendaRa.jsv.core.SchemaValidator;
import com.dalderel.FindAndReplaceDemo;
import com.dalderel.JsonTextPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.miginfocom.swing.MigLayout;

public class Main {

	JTextArea textLog, textPayload, textSchema;
	private JFrame frame;
	public JPanel panel;
	JsonTextPanel fPayload, fSchema;

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException ex) {
			ex.printStackTrace();
		}
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Main window = new Main();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public Main() {
		initialize();
	}

	private void initialize() {
		frame = new JFrame();
		// Only this demo's text area is used, made read-only and not savable, so Ctrl+S in the log
		// shows "Content is not savable."
		FindAndReplaceDemo fLog = new FindAndReplaceDemo();
		fLog.textArea.setEditable(false);
		fLog.setSavable(false);
		frame.setTitle("All In One");
		frame.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicking the frame forces a fresh layout pass.
				frame.revalidate();
			}
		});
		frame.setBounds(100,100,658,611);// start-position(x,y),dimension(w,h)
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		panel = new JPanel();
		panel.setBorder(null);
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		panel.setLayout(new MigLayout("", "[grow]", "[grow]"));

		JSplitPane splitPane = new JSplitPane();
		// The editors get 70% of any extra height and the log gets 30%.
		splitPane.setResizeWeight(.7d);
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		panel.add(splitPane, "cell 0 0,grow");

		textLog = fLog.textArea;// log
		JSplitPane splitPaneEditors = new JSplitPane();
		splitPaneEditors.setBorder(null);
		splitPaneEditors.setContinuousLayout(true);
		// Extra width is split evenly between the schema and payload editors.
		splitPaneEditors.setResizeWeight(0.5d);

		splitPane.setLeftComponent(splitPaneEditors);
		fPayload = new JsonTextPanel("Payload",textLog);
		// Enables Ctrl+S in each editor.
		fPayload.searchable.setSavable(true);
		fSchema = new JsonTextPanel("Schema",textLog);
		fSchema.searchable.setSavable(true);

		JPanel panelSchema = fSchema.panel;
		splitPaneEditors.setLeftComponent(panelSchema);

		JPanel panelPayload = fPayload.panel;
		splitPaneEditors.setRightComponent(panelPayload);

		// The editors are RSyntaxTextArea objects, which are also JTextAreas, so these fields can
		// refer to them.
		textPayload = fPayload.searchable.textArea;
		textSchema = fSchema.searchable.textArea;

		JScrollPane scrollPaneLog = new JScrollPane();
		splitPane.setRightComponent(scrollPaneLog);
		// Adding the log area as this viewport's view moves it out of the demo's own scroll pane,
		// because a Swing component has only one parent.
		scrollPaneLog.setViewportView(textLog);
		JPanel panelButtons = new JPanel();
		scrollPaneLog.setColumnHeaderView(panelButtons);
		panelButtons.setLayout(new MigLayout("", "[][][]", "[]"));
		JButton btnCompare = new JButton("Compare");
		btnCompare.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The log is cleared first, so it shows only the latest comparison.
				textLog.setText("");
				String schema, payload;
				schema = textSchema.getText();
				payload = textPayload.getText();
				// Only empty text is refused; a whitespace-only schema passes this check and the
				// validator returns the parse error, which is written to the log.
				if (schema.length() > 0 && payload.length() > 0) {
					SchemaValidator v = new SchemaValidator();
					String msg = v.validateString(schema, payload);

					// The message is the validation report or a load or schema error from
					// validateString.
					textLog.append(msg + "\n");
				} else {
					textLog.append("Provide Schema and payload to compare." + "\n");
				}
			}
		});
		panelButtons.add(btnCompare, "cell 0 0");
		JButton btnClearLog = new JButton("Clear Log");
		btnClearLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textLog.setText("");
			}
		});
		panelButtons.add(btnClearLog, "cell 1 0");
		
		JButton btnReset = new JButton("Reset");
		btnReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Clears the log and both editors together.
				textLog.setText("");
				textSchema.setText("");
				textPayload.setText("");
			}
		});
		panelButtons.add(btnReset, "cell 2 0");
		

	}

}
