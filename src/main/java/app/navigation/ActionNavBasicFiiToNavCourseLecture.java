/*
 * Carries linkPos, courseType and courseTitle for one navigation action toward a course lecture
 * destination. Callers put values into the public arguments map. The Navigation library then reads
 * getActionId and getArguments, and getArguments fills 0 or "" for any absent key. The getters,
 * equals, hashCode and toString read the map with no defaults, so they need both int keys present.
 */
package app.navigation;

import android.os.Bundle;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavBasicFiiToNavCourseLecture implements NavDirections {
  /**
   * Raw map keyed by argument name; linkPos and courseType must hold Integer values and
   * courseTitle a String, or the casts on read throw ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  // The directions argument is not used; it only marks the creating directions class.
  public ActionNavBasicFiiToNavCourseLecture(BasicFiiFragmentDirections directions) {

  }

  /**
   * Leaves arguments empty, so getArguments() emits 0, 0 and "" until keys are put.
   */
  public ActionNavBasicFiiToNavCourseLecture() {

  }

  /**
   * Each output Bundle holds all three keys: with only linkPos put as 4, it carries linkPos 4,
   * courseType 0 and courseTitle "". A courseTitle put as null counts as present, so null is
   * copied.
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
    return R.id.action_nav_basic_fii_to_nav_course_lecture;
  }

  /**
   * No default here: an absent title returns null, while the int getters unbox null and throw
   * NullPointerException when their key is absent.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNavBasicFiiToNavCourseLecture.class != object.getClass()) {
        return false;
    }
    ActionNavBasicFiiToNavCourseLecture that = (ActionNavBasicFiiToNavCourseLecture) object;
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
    // Starts at 1 and folds each value with 31. Example: linkPos 2, courseType 1 and a null title
    // give 33, then 1024, then 31744, then 31744 times 31 plus the action id.
    int result = 1;
    result = 31 * result + getLinkPos();
    result = 31 * result + getCourseType();
    result = 31 * result + (getCourseTitle() != null ? getCourseTitle().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBasicFiiToNavCourseLecture(actionId=" + getActionId() + "){"
        + "linkPos=" + getLinkPos()
        + ", courseType=" + getCourseType()
        + ", courseTitle=" + getCourseTitle()
        + "}";
  }
}
