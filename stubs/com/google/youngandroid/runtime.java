// Stand-in for App Inventor's com.google.youngandroid.runtime: sets a component's property by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class runtime
{
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
  {
    Object target = Form.getActiveForm().lookupInFormEnvironment((Symbol) component);
    try
    {
      // Ignores type and passes text; App Inventor coerces to that type.
      target.getClass().getMethod(property.toString(), String.class).invoke(target, String.valueOf(value));
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
    return Values.empty;
  }
}
