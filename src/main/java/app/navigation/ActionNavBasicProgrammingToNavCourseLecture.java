/*
 * Holds the arguments for a navigation action from another screen to a course lecture destination:
 * an int linkPos, an int courseType and a String courseTitle. Values go into the public arguments
 * map before the object is handed to navigation, which reads getActionId and the Bundle from
 * getArguments. Absent keys become 0 or "" only in that Bundle; the other readers expect them
 * present.
 */
package app.navigation;

import android.os.Bundle;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavBasicProgrammingToNavCourseLecture implements NavDirections {
  public final HashMap arguments = new HashMap();

  // The directions argument is not used; it only marks the creating directions class.
  public ActionNavBasicProgrammingToNavCourseLecture(BasicProgrammingFragmentDirections directions) {

  }

  /**
   * Starts with no arguments; getArguments() then yields 0, 0 and "".
   */
  public ActionNavBasicProgrammingToNavCourseLecture() {

  }

  /**
   * Copies each key when present and otherwise writes its default, so the destination always
   * receives linkPos, courseType and courseTitle.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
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
    // Generated resource id of this action in the navigation graph; it also feeds hashCode and
    // toString.
    return R.id.action_nav_basic_programming_to_nav_course_lecture;
  }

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
   * Two instances match only if they share the class, have the same keys present and hold equal
   * values. Presence is checked before each value, and reading the int values needs those keys
   * put.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNavBasicProgrammingToNavCourseLecture.class != object.getClass()) {
        return false;
    }
    ActionNavBasicProgrammingToNavCourseLecture that = (ActionNavBasicProgrammingToNavCourseLecture) object;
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
    // Null-safe title comparison: two null titles are equal, and a null title against a non-null
    // one is not.
    if (getCourseTitle() != null ? !getCourseTitle().equals(that.getCourseTitle()) : that.getCourseTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getLinkPos();
    result = 31 * result + getCourseType();
    result = 31 * result + (getCourseTitle() != null ? getCourseTitle().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  /**
   * Reads all three getters, so it throws NullPointerException unless linkPos and courseType are
   * put.
   */
  @Override
  public String toString() {
    return "ActionNavBasicProgrammingToNavCourseLecture(actionId=" + getActionId() + "){"
        + "linkPos=" + getLinkPos()
        + ", courseType=" + getCourseType()
        + ", courseTitle=" + getCourseTitle()
        + "}";
  }
}
