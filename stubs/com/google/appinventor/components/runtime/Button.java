// Stand-in for App Inventor's Button: a button that a tap clicks.
package com.google.appinventor.components.runtime;

public class Button implements Component
{
  private String text = "";

  public Button(Form container) { container.components.add(this); }

  public void Text(String text) { this.text = text; }

  public void Click() { EventDispatcher.dispatchEvent(this, "Click"); }

  public String toString() { return "(" + text + ")"; }
}
