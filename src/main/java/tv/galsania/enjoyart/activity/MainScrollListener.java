package tv.galsania.enjoyart.activity;

final class MainScrollListener extends android.support.v7.widget.ax {
  private final MainActivity activity;

  MainScrollListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(int arg0) {
  }

  @Override
  public final void a() {
    // Arrows are recomputed after each scroll because visible children change.
    activity.updateScrollArrows();
  }
}
