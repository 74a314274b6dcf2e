// Stand-in for App Inventor's Form: a screen, as plain Java with no Android and no window.
package com.google.appinventor.components.runtime;

import gnu.mapping.Symbol;
import java.util.ArrayList;
import java.util.List;

public class Form implements Component
{
  private static Form activeForm;
  /** The components made on this screen, in the order they were made. */
  final List<Component> components = new ArrayList<>();
  private String title = "";

  public static Form getActiveForm() { return activeForm; }

  /** What the phone does when the screen opens. */
  public void onCreate()
  {
    // onCreate takes no Bundle here, unlike App Inventor's Form, an Android Activity whose
    // onCreate receives one.
    activeForm = this;
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public void $define() {}

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) { return false; }

  public Object lookupInFormEnvironment(Symbol name) { return null; }

  public void Title(String title) { this.title = title; }

  public String toString()
  {
    StringBuilder screen = new StringBuilder(title);
    for (Component component : components)
      screen.append('\n').append(component);
    return screen.toString();
  }
}
