package tv.galsania.enjoyart.activity;

final class MainSpanSizeLookup extends android.support.v7.widget.v {
  private final MainActivity activity;

  MainSpanSizeLookup(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int a(int arg0) {
    // The first grid item spans both columns; every other item takes one.
    return arg0 == 0 ? 2 : 1;
  }
}
