/*
 * Holds an int linkPos and an int arrayURL for a navigation action toward a web view destination.
 * Callers put both into the public arguments map. getArguments copies them into a Bundle, writing
 * 0 for a missing key, and getActionId identifies the action. The getters, equals, hashCode and
 * toString read the map directly, so they need both keys put.
 */
package app.navigation;

import android.os.Bundle;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavFunctionsProfitToNavLytWebview implements NavDirections {
  /**
   * Both values must be Integer, since every read casts them to int.
   */
  public final HashMap arguments = new HashMap();

  // The directions argument is not used; it only marks the creating directions class.
  public ActionNavFunctionsProfitToNavLytWebview(FunctionsProfitFragmentDirections directions) {

  }

  /**
   * With no keys put, getArguments() returns linkPos 0 and arrayURL 0.
   */
  public ActionNavFunctionsProfitToNavLytWebview() {

  }

  /**
   * Example: with arrayURL put as 5 and no linkPos, the Bundle holds linkPos 0 and arrayURL 5.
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
    return R.id.action_nav_functions_profit_to_nav_lyt_webview;
  }

  /**
   * Unboxes the stored Integer; an absent key throws NullPointerException instead of returning 0.
   */
  @SuppressWarnings("unchecked")
  public int getArrayURL() {
    return (int) arguments.get("arrayURL");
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
    if (object == null || ActionNavFunctionsProfitToNavLytWebview.class != object.getClass()) {
        return false;
    }
    ActionNavFunctionsProfitToNavLytWebview that = (ActionNavFunctionsProfitToNavLytWebview) object;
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
    // Example: linkPos 3 and arrayURL 5 give 34, then 1059, then 32829 plus the action id.
    int result = 1;
    result = 31 * result + getLinkPos();
    result = 31 * result + getArrayURL();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavFunctionsProfitToNavLytWebview(actionId=" + getActionId() + "){"
        + "linkPos=" + getLinkPos()
        + ", arrayURL=" + getArrayURL()
        + "}";
  }
}
