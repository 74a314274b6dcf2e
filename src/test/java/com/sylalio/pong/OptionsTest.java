/*
 * Opens the options screen through onCreate, taps its buttons by name, reads its labels and calls
 * its procedures through their ModuleMethods. Stored choices outlive each form, so the first
 * screen is captured once, before any test taps. System.err is swapped for each test so the tests
 * can read what the form logs.
 */
package com.sylalio.pong;

import static org.junit.Assert.*;

import com.google.appinventor.components.runtime.Button;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class OptionsTest
{
  /** The screen as it first opened, before any test stored a choice. */
  static String firstScreen;
  /**
   * JUnit makes a new instance for each test, so each test restores the stream it found.
   */
  final PrintStream stderr = System.err;
  final ByteArrayOutputStream log = new ByteArrayOutputStream();

  @BeforeClass
  public static void openFirst()
  {
    // This is taken before any test runs, so the tests that store choices cannot change the
    // defaults it shows.
    firstScreen = open().toString();
  }

  @Before
  public void captureLog()
  {
    // Autoflush makes each println appear in log at once.
    System.setErr(new PrintStream(log, true));
  }

  @After
  public void restoreLog()
  {
    System.setErr(stderr);
  }

  static options open()
  {
    options form = new options();
    form.onCreate();
    return form;
  }

  static Object get(options form, String name)
  {
    return form.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  static void tap(options form, String button)
  {
    ((Button) get(form, button)).Click();
  }

  @Test
  public void opensWithTheDefaults()
  {
    // The title comes first, then each component in build order: labels as their text, buttons in
    // parentheses. The blank lines are Label4, Label5 and Label8, set to "". "1" and "pan" are the
    // defaults from Initialize.
    assertEquals("Options\nChoose a wall and a paddle\nWall:\n1\n\n(Wall 1)\n(Wall 2)\n(Wall 3)\n(Wall 4)\n\nPaddle:\npan\n\n(Pan)\n(Uzi)",
        firstScreen);
  }

  @Test
  public void choosesAWall()
  {
    options form = open();
    tap(form, "wall3");
    assertEquals("3", get(form, "Label3").toString());
  }

  @Test
  public void choosesAPaddle()
  {
    options form = open();
    tap(form, "uzi");
    assertEquals("uzi", get(form, "Label7").toString());
    tap(form, "pan");
    assertEquals("pan", get(form, "Label7").toString());
  }

  @Test
  public void keepsTheChoicesOnReopening()
  {
    options form = open();
    tap(form, "wall4");
    tap(form, "uzi");
    options again = open();
    // The fresh form's Initialize reads what the first form stored.
    assertEquals("4", get(again, "Label3").toString());
    assertEquals("uzi", get(again, "Label7").toString());
  }

  @Test
  public void runsTheProceduresThroughTheirModuleMethods() throws Throwable
  {
    options form = open();
    Symbol name = Symbol.valueOf("answer");
    // The results come back boxed, so they are compared with Boolean objects.
    assertEquals(Boolean.FALSE, options.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("none", options.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    options.add$Mnto$Mnform$Mnenvironment.applyN(name, 42);
    assertEquals(42, options.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals(Boolean.TRUE, options.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertSame(options.thunks[32], options.lookup$Mnhandler.applyN("wall2", "Click"));
    assertEquals(Boolean.TRUE, options.dispatchEvent.applyN(get(form, "wall2"), "wall2", "Click", new Object[0]));
    assertEquals("2", get(form, "Label3").toString());
    options.process$Mnexception.applyN(new RuntimeException("boom"));
    assertEquals("options: error: boom\n", log.toString());
    // A String where dispatchEvent needs an Object[] is refused as argument 4.
    WrongType wrong = assertThrows(WrongType.class, () -> options.dispatchEvent.applyN(form, "wall2", "Click", "no array"));
    assertTrue(wrong.getMessage().contains("argument 4 to dispatchEvent"));
    // The first argument must be a Symbol, not a plain String.
    wrong = assertThrows(WrongType.class, () -> options.add$Mnto$Mnform$Mnenvironment.applyN("answer", 1));
    assertTrue(wrong.getMessage().contains("argument 1 to add-to-form-environment"));
  }

  @Test
  public void leavesUnhandledEventsAndReportsAThrowingHandler()
  {
    options form = open();
    Button wall1 = (Button) get(form, "wall1");
    assertFalse(form.dispatchEvent(wall1, "wall1", "LongClick", new Object[0]));
    // The button of wall2 under the name wall1 fails the identity check.
    assertFalse(form.dispatchEvent((Button) get(form, "wall2"), "wall1", "Click", new Object[0]));
    // Rebinding TinyDB1 makes the cast in the wall1 handler throw; the form reports it and returns
    // false.
    form.addToFormEnvironment(Symbol.valueOf("TinyDB1"), "no database");
    assertFalse(form.dispatchEvent(wall1, "wall1", "Click", new Object[0]));
    assertTrue(log.toString(), log.toString().startsWith("options: error: ") && log.toString().contains("TinyDB"));
  }
}
