/*
 * Lays out the home grid so item 0 takes both spans as a full-width row and every other item takes
 * one span.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.GridLayoutManager;

final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  private final MainActivity activity;

  MainSpanSizeLookup(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int getSpanSize(int position) {
    return position == 0 ? 2 : 1;
  }
}
