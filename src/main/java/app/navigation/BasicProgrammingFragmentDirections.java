/*
 * Static factory, with a private constructor, for the programming-to-CourseLecture action; each
 * call returns a new action whose arguments the caller fills.
 */
package app.navigation;

/**
 * Navigation directions from this screen: the action that it starts.
 */
public class BasicProgrammingFragmentDirections {
  private BasicProgrammingFragmentDirections() {
  }

  public static ActionNavBasicProgrammingToNavCourseLecture actionNavBasicProgrammingToNavCourseLecture() {
    return new ActionNavBasicProgrammingToNavCourseLecture();
  }
}
