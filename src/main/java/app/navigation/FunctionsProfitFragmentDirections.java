/*
 * Static factory, with a private constructor, for the Profit-functions-to-webview action; each
 * call returns a new action whose arguments the caller fills.
 */
package app.navigation;

/**
 * Navigation directions from this screen: the action that it starts.
 */
public class FunctionsProfitFragmentDirections {
  private FunctionsProfitFragmentDirections() {
  }

  public static ActionNavFunctionsProfitToNavLytWebview actionNavFunctionsProfitToNavLytWebview() {
    return new ActionNavFunctionsProfitToNavLytWebview();
  }
}
