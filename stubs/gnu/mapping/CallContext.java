// Stand-in for Kawa's gnu.mapping.CallContext: where a matchN method leaves a call's arguments.
package gnu.mapping;

public class CallContext
{
  public Object value1, value2, value3, value4, proc;
  public int pc;
}
