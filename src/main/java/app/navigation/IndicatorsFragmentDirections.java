/*
 * Static factory, with a private constructor, for the indicators-to-webview action; each call
 * returns a new action for callers to fill.
 */
package app.navigation;

/**
 * Navigation directions from this screen: the action that it starts.
 */
public class IndicatorsFragmentDirections {
  private IndicatorsFragmentDirections() {
  }

  public static ActionNavIndicatorsToNavLytWebview actionNavIndicatorsToNavLytWebview() {
    return new ActionNavIndicatorsToNavLytWebview();
  }
}
