/*
 * Opens a frame whose Tools menu swaps its content between two tool panels: the panel of a new
 * Main (JSON validation) and panel_main of a new MainWindow. Each menu pick builds a fresh
 * instance and passes its panel to replacePanel, which empties the content pane and adds the new
 * panel, so text typed into the old panel is dropped. The frame opens on the validator panel.
 */
package com.main;

import com.norvilor.apiCreator.MainWindow;
import com.zendaRa.jsv.ui.Main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

@SuppressWarnings("unused")
public class AllInOne_Basic extends JFrame {

  private JPanel contentPane;
  JPanel panel;

  static Long authorisedTime = 1497357878961l;
  /**
   * Appears in the frame title.
   */
  static String version = "1.6.1";

  /**
   * Launch the application.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        // Setting the look and feel shares this try with the frame's creation, so if it throws,
        // only a stack trace is printed and no window appears.
        try {
          // Set System L&F
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          AllInOne_Basic frame = new AllInOne_Basic();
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
 
  public AllInOne_Basic() {
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setBounds(100, 100, 944, 675);
    this.setTitle("Utilities (v"+version+")");
    
    JMenuBar menuBar = new JMenuBar();
    setJMenuBar(menuBar);

    JMenu mnZendaRa = new JMenu("Tools");
    mnZendaRa.setHorizontalAlignment(SwingConstants.CENTER);
    
    // Fixes the menu width at 75 pixels and keeps the default height.
    Dimension d = new Dimension(75,mnZendaRa.getPreferredSize().height);
    mnZendaRa.setPreferredSize(d);
    menuBar.add(mnZendaRa);

    JMenuItem mntmJsonValidator = new JMenuItem("JSON Validator");
    mntmJsonValidator.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only the panel is taken, and Main's own frame is never made visible from here.
        panel = new Main().panel;
        replacePanel(panel);
      }
    });
    mnZendaRa.add(mntmJsonValidator);
    
    JMenuItem mntmApiCreator = new JMenuItem("String Replacer");
    mntmApiCreator.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
       
        panel = new MainWindow().panel_main;
        replacePanel(panel);
      }
    });
    mnZendaRa.add(mntmApiCreator);
    

    contentPane = new JPanel();
    contentPane.setBorder(null);
    // BorderLayout places each panel added without a constraint in the centre, so it fills the
    // frame.
    contentPane.setLayout(new BorderLayout(0, 0));
    setContentPane(contentPane);

    // Initially load the json view
        panel = new Main().panel;//front end panel
        replacePanel(panel);
    
  }
  /**
   * Removes everything before adding, so only one tool panel is shown at a time, and revalidate
   * lays out the newly added component.
   */
  public void replacePanel(Component c){
    getContentPane().removeAll();
    getContentPane().add(c);
    revalidate();
    
  }

}
