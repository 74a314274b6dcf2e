// Stand-in for App Inventor's Label: a line of text on the screen.
package com.google.appinventor.components.runtime;

public class Label implements Component
{
  private String text = "";

  public Label(Form container) { container.components.add(this); }

  public void Text(String text) { this.text = text; }

  public String toString() { return text; }
}
