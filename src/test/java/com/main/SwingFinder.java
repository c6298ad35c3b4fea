package com.main;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

/**
 * Test helper: finds the button with the given text anywhere under a container.
 */
public class SwingFinder {

  /**
   * Depth-first search in component order. It returns the first button whose text equals the given
   * text exactly, or null.
   */
  public static AbstractButton button(Container root, String text) {
    for (Component c : root.getComponents()) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
        return (AbstractButton) c;
      }
      if (c instanceof Container) {
        AbstractButton found = button((Container) c, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
