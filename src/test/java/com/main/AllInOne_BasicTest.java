/*
 * Builds the AllInOne_Basic frame and checks its title, the starting tool and switching between
 * tools from the Tools menu. The content pane starts with the validator panel, recognised by its
 * Compare button; each menu click is expected to leave exactly one tool panel in place.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Container;

import javax.swing.JMenu;

import org.junit.Test;

public class AllInOne_BasicTest {

  @Test
  public void startsWithValidatorAndSwitchesTools() {
    AllInOne_Basic frame = new AllInOne_Basic();
    Container content = frame.getContentPane();
    // The first panel is kept so the test can later show that choosing the validator again builds
    // a new panel instead of reusing this one.
    Container firstValidator = frame.panel;
    assertEquals("Utilities (v1.6.1)", frame.getTitle());
    assertSame(firstValidator, content.getComponent(0));
    assertNotNull(SwingFinder.button(content, "Compare"));

    JMenu tools = frame.getJMenuBar().getMenu(0);
    assertEquals("Tools", tools.getText());
    assertEquals("String Replacer", tools.getItem(1).getText());
    tools.getItem(1).doClick();
    // A count of one means the switch replaced the panel rather than adding a second one.
    assertEquals(1, content.getComponentCount());
    assertNotNull(SwingFinder.button(content, "Replace"));

    assertEquals("JSON Validator", tools.getItem(0).getText());
    tools.getItem(0).doClick();
    assertEquals(1, content.getComponentCount());
    assertNotNull(SwingFinder.button(content, "Compare"));
    assertNotSame(firstValidator, content.getComponent(0));
    // Releases the native window resources the frame holds.
    frame.dispose();
  }
}
