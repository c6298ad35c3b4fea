/*
 * Runs the file-based validate against a schema file and two payload files and prints each result
 * to standard output, the second payload twice.
 */
package com.zendaRa.jsv.core;

public class Tester {

  public static void main(String[] args) {
    final String schema = "C:/Users/sampleuser/Desktop/laboratory/address_schema.json";
    final String payload = "C:/Users/sampleuser/Desktop/laboratory/adress.json";
    final String payload2 = "C:/Users/sampleuser/Desktop/laboratory/adress-bad.json";
    
    SchemaValidator v = new SchemaValidator();
    
    System.out.println(v.validate(schema, payload));
    System.out.println(v.validate(schema, payload2));
    System.out.println(v.validate(schema, payload2));
  }
	
}
