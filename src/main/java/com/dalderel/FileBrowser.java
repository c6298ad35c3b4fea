package com.dalderel;

import javax.swing.JFileChooser;

public class FileBrowser {

  /** Returns absolute path for the directory selected.
   * @return path
   */
  public String directoryBrowser(){
    // Returns null when the dialog is cancelled or closed, never the empty starting value.
    String selectedPath="";
    JFileChooser fc = new JFileChooser();
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int returnVal = fc.showOpenDialog(null);
    if(returnVal==JFileChooser.APPROVE_OPTION){
      selectedPath = fc.getSelectedFile().getAbsolutePath();
    }
    else{
      selectedPath = null;
    }
    return selectedPath;
  }
  
  /** Returns absolute path for the file selected.
   * @return path
   */
  public String fileBrowser(){
    // Same as directoryBrowser but only files can be chosen; null on cancel.
    String selectedPath="";
    JFileChooser fc = new JFileChooser();
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int returnVal = fc.showOpenDialog(null);
    if(returnVal==JFileChooser.APPROVE_OPTION){
      selectedPath = fc.getSelectedFile().getAbsolutePath();
    }
    else{
      selectedPath = null;
    }
    return selectedPath;
  }
  
  /** Returns absolute path for the file/directory selected, based on flag.
   * @param flag = "f" / "d" => file / directory.
   * @return path of the selected file/directory.
   */
  public String getPath(String flag){
    // Flag is case-insensitive; any other value returns null without a dialog, and a null flag
    // throws.
    if(flag.toLowerCase().equals("f"))
      return fileBrowser();
    else if(flag.toLowerCase().equals("d"))
      return directoryBrowser();
    else 
      return null;
  }
  
  
}
