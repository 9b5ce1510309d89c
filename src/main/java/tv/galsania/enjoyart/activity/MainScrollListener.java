/*
 * Keeps the type list's up and down arrows in step with scrolling by recomputing them after every
 * scroll; state changes are ignored.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;

final class MainScrollListener extends RecyclerView.OnScrollListener {
  private final MainActivity activity;

  MainScrollListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollStateChanged(int newState) {
  }

  @Override
  public final void onScrolled() {
    activity.updateScrollArrows();
  }
}
