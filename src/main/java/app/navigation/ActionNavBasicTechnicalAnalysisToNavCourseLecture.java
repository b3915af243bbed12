/*
 * Packs linkPos, courseType and courseTitle for one navigation action into a course lecture
 * destination. The public arguments map is the only state: callers fill it, getArguments turns it
 * into a Bundle with 0, 0 and "" for missing keys, and getActionId gives the action resource id.
 * Equality, hashing and the string form are derived from the same map plus the action id.
 */
package app.navigation;

import android.os.Bundle;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavBasicTechnicalAnalysisToNavCourseLecture implements NavDirections {
  /**
   * Shared by every method; keys are the argument names, and values are cast back to Integer or
   * String on each read.
   */
  public final HashMap arguments = new HashMap();

  // The directions argument is not used; it only marks the creating directions class.
  public ActionNavBasicTechnicalAnalysisToNavCourseLecture(
      BasicTechnicalAnalysisFragmentDirections directions) {

  }

  /**
   * An empty arguments map means getArguments() produces 0, 0 and "".
   */
  public ActionNavBasicTechnicalAnalysisToNavCourseLecture() {

  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // Built fresh on each call, so later puts into arguments show up in the next Bundle but not in
    // one already returned.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("linkPos")) {
      int linkPos = (int) this.arguments.get("linkPos");
      __outBundle.putInt("linkPos", linkPos);
    } else {
      __outBundle.putInt("linkPos", 0);
    }
    if (arguments.containsKey("courseType")) {
      int courseType = (int) this.arguments.get("courseType");
      __outBundle.putInt("courseType", courseType);
    } else {
      __outBundle.putInt("courseType", 0);
    }
    if (arguments.containsKey("courseTitle")) {
      String courseTitle = (String) this.arguments.get("courseTitle");
      __outBundle.putString("courseTitle", courseTitle);
    } else {
      __outBundle.putString("courseTitle", "");
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_basic_technical_analysis_to_nav_course_lecture;
  }

  /**
   * Returns null when courseTitle is absent; getCourseType and getLinkPos instead throw
   * NullPointerException, because a missing key unboxes null to int.
   */
  @SuppressWarnings("unchecked")
  public String getCourseTitle() {
    return (String) arguments.get("courseTitle");
  }

  @SuppressWarnings("unchecked")
  public int getCourseType() {
    return (int) arguments.get("courseType");
  }

  @SuppressWarnings("unchecked")
  public int getLinkPos() {
    return (int) arguments.get("linkPos");
  }

  /**
   * Key presence is compared before each value, so an instance with courseTitle put as null
   * differs from one with no courseTitle key.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNavBasicTechnicalAnalysisToNavCourseLecture.class != object.getClass()) {
        return false;
    }
    ActionNavBasicTechnicalAnalysisToNavCourseLecture that = (ActionNavBasicTechnicalAnalysisToNavCourseLecture) object;
    if (arguments.containsKey("linkPos") != that.arguments.containsKey("linkPos")) {
      return false;
    }
    if (getLinkPos() != that.getLinkPos()) {
      return false;
    }
    if (arguments.containsKey("courseType") != that.arguments.containsKey("courseType")) {
      return false;
    }
    if (getCourseType() != that.getCourseType()) {
      return false;
    }
    if (arguments.containsKey("courseTitle") != that.arguments.containsKey("courseTitle")) {
      return false;
    }
    if (getCourseTitle() != null ? !getCourseTitle().equals(that.getCourseTitle()) : that.getCourseTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: linkPos 1, courseType 0 and a null title give 32, then 992, then 30752, then 30752
    // times 31 plus the action id, which makes the hash depend on the action as well.
    int result = 1;
    result = 31 * result + getLinkPos();
    result = 31 * result + getCourseType();
    result = 31 * result + (getCourseTitle() != null ? getCourseTitle().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBasicTechnicalAnalysisToNavCourseLecture(actionId=" + getActionId() + "){"
        + "linkPos=" + getLinkPos()
        + ", courseType=" + getCourseType()
        + ", courseTitle=" + getCourseTitle()
        + "}";
  }
}
