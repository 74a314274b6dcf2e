// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    // numArgs is dropped here; Kawa's ModuleMethod keeps it for its argument-count checks.
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object applyN(Object... args) throws Throwable
  {
    CallContext ctx = new CallContext();
    int code;
    switch (args.length)
    {
    case 0: code = module.match0(this, ctx); break;
    case 1: code = module.match1(this, args[0], ctx); break;
    case 2: code = module.match2(this, args[0], args[1], ctx); break;
    case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
    default: code = ModuleBody.WRONG_COUNT;
    }
    if (code == ModuleBody.WRONG_COUNT)
      throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + name);
    if (code != 0)
    {
      int n = code + 786432;
      throw new WrongType(new ClassCastException(), String.valueOf(name), n, args[n - 1]);
    }
    switch (ctx.pc)
    {
    case 0: return module.apply0(this);
    case 1: return module.apply1(this, ctx.value1);
    case 2: return module.apply2(this, ctx.value1, ctx.value2);
    default: return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }
  }
}
