// Stand-in for App Inventor's EventDispatcher: hands a component's event to the forms registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher
{
  /** Each registration: the form, the component name and the event name. */
  private static final List<Object[]> registry = new ArrayList<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registry.add(new Object[] { form, componentName, eventName });
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    for (Object[] entry : registry)
      if (entry[2].equals(eventName) && ((Form) entry[0]).dispatchEvent(component, (String) entry[1], eventName, args))
        return true;
    return false;
  }
}
