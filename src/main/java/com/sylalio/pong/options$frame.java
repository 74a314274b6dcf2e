/*
 * Routes calls on numbered procedure objects to the options form's code. Each ModuleMethod carries
 * a selector, and there is one switch per argument count that maps a selector to a method. A
 * matchN method checks the argument types for a selector and stores the arguments, the procedure
 * and the argument count in the CallContext, returning 0 on success. The applyN method for the
 * same selector then casts those arguments and calls either a method on the shared $main instance
 * or a static lambda on options. Selectors a switch does not handle fall through to the ModuleBody
 * versions.
 */
package com.sylalio.pong;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The only state here is $main. A new procedure needs a case in the matchN for its argument count
 * and a case with the same selector in the matching applyN.
 */
public class options$frame extends ModuleBody
{
  /**
   * The options instance that the instance-method cases run on, such as androidLogForm, $define
   * and wall1$Click. It must be set before any such selector is applied; the static lambda cases
   * do not read it.
   */
  options $main;
  
  /**
   * Accepts one-argument calls. A case that returns 0 has filled value1 and proc and set pc to the
   * argument count, 1.
   */
  public int match1(ModuleMethod $this, Object arg1, CallContext $ctx)
  {
    switch ($this.selector)
    {
    case 1: 
      $ctx.value1 = arg1;
      $ctx.proc = $this;
      $ctx.pc = 1;
      return 0;
    // This selector accepts any object, as 1, 10 and 11 do. The others check only the types their
    // apply case casts to, so the checks must change together.
    case 12: 
      $ctx.value1 = arg1;
      $ctx.proc = $this;
      $ctx.pc = 1;
      return 0;
    case 5: 
      if (arg1 instanceof Symbol)
      {
        $ctx.value1 = arg1;
        $ctx.proc = $this;
        $ctx.pc = 1;
        return 0;
      }
      // non-zero code: the numbered argument has the wrong type
      return -786431;
    case 10: 
      $ctx.value1 = arg1;
      $ctx.proc = $this;
      $ctx.pc = 1;
      return 0;
    // Selector 3 also appears in match2, so the same procedure takes either one or two arguments;
    // both paths check only that the first argument is a Symbol.
    case 3: 
      if (arg1 instanceof Symbol)
      {
        $ctx.value1 = arg1;
        $ctx.proc = $this;
        $ctx.pc = 1;
        return 0;
      }
      return -786431;
    case 11: 
      $ctx.value1 = arg1;
      $ctx.proc = $this;
      $ctx.pc = 1;
      return 0;
    }
    // Selectors with no one-argument case here are left to the ModuleBody version.
    return super.match1($this, arg1, $ctx);
  }
  
  /**
   * Accepts two-argument calls, storing them in value1 and value2 with pc set to 2. Only selectors
   * 2, 3 and 6 check a type, and only for the first argument, since the second reaches its method
   * as a plain Object.
   */
  public int match2(ModuleMethod $this, Object arg1, Object arg2, CallContext $ctx)
  {
    switch ($this.selector)
    {
    case 9: 
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    case 7: 
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    case 6: 
      // The check runs before any context field is written, so a rejected call leaves value1 and
      // value2 as they were.
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    case 14: 
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    case 2: 
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    case 3: 
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.proc = $this;
      $ctx.pc = 2;
      return 0;
    }
    return super.match2($this, arg1, arg2, $ctx);
  }
  
  /**
   * Accepts four-argument calls. Selector 8 passes all four on unchecked, while selector 13 checks
   * each position in turn against the type that apply4 casts it to for dispatchEvent.
   */
  public int match4(ModuleMethod $this, Object arg1, Object arg2, Object arg3, Object arg4, CallContext $ctx)
  {
    switch ($this.selector)
    {
    case 8: 
      $ctx.value1 = arg1;
      $ctx.value2 = arg2;
      $ctx.value3 = arg3;
      $ctx.value4 = arg4;
      $ctx.proc = $this;
      $ctx.pc = 4;
      return 0;
    case 13: 
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      $ctx.value1 = arg1;
      // value1 is already stored if a later check fails, so a non-zero return can leave the
      // context partly filled. Only a return of 0 means the fields hold a complete call.
      if (!(arg2 instanceof String)) {
        // The codes step by one per position: -786430 marks argument 2, -786429 argument 3 and
        // -786428 argument 4.
        return -786430;
      }
      $ctx.value2 = arg2;
      if (!(arg3 instanceof String)) {
        return -786429;
      }
      $ctx.value3 = arg3;
      // The event arguments must arrive already packed into a Java Object[], not as separate
      // values.
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      $ctx.value4 = arg4;
      $ctx.proc = $this;
      $ctx.pc = 4;
      return 0;
    }
    return super.match4($this, arg1, arg2, arg3, arg4, $ctx);
  }
  
  /**
   * Zero-argument calls need no checks. Each selector from 15 through 54 records only the
   * procedure and pc 0, and apply0 decides what runs.
   */
  public int match0(ModuleMethod $this, CallContext $ctx)
  {
    switch ($this.selector)
    {
    case 15: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 16: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 17: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 18: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 19: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 20: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 21: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 22: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 23: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 24: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 25: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 26: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 27: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 28: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 29: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 30: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 31: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 32: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 33: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 34: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 35: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 36: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 37: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 38: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 39: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 40: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 41: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 42: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 43: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 44: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 45: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 46: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 47: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 48: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 49: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 50: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 51: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 52: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 53: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    case 54: 
      $ctx.proc = $this;
      $ctx.pc = 0;
      return 0;
    }
    return super.match0($this, $ctx);
  }
  
