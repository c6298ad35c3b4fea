/*
 * Copies a template directory tree into an existing target directory. Every file name, directory
 * name and text line passes through the replacement map held in ProjectInfo, and each step is
 * logged to the window's log area. createProject starts the walk at createResource, which hands
 * each child to dirHandler or fileHandler; dirHandler recurses back into createResource, and
 * fileHandler fills each new file through copyContent. setProjectInfo must run before any of
 * these, because they all read projectInfo and mainWindow. The first failure stops the walk and
 * returns false up the chain, and entries created before it stay in place.
 */
package com.norvilor.apiCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Helper {
	/**
	 * Both directories and files are added here and counted in noFiles, and the two keep growing
	 * across runs unless the caller resets them.
	 */
	ArrayList<String> filesCreated=new ArrayList<String>();
	int noFiles=0;
    ProjectInfo projectInfo;
    MainWindow mainWindow;
   
	/**
	 * Both paths are read from projectInfo at call time, so they must be set beforehand; the list
	 * of created paths is logged only when the whole copy succeeds.
	 */
	boolean createProject()
	{
		File src=new File(projectInfo.srcPath);
		File dstn=new File(projectInfo.dstnPath);

		mainWindow.logs.append("Creating Project\n");
		if(createResource(src, dstn))
		{
			mainWindow.logs.append("Project Created successfully\n\n\n");
			mainWindow.logs.append(noFiles+" files created.\n");
			mainWindow.logs.append("List of files created are...\n");
			
			for(int i=0;i<filesCreated.size();i++)
				mainWindow.logs.append(filesCreated.get(i)+"\n");
			
			return true;
		}
		else 
		{						
				mainWindow.logs.append("Something went wrong. Check logs."+"\n");
				return false;
		}
	}
	/**
	 * Children are visited in listFiles order, which the platform does not fix, so which entry is
	 * created or fails first can vary between systems.
	 */
	boolean createResource(File src,File dstn)
	{
		if(src.exists()&&dstn.exists())
		{//create files and folders from template
		
		File[] list=src.listFiles();
		// listFiles returns null for a directory that cannot be listed
		if(list==null)
		{
			mainWindow.logs.append("Directory "+src.getAbsolutePath()+" could not be read."+"\n");
			return false;
		}
		for(int i=0;i<list.length;i++)
		{
			if(list[i].isDirectory())
			{
				//directory related activities
				if(!dirHandler(list[i], dstn))
					return false;
				else
					continue;		
			}
			else
			{
				//file related activities
				if(!fileHandler(list[i], dstn))
					return false;
				else 
					continue;
			}
		}
			return true;
		}
		else 
		{
			mainWindow.logs.append("Either source or destination path does not exist."+"\n");
			mainWindow.logs.append("Exiting..."+"\n");
			return false;
		}
	}
	/**
	 * Copies line by line through replaceString and logs each line number that changed. Line
	 * endings are rewritten by println. A read or write error that ends the copy early returns
	 * false.
	 */
	boolean copyContent(File src, File dstn) {
		int line=1;
		Scanner sc;
		PrintStream out;
		String original,replaced;
		try {
			sc = new Scanner(src);
			out=new PrintStream(dstn);
			while(sc.hasNextLine())
			{
				original=sc.nextLine();
				replaced=replaceString(original);
				out.println(replaced);
				if(!original.equals(replaced))
				{
					mainWindow.logs.append(dstn.getAbsolutePath()+" : line no. "+line+" modified\n");
				}
				line++;
			}
			sc.close();
			out.close();
			// line is 1-based, so the count written is one less
			mainWindow.logs.append((line-1)+" lines written.\n");
			return sc.ioException()==null && !out.checkError();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
	}
	/**
	 * Keys are applied one after another in HashMap order, and each one works on the result of the
	 * previous one. With {"a"→"b", "b"→"c"}, the text "a" becomes "c" if "a" is applied first and
	 * "b" otherwise. The map must be non-null; an empty map returns s unchanged.
	 */
	String replaceString(String s)
	{
		if(projectInfo.replacementMap.size()>0)
		{
			for(String t:projectInfo.replacementMap.keySet())
				{
					s=(s.replace(t, projectInfo.replacementMap.get(t)));
				}
			return s;
		}
		else
		{
			return s;
		}
	}
	/**
	 * A directory that already exists at the target fails the whole run rather than being merged
	 * into. A new directory is counted as created before its contents are filled.
	 */
	boolean dirHandler(File src,File dstn)
	{
		// Replacements apply to the new name only; dstn is already the replaced parent path.
		String newPath=dstn.getAbsolutePath()+"/"+replaceString(src.getName());
		mainWindow.logs.append("Creating directory "+newPath+"\n");
		File newDstn=new File(newPath);
		if(!newDstn.exists())
		{
			if(newDstn.mkdir())
			{
				noFiles++;				
				mainWindow.logs.append("Directory Created.\n");
				filesCreated.add(newDstn.getAbsolutePath());
				mainWindow.logs.append("Populating contents in  directory "+newDstn.getAbsolutePath()+"\n");
				if(createResource(src, newDstn))
					mainWindow.logs.append("Directory "+newPath+" is populated."+"\n");
				else {
						mainWindow.logs.append("Directory "+newPath+" could not be populated. Please check the logs."+"\n");
						return false;
				}
			}
			else
			{
				mainWindow.logs.append("Directory could not be created. Check logs."+"\n");
				return false;
			}
			
			return true;
		}
		else
		{
			mainWindow.logs.append("Directory already exists. Exiting..."+"\n");
			return false;
	}
	}
	/**
	 * The file is created empty and then filled by copyContent; a name that already exists at the
	 * target ends the run.
	 */
	boolean fileHandler(File src,File dstn)
	{
		String newPath=dstn.getAbsolutePath()+"/"+replaceString(src.getName());

		File newDstn=new File(newPath);
		if(!newDstn.exists())		
		{
			try {

				mainWindow.logs.append("Creating file "+newPath+"\n");

				if(newDstn.createNewFile())
				{
					noFiles++;
					mainWindow.logs.append("File created"+"\n");
					filesCreated.add(newDstn.getAbsolutePath());
					mainWindow.logs.append("Populating content in file "+newDstn.getAbsolutePath()+"\n");
					if(copyContent(src, newDstn))			
					mainWindow.logs.append("File "+newDstn.getAbsolutePath()+" populated successfully"+"\n");
					else {
						mainWindow.logs.append("Something went wrong while populating file "+newDstn.getAbsolutePath()+"\n");
						return false;
					}
				}	
				return true;						
			} catch (IOException e) {
				mainWindow.logs.append("File not created:" + newPath + "\n");
				mainWindow.logs.append("Exiting..."+"\n");
				e.printStackTrace();
				return false;}			
		}
		else
		{
			
			mainWindow.logs.append("File already exists. Exiting..."+"\n");
			return false;
			}
	}	
	
	/**
	 * FileWriter opens without append, so each call replaces the previous project_setup.log in the
	 * target root.
	 */
	void writeLog(String log)
	{
		File f=new File(projectInfo.dstnPath+"/project_setup.log");
		try {
			FileWriter fw=new FileWriter(f);
			fw.write(log);
			fw.flush();
			fw.close();
		} catch (IOException e) {
			mainWindow.logs.append("Log File not created.");
			e.printStackTrace();
		}
	}
	/**
	 * projectInfo.setMainWindow must have run first, since the window reference is copied from
	 * projectInfo here.
	 */
	void setProjectInfo(ProjectInfo projectInfo) {
		this.projectInfo=projectInfo;
		this.mainWindow=projectInfo.mainWindow;
	}
}
