/*
 * Parses "old=new" replacement lines, from a file or from typed text, into replacementMap, which
 * Helper later applies. The result is logged through the window given by setMainWindow. Each parse
 * builds a new map and assigns it only when every line is valid. A dialog warns when some new
 * value contains its old value.
 */
package com.norvilor.apiCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Scanner;

import javax.swing.JOptionPane;

public class ProjectInfo {
	
	Scanner sc;
	/**
	 * Starting paths, overwritten when the user picks directories in the window.
	 */
	String srcPath="/home/jdoe/mule_setup";
	String dstnPath="/home/jdoe/mule_setup";
	HashMap<String, String> replacementMap;
	MainWindow mainWindow;
	String err;
	/**
	 * Splits at an = preceded by an even number of backslashes (zero included), consuming those
	 * backslashes. So "a\=b=c" splits only at the second =, into "a\=b" and "c", and the key then
	 * becomes "a=b".
	 */
	String pattern="(?<!\\\\)(?:\\\\\\\\)*=";
	public boolean verifyFile(File info)
	{
		err="";
		HashMap<String, String> in = new HashMap<String, String>();
		String[] arr;
		String temp;
		try {
			sc=new Scanner(info);
			// hasNext looks for a token, so trailing blank lines end the loop without being read.
			while(sc.hasNext())
				{
					temp=sc.nextLine();
					arr=temp.split(pattern);
					
					// A line needs exactly two parts and a non-empty key. "abc=" fails because
					// split drops trailing empty parts, "a=b=c" fails with three parts, and a
					// blank line between entries fails too. Keys keep their spaces, values are
					// trimmed, and a repeated key keeps its last value.
					if(arr.length==2 && arr[0].length()>0)
						{
							if(arr[1].contains(arr[0]))
								err="Caution : One or more entries contain \"Old String\" as sub-string of \"New string\". \n"
										+ "This tool may not work as expected. It is suggested you do the replacement in two steps.";
							in.put(arr[0].replace("\\=", "="), arr[1].replace("\\=","=").trim());//remove surrounding whitespaces
						}
					else {
						mainWindow.logs.append("file is not correctly formatted.\n");
						sc.close();
						return false;
					}
				}
				sc.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
		}
		replacementMap=in;
		printDict();
		if(err.length()>0)
			JOptionPane.showMessageDialog(mainWindow.panel_main, err);
		return true;
	}
	public boolean verifyString(String info)
	{
		err="";
		HashMap<String, String> in = new HashMap<String, String>();
		String[] arr;
		String temp;
		sc=new Scanner(info);
		while(sc.hasNext())
		{
			temp=sc.nextLine();
			arr=temp.split(pattern);
			
			if(arr.length==2 && arr[0].length()>0)
			{
				if(arr[1].contains(arr[0]))
					err="Caution : One or more entries contain \"Old String\" as sub-string of \"New string\". \n"
							+ "This tool may not work as expected. It is suggested you do the replacement in two steps.";
				
				in.put(arr[0].replace("\\=", "="), arr[1].replace("\\=","=").trim());
			}
			else {
				mainWindow.logs.append("Entry is not correctly formatted.\n");
				return false;
			}
		}
		replacementMap=in;
		printDict();
		if(err.length()>0)
			JOptionPane.showMessageDialog(mainWindow.panel_main, err);
		return true;
	}
	/**
	 * replacementMap must be non-null; it is null until a map is assigned or parsed.
	 */
	void printDict()
	{
		mainWindow.logs.append("{\n");
		for(String s :replacementMap.keySet()){
			System.out.println("\t'"+s+ "' : '"+ replacementMap.get(s)+"',"+"\n");// name value
			mainWindow.logs.append("\t'"+s+ "' : '"+ replacementMap.get(s)+"',"+"\n");// name value 
		}
		mainWindow.logs.append("}\n");
	}
	public void setMainWindow(MainWindow mainwindow) {
		this.mainWindow=mainwindow;
	}
	/**
	 * printDict writes to the window's log, so the program's own MainWindow is given first; its
	 * frames keep the JVM alive, so main ends the program itself.
	 */
	public static void main(String[] args) {
		// Two valid lines, so verifyString yields {abc→def, qrt→yui} and shows no warning.
		String test="abc=def\nqrt=yui";
		ProjectInfo pi=new ProjectInfo();
		pi.setMainWindow(new MainWindow());
		pi.verifyString(test);
		System.exit(0);
				
	}		
}
