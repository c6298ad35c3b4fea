/*
 * Writes a schema and two payloads to temp files and passes their paths to
 * SchemaValidator.validate, which returns a report string. A payload that meets the schema gives a
 * report containing "success", and one lacking the required name field lists it as missing. A
 * nonexistent payload path gives a report that starts with that path and " : ".
 */
package com.zendaRa.jsv.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SchemaValidatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns the absolute path, since validate takes file paths rather than JSON text.
	 */
	String file(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes());
		return f.getAbsolutePath();
	}

	@Test
	public void validateFiles() throws Exception {
		String schema = file("schema.json", "{\"type\":\"object\",\"required\":[\"name\"]}");
		String good = file("good.json", "{\"name\":\"x\"}");
		String bad = file("bad.json", "{\"age\":3}");
		SchemaValidator v = new SchemaValidator();

		assertTrue(v.validate(schema, good).contains("success"));
		String report = v.validate(schema, bad);
		assertFalse(report.contains("success"));
		assertTrue(report.contains("missing: [\"name\"]"));

		String missing = new File(tmp.getRoot(), "none.json").getAbsolutePath();
		assertTrue(v.validate(schema, missing).startsWith(missing + " : "));
	}
}
