/*
 * Forwards struct results to the home screen and treats success and error the same. The types
 * struct refreshes the type list through onTypesLoaded, the home struct redraws the video grid,
 * and results from any other holder are ignored. Holders are matched by identity against
 * MainActivity's fields.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class MainResultListener extends OnResultListener {
  private final MainActivity activity;

  MainResultListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(StatusHolder holder) {
    if (holder == activity.typesStruct) {
      activity.onTypesLoaded();
    } else if (holder == activity.homeStruct) {
      activity.videoAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onError(StatusHolder holder) {
    if (holder == activity.typesStruct) {
      activity.onTypesLoaded();
    } else if (holder == activity.homeStruct) {
      activity.videoAdapter.notifyDataSetChanged();
    }
  }
}
