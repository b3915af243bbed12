/*
 * Carries two int arguments, linkPos and arrayURL, for a navigation action toward a web view
 * destination. Callers fill the public arguments map, and getArguments reads it, substituting 0
 * for any missing key. getActionId returns the action's resource id. Everything else reads the map
 * without defaults.
 */
package app.navigation;

import android.os.Bundle;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavIndicatorsToNavLytWebview implements NavDirections {
  /**
   * Keyed by argument name with Integer values; a value of another type throws ClassCastException
   * when read.
   */
  public final HashMap arguments = new HashMap();

  // The directions argument is not used; it only marks the creating directions class.
  public ActionNavIndicatorsToNavLytWebview(IndicatorsFragmentDirections directions) {

  }

  /**
   * With an empty map, getArguments() yields 0 for both keys.
   */
  public ActionNavIndicatorsToNavLytWebview() {

  }

  /**
   * The Bundle always carries both keys, so the destination can read them without checking
   * presence.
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
    if (arguments.containsKey("arrayURL")) {
      int arrayURL = (int) this.arguments.get("arrayURL");
      __outBundle.putInt("arrayURL", arrayURL);
    } else {
      __outBundle.putInt("arrayURL", 0);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_indicators_to_nav_lyt_webview;
  }

  @SuppressWarnings("unchecked")
  public int getArrayURL() {
    return (int) arguments.get("arrayURL");
  }

  @SuppressWarnings("unchecked")
  public int getLinkPos() {
    return (int) arguments.get("linkPos");
  }

  /**
   * Instances match when they have the same class, the same keys present and equal values;
   * reaching the value checks requires both keys to be put.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNavIndicatorsToNavLytWebview.class != object.getClass()) {
        return false;
    }
    ActionNavIndicatorsToNavLytWebview that = (ActionNavIndicatorsToNavLytWebview) object;
    if (arguments.containsKey("linkPos") != that.arguments.containsKey("linkPos")) {
      return false;
    }
    if (getLinkPos() != that.getLinkPos()) {
      return false;
    }
    if (arguments.containsKey("arrayURL") != that.arguments.containsKey("arrayURL")) {
      return false;
    }
    if (getArrayURL() != that.getArrayURL()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines linkPos, arrayURL and the action id with multiplier 31, starting from 1.
    int result = 1;
    result = 31 * result + getLinkPos();
    result = 31 * result + getArrayURL();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavIndicatorsToNavLytWebview(actionId=" + getActionId() + "){"
        + "linkPos=" + getLinkPos()
        + ", arrayURL=" + getArrayURL()
        + "}";
  }
}
