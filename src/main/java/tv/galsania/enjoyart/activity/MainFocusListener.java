/*
 * Passes focus from the type list down to one of its children when the list itself gains focus,
 * using the remembered slot in focusIndex or 0 if none is set.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;

final class MainFocusListener implements View.OnFocusChangeListener {
  private final MainActivity activity;

  MainFocusListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      if (activity.focusIndex == -1) {
        activity.focusIndex = 0;
      }
      // Falls back to the first child when the saved slot is beyond the visible children: with
      // focusIndex 7 and 5 children, child 0 gets focus. With no children nothing happens.
      if (activity.focusIndex < activity.typeList.getChildCount()) {
        activity.typeList.getChildAt(activity.focusIndex).requestFocus();
      } else if (activity.typeList.getChildCount() > 0) {
        activity.typeList.getChildAt(0).requestFocus();
      }
    }
  }
}
