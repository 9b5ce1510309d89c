/*
 * Hands input focus to the main screen's type list; MainActivity posts it so it runs after the
 * list's pending layout.
 */
package tv.galsania.enjoyart.activity;

final class FocusFirstItemRunnable implements Runnable {
  private final MainActivity activity;

  FocusFirstItemRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.typeList.requestFocus();
  }

}
