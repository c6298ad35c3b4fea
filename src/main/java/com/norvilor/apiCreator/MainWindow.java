/*
 * Builds the Swing window for a copy-and-replace run. The user picks a source directory, a target
 * directory, and either a replacement file or typed entries; the convert button then runs
 * Helper.createProject. One ProjectInfo and one Helper are shared: ProjectInfo holds the paths and
 * the parsed map, Helper does the copying, and both write progress into the logs text area.
 * Choosing a source enables the target button, choosing a target enables the info button, and a
 * successful validation enables convert. The constructor links ProjectInfo to the window before
 * handing it to Helper, because Helper copies its window reference from ProjectInfo.
 */
package com.norvilor.apiCreator;

import com.dalderel.FindAndReplaceDemo;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class MainWindow {

	public JPanel panel_main;
	JFrame frmProjectCreator;
	JTextField srcText;
	JTextField dstnText;
	JTextArea infoText;
	JButton srcBtn;
	JButton dstnBtn;
	JButton infoBtn;
	JButton convertBtn;
	JScrollPane scrollPaneLogs; //logs
	/**
	 * Shared log sink for Helper and ProjectInfo as well as this window. It is assigned only near
	 * the end of initialize, so nothing may append to it before then.
	 */
	JTextArea logs;
	JRadioButton rdbtnCreateTemplate;
	ProjectInfo projectInfo;
	Helper helper;
	FindAndReplaceDemo fInfo;
	final ButtonGroup buttonGroup = new ButtonGroup();
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The window is built and shown on the Swing event thread; if building throws, the
		// exception is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow window = new MainWindow();
					window.frmProjectCreator.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Create the application.
	 */
	public MainWindow() {
		// initialize creates projectInfo and helper, so the two linking calls must come after it
		// and in this order.
		initialize();
		projectInfo.setMainWindow(this);
		helper.setProjectInfo(projectInfo);
	}
	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		projectInfo=new ProjectInfo();
		helper=new Helper();
		frmProjectCreator = new JFrame();
		frmProjectCreator.setBounds(100, 100, 675, 522);
		panel_main = new JPanel();
		panel_main.setBounds(0,0,668,499);
		frmProjectCreator.setType(Window.Type.UTILITY);
		frmProjectCreator.setTitle("Project Creator");
		frmProjectCreator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The content pane has no layout manager, so panel_main is placed only by its own
		// setBounds.
		frmProjectCreator.getContentPane().setLayout(null);
		frmProjectCreator.getContentPane().add(panel_main);
		
		
		// Two columns (fields, buttons) and four rows: source, target, the info area at 20%
		// height, and the log area.
		panel_main.setLayout(new MigLayout("", "[340px][119px]", "[29px][29px][20%][]"));
		
		//button to select template parent directory
		srcText = new JTextField();
		srcText.setEditable(false);
		srcText.setHorizontalAlignment(SwingConstants.LEFT);
		srcText.setText("  template parent directory");
		panel_main.add(srcText, "flowx,cell 0 0,grow");
		srcText.setColumns(10);
		
		srcBtn = new JButton("Browse");
		panel_main.add(srcBtn, "cell 1 0,grow");
		
		// Stores the chosen source in projectInfo and unlocks the target button; cancelling leaves
		// the previous path untouched.
		srcBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
				JFileChooser fc=new JFileChooser();
				fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if(fc.showOpenDialog(null)==JFileChooser.APPROVE_OPTION)
				{
					srcText.setText("  "+fc.getSelectedFile().getAbsolutePath());
					projectInfo.srcPath=fc.getSelectedFile().getAbsolutePath();	
					dstnBtn.setEnabled(true);
					logs.append("Template Directory selected - ");
					logs.append(projectInfo.srcPath+"\n");
				}
				else
					logs.append("Template Directory not selected\n");
			}
		});
		
		
		// button to select project parent directory
		dstnBtn = new JButton("Browse");
		panel_main.add(dstnBtn, "cell 1 1,grow");
		// Same pattern for the target path, which in turn unlocks the info button.
		dstnBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser fc=new JFileChooser();
				fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if(fc.showOpenDialog(null)==JFileChooser.APPROVE_OPTION)
				{
					dstnText.setText("  "+fc.getSelectedFile().getAbsolutePath());
					projectInfo.dstnPath=fc.getSelectedFile().getAbsolutePath();//path selected
					infoBtn.setEnabled(true);
					logs.append("Project Directory selected - ");
					logs.append(projectInfo.dstnPath+"\n");
					}
				else 
					logs.append("Project Directory not selected\n");
				
			}
			
		});
		
		dstnText = new JTextField();
		dstnText.setEditable(false);
		dstnText.setHorizontalAlignment(SwingConstants.LEFT);
		dstnText.setText("  project parent directory");
		panel_main.add(dstnText, "cell 0 1,grow");
		dstnText.setColumns(10);
		
		// The info area and its scroll pane are taken from fInfo rather than built here, so fInfo
		// must exist before they are used.
		fInfo=new FindAndReplaceDemo();
		scrollPaneInfo=fInfo.sp;
		panel_main.add(scrollPaneInfo, "cell 0 2,grow");
	
		infoText = fInfo.textArea;
		infoText.setEditable(false);
		infoText.setDropMode(DropMode.INSERT);
		scrollPaneInfo.setViewportView(infoText);
		infoText.setText(" info file");
		infoText.setColumns(10);
		
		//button to select info file and validate the same

		rdbtnentries = new JRadioButton("Enter replacement entries");
		// This button is not in buttonGroup, so it toggles on and off by itself. When selected,
		// infoBtn validates typed text; otherwise it opens a file chooser. Both branches clear the
		// text area.
		rdbtnentries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(rdbtnentries.isSelected())
				{
					fInfo.setSavable(true);
					infoBtn.setText("Validate");
					infoText.setText("");
					infoText.setEditable(true);
				}
				else if(!rdbtnentries.isSelected())
				{
					fInfo.setSavable(false);
					infoBtn.setText("Browse");
					infoText.setText(" Info File");
					infoText.setEditable(false);
				}
			}
		});
		// flowy makes cell 1 2 stack its components vertically: this radio button, infoBtn and
		// convertBtn.
		panel_main.add(rdbtnentries, "flowy,cell 1 2,height 5%");
		infoBtn = new JButton("Browse");
		panel_main.add(infoBtn, "cell 1 2,growx,height 5%,aligny top");
			infoBtn.addActionListener(new ActionListener() {//does not change anything in dstnpath
				public void actionPerformed(ActionEvent arg0) {
					// In file mode, verifyFile replaces projectInfo.replacementMap only when every
					// line parses; otherwise the earlier map stays.
					if(!rdbtnentries.isSelected())
					{
					JFileChooser fc=new JFileChooser();
					if(fc.showOpenDialog(null)==JFileChooser.APPROVE_OPTION)
					{
						infoText.setText("  "+fc.getSelectedFile().getAbsolutePath());
						if(projectInfo.verifyFile(fc.getSelectedFile()))
						{
							convertBtn.setEnabled(true);
							logs.append("Everything seems fine.\nPress convert for further processing.");
						}
						else
							logs.append("Selected file is not valid\n");
					}
					else
						logs.append("info file not selected.");
				}
					else
					{
						// verifyString runs before the emptiness check, so blank text still
						// replaces the map with an empty one. For "", verifyString reads no lines
						// and returns true with an empty map, and only then does the trim check
						// reject it.
						if(projectInfo.verifyString(infoText.getText()) && infoText.getText().trim().length()>0)
						{
							convertBtn.setEnabled(true);
							logs.append("Everything seems fine.\nPress convert for further processing.");
						}
							else
							logs.append("Either there is no content or the content is not properly formatted.");
							
					}
				}
			});
			
			FindAndReplaceDemo fLog=new FindAndReplaceDemo();
			scrollPaneLogs=fLog.sp;
			// "cell 0 3 5 1" spans five columns and one row, so the log area runs under both
			// columns.
			panel_main.add(scrollPaneLogs, "cell 0 3 5 1,push ,alignx left,grow");

		convertBtn = new JButton("Replace");
		convertBtn.setEnabled(false);
		panel_main.add(convertBtn, "cell 1 2,growx,height 5%,aligny top");
		
		// This button is hidden and disabled, so the user never clicks it. setAction takes its
		// text and tooltip from SwingAction. action is already non-null here because field
		// initializers run before the constructor body.
		rdbtnCreateTemplate = new JRadioButton("Replace String");
		rdbtnCreateTemplate.setVisible(false);
		rdbtnCreateTemplate.setEnabled(false);
		rdbtnCreateTemplate.setSelected(true);
		rdbtnCreateTemplate.setAction(action);
		buttonGroup.add(rdbtnCreateTemplate);

		
	// On success every button is disabled, so a further run needs a new window. In both outcomes
	// the full log text is saved through writeLog into the target directory.
	convertBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Counters are reset before each run, so a failed run leaves none behind.
				helper.filesCreated=new ArrayList<String>();
				helper.noFiles=0;			
				if(helper.createProject())
				{
					srcBtn.setEnabled(false);
					dstnBtn.setEnabled(false);
					infoBtn.setEnabled(false);
					convertBtn.setEnabled(false);		
					logs.append("\n\nProject created successfully. Enjoy...\n");
					helper.writeLog(logs.getText());
					rdbtnCreateTemplate.setSelected(false);
				}
				else {
					logs.append("Project not created.");
					helper.writeLog(logs.getText());
				}
			}

			
		});
					
			// logs is assigned after the listeners that use it; they read the field only when
			// fired, so this order works.
			logs=fLog.textArea;
			logs.setLineWrap(true);
			logs.setDropMode(DropMode.INSERT);
			logs.setEditable(false);
			scrollPaneLogs.setViewportView(logs);
	}
	/**
	 * Resets the fields and state, then calls activate, which clears the log and relabels
	 * everything again; activate's texts are therefore the ones left shown.
	 */
	private class SwingAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public SwingAction() {
			putValue(NAME, "Create Template");
			putValue(SHORT_DESCRIPTION, "Select to create a template from a project.");
		}
		public void actionPerformed(ActionEvent e) {
			logs.setText("");
			logs.append("project to template mode\n");
			srcBtn.setEnabled(true);
			srcText.setText("  project parent directory");
			dstnBtn.setEnabled(false);
			dstnText.setText("  template parent directory");
			infoBtn.setEnabled(false);
			infoText.setText("  info file");
			convertBtn.setEnabled(false);			
			projectInfo.replacementMap=new HashMap<String, String>();
			projectInfo.printDict();
			projectInfo.srcPath="";
			projectInfo.dstnPath="";
			activate();
		}
	}
	
	/**
	 * Returns the window to its first step: only srcBtn is enabled, the paths are emptied, and
	 * replacementMap becomes an empty map, so a new validation is needed before convert.
	 */
	public void activate()
	{
		logs.setText("");
		logs.append("Replacement Mode\n");
		srcBtn.setEnabled(true);
		srcText.setText("  Source parent directory");
		dstnBtn.setEnabled(false);
		dstnText.setText("  Target parent directory");
		infoBtn.setEnabled(false);
		infoText.setText("  info file");
		convertBtn.setEnabled(false);			
		projectInfo.replacementMap=new HashMap<String, String>();
		projectInfo.printDict();
		projectInfo.srcPath="";
		projectInfo.dstnPath="";
	}
	/**
	 * Unlike activate, this keeps the current replacementMap; printDict needs that map to be
	 * non-null.
	 */
	private class SwingAction_1 extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			logs.setText("");
			logs.append("template to project mode\n");
			srcBtn.setEnabled(true);
			srcText.setText("  template parent directory");
			dstnBtn.setEnabled(false);
			dstnText.setText("  project parent directory");
			infoBtn.setEnabled(false);
			infoText.setText("  info file");
			convertBtn.setEnabled(false);			
			projectInfo.printDict();
			projectInfo.srcPath="";
			projectInfo.dstnPath="";
		}
	}
	private final Action action = new SwingAction();
	private JScrollPane scrollPaneInfo;
	private JRadioButton rdbtnentries;
}
