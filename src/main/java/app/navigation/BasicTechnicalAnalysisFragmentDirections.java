/*
 * Static factory, with a private constructor, for the technical-analysis-to-CourseLecture action;
 * each call returns a new action whose arguments the click listener then fills.
 */
package app.navigation;

/**
 * Navigation directions from this screen: the action that it starts.
 */
public class BasicTechnicalAnalysisFragmentDirections {
  private BasicTechnicalAnalysisFragmentDirections() {
  }

  public static ActionNavBasicTechnicalAnalysisToNavCourseLecture actionNavBasicTechnicalAnalysisToNavCourseLecture() {
    return new ActionNavBasicTechnicalAnalysisToNavCourseLecture();
  }
}
