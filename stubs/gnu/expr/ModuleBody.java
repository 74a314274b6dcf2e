// Stand-in for Kawa's gnu.expr.ModuleBody: what a frame's matchN and applyN fall back on.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody
{
  /** The code of a call with the wrong number of arguments. */
  static final int WRONG_COUNT = -983040;

  public int match0(ModuleMethod proc, CallContext ctx) { return WRONG_COUNT; }
  public int match1(ModuleMethod proc, Object a1, CallContext ctx) { return WRONG_COUNT; }
  public int match2(ModuleMethod proc, Object a1, Object a2, CallContext ctx) { return WRONG_COUNT; }
  public int match4(ModuleMethod proc, Object a1, Object a2, Object a3, Object a4, CallContext ctx) { return WRONG_COUNT; }

  public Object apply0(ModuleMethod proc) throws Throwable { throw new IllegalStateException(); }
  public Object apply1(ModuleMethod proc, Object a1) throws Throwable { throw new IllegalStateException(); }
  public Object apply2(ModuleMethod proc, Object a1, Object a2) throws Throwable { throw new IllegalStateException(); }
  public Object apply4(ModuleMethod proc, Object a1, Object a2, Object a3, Object a4) throws Throwable { throw new IllegalStateException(); }
}
