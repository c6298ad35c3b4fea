/*
 * Parses one fixed local file with Jsoup as UTF-8 HTML and prints the re-serialized markup, doing
 * nothing when the file is missing.
 */
package com.dalderel;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class XMLReader {
 
  public static void main(String[] args) {
 
 
    String path = "/home/user/Desktop/test/Post06_error_USS2072.tst";
 
    File input = new File(path);
    if (input.exists()) {
      Document doc;
      try {
        // An empty base URI leaves relative links unresolved.
        doc = Jsoup.parse(input, "UTF-8", "");
        System.out.println(doc.html());
 
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
 
}
