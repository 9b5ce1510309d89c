/*
 * Redraws the album screen whenever a request it listens to finishes. It calls
 * AlbumActivity.refreshView on success and on error alike, so the view reflects the latest status
 * either way.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class AlbumActivityListener extends OnResultListener {
  private final AlbumActivity activity;

  AlbumActivityListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(StatusHolder holder) {
    activity.refreshView();
  }

  @Override
  public final void onError(StatusHolder holder) {
    activity.refreshView();
  }
}
