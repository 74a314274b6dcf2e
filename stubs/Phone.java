// Stand-in for the phone that hosts an App Inventor screen: opens it, taps its buttons, prints it.
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import gnu.mapping.Symbol;

public class Phone
{
  public static void main(String[] args) throws Exception
  {
    Form screen = (Form) Class.forName(args[0]).getConstructor().newInstance();
    screen.onCreate();
    System.out.println(screen);
    for (int i = 1; i < args.length; i++)
    {
      Object button = screen.lookupInFormEnvironment(Symbol.valueOf(args[i]));
      if (button instanceof Button)
      {
        ((Button) button).Click();
        System.out.println("\n-- tapped " + args[i] + "\n" + screen);
      }
      else
        System.out.println("\n-- the screen has no button " + args[i]);
    }
  }
}
