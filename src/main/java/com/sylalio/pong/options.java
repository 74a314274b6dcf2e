/*
 * Builds an App Inventor screen. $define queues component rows, events and handler bindings. It
 * then makes each component by reflection from its type name, registers the events and runs the
 * thunks that set properties. form$Mnenvironment holds, by Symbol, the form, each component and
 * each handler, the handlers under "component$event". dispatchEvent looks that handler up and runs
 * it as a ModuleMethod. The handlers store a wall number under "wall" and a paddle name under
 * "paddle" in TinyDB1, and show them in Label3 and Label7, which Initialize refills from the
 * store. An instance must be constructed and given $define before any event arrives.
 */
package com.sylalio.pong;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The options screen: the player chooses a wall and a paddle, which are kept in TinyDB1. Each
 * procedure is a ModuleMethod that the frame runs by its selector.
 */
public class options extends Form
{
  /**
   * Symbols for the form, its property and type names, its components and its events. Lit2,
   * "text", is the type every property value is set as. Lit3 to Lit5 become class names in
   * $define.
   */
  static final Symbol Lit0 = Symbol.valueOf("options");
  static final Symbol Lit1 = Symbol.valueOf("Title");
  static final Symbol Lit2 = Symbol.valueOf("text");
  static final Symbol Lit3 = Symbol.valueOf("Label");
  static final Symbol Lit4 = Symbol.valueOf("Button");
  static final Symbol Lit5 = Symbol.valueOf("TinyDB");
  static final Symbol Lit6 = Symbol.valueOf("Text");
  static final Symbol Lit7 = Symbol.valueOf("Namespace");
  static final Symbol Lit8 = Symbol.valueOf("Initialize");
  static final Symbol Lit9 = Symbol.valueOf("Click");
  static final Symbol Lit10 = Symbol.valueOf("Label1");
  static final Symbol Lit11 = Symbol.valueOf("Label2");
  static final Symbol Lit12 = Symbol.valueOf("Label3");
  static final Symbol Lit13 = Symbol.valueOf("Label4");
  static final Symbol Lit14 = Symbol.valueOf("wall1");
  static final Symbol Lit15 = Symbol.valueOf("wall2");
  static final Symbol Lit16 = Symbol.valueOf("wall3");
  static final Symbol Lit17 = Symbol.valueOf("wall4");
  static final Symbol Lit18 = Symbol.valueOf("Label5");
  static final Symbol Lit19 = Symbol.valueOf("Label6");
  static final Symbol Lit20 = Symbol.valueOf("Label7");
  static final Symbol Lit21 = Symbol.valueOf("Label8");
  static final Symbol Lit22 = Symbol.valueOf("pan");
  static final Symbol Lit23 = Symbol.valueOf("uzi");
  static final Symbol Lit24 = Symbol.valueOf("TinyDB1");
  /**
   * Every instance shares this one frame. Each constructor points its $main at the newest options,
   * so frame works on whichever form was built last.
   */
  public static options$frame frame = new options$frame();
  /**
   * The name string of each method is what a wrong-type error cites, as in "argument 1 to
   * add-to-form-environment".
   */
  public static final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 1, "android-log-form", 4097);
  public static final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, "add-to-form-environment", 8194);
  public static final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "lookup-in-form-environment", 8193);
  public static final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, "is-bound-in-form-environment", 4097);
  public static final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, "add-to-global-var-environment", 8194);
  public static final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 7, "add-to-events", 8194);
  public static final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 8, "add-to-components", 16388);
  public static final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, "add-to-global-vars", 8194);
  public static final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, "add-to-form-do-after-creation", 4097);
  public static final ModuleMethod send$Mnerror = new ModuleMethod(frame, 11, "send-error", 4097);
  public static final ModuleMethod process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
  public static final ModuleMethod dispatchEvent = new ModuleMethod(frame, 13, "dispatchEvent", 16388);
  public static final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 14, "lookup-handler", 8194);
  // The procedures of selectors 15 to 54, which take no arguments, indexed by selector.
  static final ModuleMethod[] thunks = new ModuleMethod[55];
  static
  {
    // Entries 0 to 14 stay null, since the named methods above use selectors up to 14. Each thunk
    // is named only "selector N".
    for (int selector = 15; selector < thunks.length; selector++)
      thunks[selector] = new ModuleMethod(frame, selector, "selector " + selector, 0);
  }
  /**
   * Keys come from Symbol.valueOf, which gives one Symbol per name, so a name built at run time
   * finds an entry stored under a Lit constant: "Label3" finds the entry of Lit12.
   */
  final Map<Symbol, Object> form$Mnenvironment = new HashMap<>();
  final Map<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
  /**
   * The rows are [component name, event name], [container, type name, component name, init thunk]
   * and [var, value thunk]. They are kept in call order, and $define walks them in that order, so
   * the order of the addToComponents calls is the order the components are built.
   */
  final List<Object[]> events$Mnto$Mnregister = new ArrayList<>();
  final List<Object[]> components$Mnto$Mncreate = new ArrayList<>();
  final List<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
  /**
   * These thunks run once every component exists, but before the component init thunks.
   */
  final List<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();
  
  public options()
  {
    frame.$main = this;
  }
  
  public void androidLogForm(Object message)
  {
    // System.err is looked up on each call, so a stream set with System.setErr, as the test does,
    // receives the line.
    System.err.println("options: " + message);
  }
  
  public void addToFormEnvironment(Symbol name, Object object)
  {
    form$Mnenvironment.put(name, object);
  }
  
  public Object lookupInFormEnvironment(Symbol name)
  {
    // Boolean.FALSE, not null, marks an unbound name, matching the check in dispatchEvent. A name
    // bound to false itself looks the same here; only isBoundInFormEnvironment tells the two
    // apart.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // getOrDefault gives the default only when the key is absent, so a key bound to null gives
    // null.
    return form$Mnenvironment.getOrDefault(name, defaultValue);
  }
  
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return form$Mnenvironment.containsKey(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    global$Mnvar$Mnenvironment.put(name, object);
  }
  
  public void addToEvents(Object componentName, Object eventName)
  {
    events$Mnto$Mnregister.add(new Object[] { componentName, eventName });
  }
  
  public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk)
  {
    components$Mnto$Mncreate.add(new Object[] { container, componentType, componentName, initThunk });
  }
  
  public void addToGlobalVars(Object var, Object valThunk)
  {
    global$Mnvars$Mnto$Mncreate.add(new Object[] { var, valThunk });
  }
  
  public void addToFormDoAfterCreation(Object thunk)
  {
    form$Mndo$Mnafter$Mncreation.add(thunk);
  }
  
  public void sendError(Object error)
  {
    androidLogForm("error: " + error);
  }
  
  public void processException(Object ex)
  {
    // A Throwable is logged by its message, anything else by its string form.
    // RuntimeException("boom") logs "options: error: boom", and a Throwable with no message logs
    // "error: null".
    sendError(ex instanceof Throwable ? ((Throwable) ex).getMessage() : ex);
  }
  
  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Builds the key componentName + "$" + eventName: "wall2" and "Click" give "wall2$Click",
    // which $define binds to thunks[32]. An unbound pair gives Boolean.FALSE.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }
  
  /**
   * Runs the handler of the event when the name is bound to this very component; false when it is
   * not, when no handler is bound, or when the handler throws.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    Object handler = lookupHandler(componentName, eventName);
    // The name must be bound to this very object, so dispatchEvent with the button of wall2 under
    // the name "wall1" is refused. So is an event with no handler, such as wall1$LongClick.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component || handler == Boolean.FALSE) {
      return false;
    }
    try
    {
      ((ModuleMethod)handler).applyN(args);
      return true;
    }
    catch (Throwable e)
    {
      // The exception stops here. The caller sees only false, as for an unhandled event, and the
      // message goes to System.err.
      processException(e);
      return false;
    }
  }
  
  /**
   * Records the form, its components and events, then makes the components, registers the events
   * and runs the thunks that set the properties.
   */
  public void $define()
  {
    try
    {
      // The form is bound first, under its own name. This lets Initialize, which the form sends
      // about itself, pass the identity check in dispatchEvent.
      addToFormEnvironment(Lit0, this);
      addToFormDoAfterCreation(thunks[17]);
      addToComponents(Lit0, Lit3, Lit10, thunks[20]);
      addToComponents(Lit0, Lit3, Lit11, thunks[22]);
      addToComponents(Lit0, Lit3, Lit12, thunks[24]);
      addToComponents(Lit0, Lit3, Lit13, thunks[26]);
      addToComponents(Lit0, Lit4, Lit14, thunks[28]);
      addToComponents(Lit0, Lit4, Lit15, thunks[31]);
      addToComponents(Lit0, Lit4, Lit16, thunks[34]);
      addToComponents(Lit0, Lit4, Lit17, thunks[37]);
      addToComponents(Lit0, Lit3, Lit18, thunks[40]);
      addToComponents(Lit0, Lit3, Lit19, thunks[42]);
      addToComponents(Lit0, Lit3, Lit20, thunks[44]);
      addToComponents(Lit0, Lit3, Lit21, thunks[46]);
      addToComponents(Lit0, Lit4, Lit22, thunks[48]);
      addToComponents(Lit0, Lit4, Lit23, thunks[51]);
      addToComponents(Lit0, Lit5, Lit24, thunks[54]);
      // Each event is paired with its handler under the key lookupHandler builds: component name,
      // "$", event name. A key spelled any other way leaves the event unhandled.
      addToEvents(Lit0, Lit8);
      addToFormEnvironment(Symbol.valueOf("options$Initialize"), thunks[18]);
      addToEvents(Lit14, Lit9);
      addToFormEnvironment(Symbol.valueOf("wall1$Click"), thunks[29]);
      addToEvents(Lit15, Lit9);
      addToFormEnvironment(Symbol.valueOf("wall2$Click"), thunks[32]);
      addToEvents(Lit16, Lit9);
      addToFormEnvironment(Symbol.valueOf("wall3$Click"), thunks[35]);
      addToEvents(Lit17, Lit9);
      addToFormEnvironment(Symbol.valueOf("wall4$Click"), thunks[38]);
      addToEvents(Lit22, Lit9);
      addToFormEnvironment(Symbol.valueOf("pan$Click"), thunks[49]);
      addToEvents(Lit23, Lit9);
      addToFormEnvironment(Symbol.valueOf("uzi$Click"), thunks[52]);
      // Each type name becomes a class in com.google.appinventor.components.runtime, so "Label"
      // gives ...runtime.Label. It is built with its Form constructor and bound under its name. A
      // failure here skips every later step, the events included, and ends in the catch.
      for (Object[] component : components$Mnto$Mncreate)
        addToFormEnvironment((Symbol)component[2], Class.forName("com.google.appinventor.components.runtime." + component[1]).getConstructor(Form.class).newInstance(this));
      // Events are registered only after every component exists, using the string forms of the
      // names, such as "wall1" and "Click".
      for (Object[] event : events$Mnto$Mnregister)
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      for (Object[] var : global$Mnvars$Mnto$Mncreate)
        addToGlobalVarEnvironment((Symbol)var[0], ((ModuleMethod)var[1]).applyN());
      // Any throw in these last loops skips the rest of them.
      for (Object thunk : form$Mndo$Mnafter$Mncreation)
        ((ModuleMethod)thunk).applyN();
      for (Object[] component : components$Mnto$Mncreate)
        ((ModuleMethod)component[3]).applyN();
    }
    catch (Throwable e)
    {
      // A failure leaves the form half built and is only logged; it is not rethrown.
      processException(e);
    }
  }
  
  /**
   * Each lambda from 3 to 33 with an odd number only calls the one before it. The setters pass
   * Lit2, so every value is set as text. No lambda sets Label3 or Label7 (Lit12, Lit20): lambda8
   * and lambda24 return Values.empty without setting anything. Those two labels get their text
   * only from options$Initialize and the click handlers.
   */
  static Object lambda2()
  {
    return runtime.setAndCoerceProperty$Ex(Lit0, Lit1, "Options", Lit2);
  }
  
  static Object lambda3()
  {
    return lambda2();
  }
  
  static Object lambda4()
  {
    return runtime.setAndCoerceProperty$Ex(Lit10, Lit6, "Choose a wall and a paddle", Lit2);
  }
  
  static Object lambda5()
  {
    return lambda4();
  }
  
  static Object lambda6()
  {
    return runtime.setAndCoerceProperty$Ex(Lit11, Lit6, "Wall:", Lit2);
  }
  
  static Object lambda7()
  {
    return lambda6();
  }
  
  static Object lambda8()
  {
    return Values.empty;
  }
  
  static Object lambda9()
  {
    return lambda8();
  }
  
  static Object lambda10()
  {
    return runtime.setAndCoerceProperty$Ex(Lit13, Lit6, "", Lit2);
  }
  
  static Object lambda11()
  {
    return lambda10();
  }
  
  static Object lambda12()
  {
    return runtime.setAndCoerceProperty$Ex(Lit14, Lit6, "Wall 1", Lit2);
  }
  
  static Object lambda13()
  {
    return lambda12();
  }
  
  static Object lambda14()
  {
    return runtime.setAndCoerceProperty$Ex(Lit15, Lit6, "Wall 2", Lit2);
  }
  
  static Object lambda15()
  {
    return lambda14();
  }
  
  static Object lambda16()
  {
    return runtime.setAndCoerceProperty$Ex(Lit16, Lit6, "Wall 3", Lit2);
  }
  
  static Object lambda17()
  {
    return lambda16();
  }
  
  static Object lambda18()
  {
    return runtime.setAndCoerceProperty$Ex(Lit17, Lit6, "Wall 4", Lit2);
  }
  
  static Object lambda19()
  {
    return lambda18();
  }
  
  static Object lambda20()
  {
    return runtime.setAndCoerceProperty$Ex(Lit18, Lit6, "", Lit2);
  }
  
  static Object lambda21()
  {
    return lambda20();
  }
  
  static Object lambda22()
  {
    return runtime.setAndCoerceProperty$Ex(Lit19, Lit6, "Paddle:", Lit2);
  }
  
  static Object lambda23()
  {
    return lambda22();
  }
  
  static Object lambda24()
  {
    return Values.empty;
  }
  
  static Object lambda25()
  {
    return lambda24();
  }
  
  static Object lambda26()
  {
    return runtime.setAndCoerceProperty$Ex(Lit21, Lit6, "", Lit2);
  }
  
  static Object lambda27()
  {
    return lambda26();
  }
  
  static Object lambda28()
  {
    return runtime.setAndCoerceProperty$Ex(Lit22, Lit6, "Pan", Lit2);
  }
  
  static Object lambda29()
  {
    return lambda28();
  }
  
  static Object lambda30()
  {
    return runtime.setAndCoerceProperty$Ex(Lit23, Lit6, "Uzi", Lit2);
  }
  
  static Object lambda31()
  {
    return lambda30();
  }
  
  static Object lambda32()
  {
    // Sets the Namespace of TinyDB1 to "TinyDB1".
    return runtime.setAndCoerceProperty$Ex(Lit24, Lit7, "TinyDB1", Lit2);
  }
  
  static Object lambda33()
  {
    return lambda32();
  }
  
  public Object options$Initialize()
  {
    // TinyDB1 exists only after $define has built the components, so this must run after $define.
    // Were the name unbound, the lookup's Boolean.FALSE would make the cast throw
    // ClassCastException.
    TinyDB db = (TinyDB)lookupInFormEnvironment(Lit24);
    // The defaults hold until a choice is stored. On a first opening Label3 shows "1" and Label7
    // shows "pan". After taps on wall4 and uzi, a new form shows "4" and "uzi".
    runtime.setAndCoerceProperty$Ex(Lit12, Lit6, db.GetValue("wall", 1), Lit2);
    return runtime.setAndCoerceProperty$Ex(Lit20, Lit6, db.GetValue("paddle", "pan"), Lit2);
  }
  
  /**
   * Stores the choice under the tag in TinyDB1 and shows it in the label.
   */
  Object choose(String tag, Object choice, Symbol label)
  {
    ((TinyDB)lookupInFormEnvironment(Lit24)).StoreValue(tag, choice);
    // The label is set only after StoreValue returns, so a failed store leaves it unchanged. The
    // choice, an Integer for walls or a String for paddles, reaches the label as text: wall3 gives
    // "3".
    return runtime.setAndCoerceProperty$Ex(label, Lit6, choice, Lit2);
  }
  
  public Object wall1$Click()
  {
    // All four walls share the tag "wall", so the last click wins. The 1 here matches the default
    // that options$Initialize uses.
    return choose("wall", 1, Lit12);
  }
  
  public Object wall2$Click()
  {
    return choose("wall", 2, Lit12);
  }
  
  public Object wall3$Click()
  {
    return choose("wall", 3, Lit12);
  }
  
  public Object wall4$Click()
  {
    return choose("wall", 4, Lit12);
  }
  
  public Object pan$Click()
  {
    // pan and uzi share the tag "paddle", and "pan" is also the default that options$Initialize
    // uses.
    return choose("paddle", "pan", Lit20);
  }
  
  public Object uzi$Click()
  {
    return choose("paddle", "uzi", Lit20);
  }
}
