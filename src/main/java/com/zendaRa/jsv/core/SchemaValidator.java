/*
 * Wraps the json-schema-validator and Jackson libraries and reports results as plain strings
 * instead of exceptions. validate and validateString each load a schema and a payload, from file
 * paths or from text, and return the validation report text. A failed load returns the offending
 * input followed by " : " and the parser message, and a schema the factory rejects returns only
 * the exception message. validateNode and validateNodeString check parsing alone and return null
 * on success. prettify and stringify reformat JSON text, and stringify builds on prettify.
 */
package com.zendaRa.jsv.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.fge.jackson.JsonLoader;
import com.github.fge.jsonschema.core.exceptions.ProcessingException;
import com.github.fge.jsonschema.core.report.ProcessingReport;
import com.github.fge.jsonschema.main.JsonSchema;
import com.github.fge.jsonschema.main.JsonSchemaFactory;

import java.io.IOException;

public class SchemaValidator {

	/** Validate Payload with respect to the Schema.
	 * @param schemaFile - path of schema file.
	 * @param payload - path of payload json.
	 * @return validation report, or an error message.
	 */
	public String validate(String schemaFile, String payload) {
		final JsonNode schemaNode;
		try {
			schemaNode = JsonLoader.fromPath(schemaFile);
		} catch (Exception e) {
			// The schema is loaded first, so if both inputs are broken only the schema error is
			// reported.
			return schemaFile + " : " + e.getMessage();
		}
		final JsonNode data;
		try {
			data = JsonLoader.fromPath(payload);
		} catch (Exception e) {
			return payload + " : " + e.getMessage();
		}
		// byDefault gives a factory with the library's default settings, and the report's toString
		// carries either the success result or the list of violations.
		final JsonSchemaFactory factory = JsonSchemaFactory.byDefault();
		try {
			final JsonSchema schema = factory.getJsonSchema(schemaNode);
			ProcessingReport report = schema.validate(data);
			return report.toString();
		} catch (ProcessingException e) {
			return e.getMessage();
		}
	}
	public String validateString(String schemaString, String payloadString) {
		JsonNode schemaNode = null;
		try {
			schemaNode = JsonLoader.fromString(schemaString);
		} catch (Exception e) {
			// The message starts with the full input text, not a path, so a large document is
			// echoed into the message in full.
			return schemaString + " : " + e.getMessage();
		}
		final JsonNode data;
		try {
			data = JsonLoader.fromString(payloadString);
		} catch (Exception e) {
			return payloadString + " : " + e.getMessage();
		}
		final JsonSchemaFactory factory = JsonSchemaFactory.byDefault();
		try {
			final JsonSchema schema = factory.getJsonSchema(schemaNode);
			ProcessingReport report = schema.validate(data);
			return report.toString();
		} catch (ProcessingException e) {
			return e.getMessage();
		}
	}
	/**
	 * Returns null when the file at the path parses as JSON, otherwise the path followed by the
	 * error message.
	 */
	public String validateNode(String pathString){
	  try {
       JsonLoader.fromPath(pathString);
       return null;
     } catch (Exception e) {return pathString+" : "+e.getMessage();}
	}
	/**
	 * Returns null when the JSON text parses, otherwise the text followed by the parser message.
	 */
	public String validateNodeString(String jsonString){
	  try {
     JsonLoader.fromString(jsonString);
     return null;
   } catch (Exception e) {return jsonString+" : "+e.getMessage();}
	}
	
	/**
	 * Returns null for blank input and the IOException message for unparsable input, so callers
	 * can't tell an error message from formatted JSON by type alone.
	 */
	public static String prettify(String jsonString) {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode jsonNode = null;
		String indented = null;
		if(jsonString.trim().length()>0){
		try {
			jsonNode = JsonLoader.fromString(jsonString);
			//pretify json
			Object json = mapper.readValue(jsonNode.toString(), Object.class);
		  indented = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
		  // The default printer writes "a" : 1, and this replacement turns it into "a": 1.
		  return indented.replace("\" : ", "\": ");
		  
		} catch (IOException e) {
			return e.getMessage();
		}
	}
		return null;
	}
	/**
	 * Returns null for null or blank input, otherwise the prettified text with every "\n" removed,
	 * so {"a":1} comes back on one line as {, the indented "a": 1, then }.
	 */
	public static String stringify(String jsonString){
	  if(jsonString!=null){
  	  String result = prettify(jsonString);
      if(result == null){
        return null;
      }
      result = result.replaceAll("\n", "");
      return result;
	  }
	  return null;
	}
}