  /**
   * Runs the one-argument procedure that match1 accepted. Procedures with no useful result return
   * Values.empty, the empty multiple value, rather than null.
   */
  public Object apply1(ModuleMethod $this, Object arg1) throws Throwable
  {
    Symbol sym;
    switch ($this.selector)
    {
    case 1: 
      $main.androidLogForm(arg1);
      return Values.empty;
    case 10: 
      $main.addToFormDoAfterCreation(arg1);
      return Values.empty;
    case 5: 
      try
      {
        sym = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        // A failed cast becomes a WrongType that names the procedure as
        // is-bound-in-form-environment and the bad argument as number 1. The error is then
        // reported in the form's own terms rather than as a Java cast failure.
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
      }
      // The Java boolean is boxed to the shared Boolean.TRUE or Boolean.FALSE so the caller
      // receives an Object.
      return $main.isBoundInFormEnvironment(sym) ? Boolean.TRUE : Boolean.FALSE;
    case 3: 
      try
      {
        sym = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      // This is the one-argument lookup; the two-argument form of selector 3 is in apply2.
      return $main.lookupInFormEnvironment(sym);
    case 11: 
      $main.sendError(arg1);
      return Values.empty;
    case 12: 
      $main.processException(arg1);
      return Values.empty;
    }
    return super.apply1($this, arg1);
  }
  
  /**
   * Runs the two-argument procedure that match2 accepted. The Symbol casts here still guard calls
   * made without a prior match, turning a bad first argument into a WrongType.
   */
  public Object apply2(ModuleMethod $this, Object arg1, Object arg2) throws Throwable
  {
    Symbol sym;
    switch ($this.selector)
    {
    case 9: 
      $main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 7: 
      $main.addToEvents(arg1, arg2);
      return Values.empty;
    case 6: 
      try
      {
        sym = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      $main.addToGlobalVarEnvironment(sym, arg2);
      return Values.empty;
    case 14: 
      // The result of lookupHandler is returned as is, as lookupInFormEnvironment's is in case 3;
      // the other cases return Values.empty.
      return $main.lookupHandler(arg1, arg2);
    case 2: 
      try
      {
        sym = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      $main.addToFormEnvironment(sym, arg2);
      return Values.empty;
    case 3: 
      try
      {
        sym = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      // Same selector as the one-argument lookup in apply1, but this calls the overload that also
      // takes arg2.
      return $main.lookupInFormEnvironment(sym, arg2);
    }
    return super.apply2($this, arg1, arg2);
  }
  
  /**
   * Runs four-argument procedures. Each dispatchEvent argument is cast in its own try block, so
   * the WrongType reports the exact position, 1 to 4, that failed.
   */
  public Object apply4(ModuleMethod $this, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    Component component;
    String componentName;
    String eventName;
    Object[] args;
    switch ($this.selector)
    {
    case 8: 
      // addToComponents receives all four values without a cast, matching the unchecked selector 8
      // in match4.
      $main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 13: 
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // The boolean from dispatchEvent is boxed the same way as in apply1.
      return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }
    return super.apply4($this, arg1, arg2, arg3, arg4);
  }
  
  /**
   * Runs the zero-argument procedures. Most selectors call a static lambdaN on options and need no
   * instance. Selectors 16, 18, 29, 32, 35, 38, 49 and 52 call methods on $main instead.
   */
  public Object apply0(ModuleMethod $this) throws Throwable
  {
    switch ($this.selector)
    {
    case 15: 
      return options.lambda2();
    case 16: 
      // $define is the only zero-argument case that returns Values.empty; every other case here
      // returns its method's result.
      $main.$define();
      return Values.empty;
    case 17: 
      return options.lambda3();
    case 18: 
      return $main.options$Initialize();
    case 19: 
      return options.lambda4();
    case 20: 
      return options.lambda5();
    case 21: 
      return options.lambda6();
    case 22: 
      return options.lambda7();
    case 23: 
      return options.lambda8();
    case 24: 
      return options.lambda9();
    case 25: 
      return options.lambda10();
    case 26: 
      return options.lambda11();
    case 27: 
      return options.lambda12();
    case 28: 
      return options.lambda13();
    case 29: 
      // Click handlers use this same selector path, so a handler such as this one also needs its
      // selector, 29, listed in match0, or the call is left to ModuleBody.
      return $main.wall1$Click();
    case 30: 
      return options.lambda14();
    case 31: 
      return options.lambda15();
    case 32: 
      return $main.wall2$Click();
    case 33: 
      return options.lambda16();
    case 34: 
      return options.lambda17();
    case 35: 
      return $main.wall3$Click();
    case 36: 
      return options.lambda18();
    case 37: 
      return options.lambda19();
    case 38: 
      return $main.wall4$Click();
    case 39: 
      return options.lambda20();
    case 40: 
      return options.lambda21();
    case 41: 
      return options.lambda22();
    case 42: 
      return options.lambda23();
    case 43: 
      return options.lambda24();
    case 44: 
      return options.lambda25();
    case 45: 
      return options.lambda26();
    case 46: 
      return options.lambda27();
    case 47: 
      return options.lambda28();
    case 48: 
      return options.lambda29();
    case 49: 
      return $main.pan$Click();
    case 50: 
      return options.lambda30();
    case 51: 
      return options.lambda31();
    case 52: 
      return $main.uzi$Click();
    case 53: 
      return options.lambda32();
    case 54: 
      return options.lambda33();
    }
    // Selectors outside 15 to 54 go to the ModuleBody version.
    return super.apply0($this);
  }
}
