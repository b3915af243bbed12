/*
 * Static factory, with a private constructor, for the FIIs-to-CourseLecture action; each call
 * returns a new action for callers to fill.
 */
package app.navigation;

/**
 * Navigation directions from this screen: the action that it starts.
 */
public class BasicFiiFragmentDirections {
  private BasicFiiFragmentDirections() {
  }

  public static ActionNavBasicFiiToNavCourseLecture actionNavBasicFiiToNavCourseLecture() {
    return new ActionNavBasicFiiToNavCourseLecture();
  }
}
