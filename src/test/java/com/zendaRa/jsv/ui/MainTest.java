/*
 * Drives the JSON validator window Main by clicking buttons found by their labels and reads
 * results from textLog. The schema and payload panels each have Validate, Format and Stringify,
 * while the main panel holds Compare, Clear Log and Reset. A panel's Format button is expected to
 * enable only after its own text validates and to disable again once formatting is done.
 */
package com.zendaRa.jsv.ui;

import static com.main.SwingFinder.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest {

	/**
	 * The schema requires "name", so payloads with and without that field give a pass and a fail.
	 */
	static final String SCHEMA = "{\"type\":\"object\",\"required\":[\"name\"]}";

	Main main = new Main();

	@Test
	public void validateReportsEmptyBadAndGoodText() {
		// Validating an empty schema area only prompts for input.
		button(main.fSchema.panel, "Validate").doClick();
		assertEquals("Enter a Schema or Select a Schema file.\n", main.textLog.getText());

		main.textSchema.setText("{\"a\":");
		button(main.fSchema.panel, "Validate").doClick();
		// The log is expected to start with a header line, then the bad text itself followed by "
		// : ".
		assertTrue(main.textLog.getText().startsWith("Invalid Json Schema\n{\"a\": : "));
		assertFalse(button(main.fSchema.panel, "Format").isEnabled());

		main.textPayload.setText("{\"a\":1}");
		button(main.fPayload.panel, "Validate").doClick();
		assertEquals("Valid Json Payload.\n", main.textLog.getText());
		assertTrue(button(main.fPayload.panel, "Format").isEnabled());
		// Validating the payload leaves the schema's Format button disabled, so each panel keeps
		// its own state.
		assertFalse(button(main.fSchema.panel, "Format").isEnabled());
	}

	@Test
	public void formatThenStringify() {
		main.textSchema.setText("{\"a\":1,\"b\":[true]}");
		button(main.fSchema.panel, "Validate").doClick();
		button(main.fSchema.panel, "Format").doClick();
		String formatted = main.textSchema.getText();
		// The formatted text is expected to be indented by two spaces, one field per line.
		assertTrue(formatted, formatted.contains("\n  \"a\": 1,\n"));
		assertFalse(button(main.fSchema.panel, "Format").isEnabled());

		button(main.fSchema.panel, "Stringify").doClick();
		assertEquals("Stringified Successfully", main.textLog.getText());
		// Stringify is expected to put everything on one line while keeping spaces inside arrays,
		// as in "[ true ]".
		assertFalse(main.textSchema.getText().contains("\n"));
		assertTrue(main.textSchema.getText().contains("\"b\": [ true ]"));
	}

	@Test
	public void compareAgainstSchema() {
		main.textSchema.setText(SCHEMA);
		button(main.panel, "Compare").doClick();
		// Compare with only a schema prompts for both inputs instead of validating.
		assertEquals("Provide Schema and payload to compare.\n", main.textLog.getText());

		main.textPayload.setText("{\"name\":\"x\"}");
		button(main.panel, "Compare").doClick();
		assertTrue(main.textLog.getText().contains("success"));

		main.textPayload.setText("{\"age\":3}");
		button(main.panel, "Compare").doClick();
		assertTrue(main.textLog.getText().contains("missing: [\"name\"]"));
	}

	@Test
	public void clearLogAndReset() {
		main.textSchema.setText(SCHEMA);
		main.textPayload.setText("{}");
		main.textLog.setText("old");
		// Clear Log is expected to empty only the log, while Reset below empties the log and both
		// text areas.
		button(main.panel, "Clear Log").doClick();
		assertEquals("", main.textLog.getText());
		assertEquals(SCHEMA, main.textSchema.getText());

		main.textLog.setText("old");
		button(main.panel, "Reset").doClick();
		assertEquals("", main.textLog.getText() + main.textSchema.getText() + main.textPayload.getText());
	}
}
