/*
 * Routes clicks on the home screen's four header buttons. Each button opens its screen
 * (favourites, history, search or apps) and then logs a named analytics event for that button.
 * Views are matched by identity against MainActivity's button fields, so clicks on any other view
 * are ignored.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MainClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (v == activity.favouriteButton) {
      Intent intent = new Intent(activity, FavouriteActivity.class);
      activity.startActivity(intent);
      MobclickAgent.onEvent(activity, "ClickButtonFavourite");
    } else if (v == activity.historyButton) {
      Intent intent = new Intent(activity, HistoryActivity.class);
      activity.startActivity(intent);
      MobclickAgent.onEvent(activity, "ClickButtonHistory");
    } else if (v == activity.searchButton) {
      Intent intent = new Intent(activity, SearchActivity.class);
      activity.startActivity(intent);
      MobclickAgent.onEvent(activity, "ClickButtonSearch");
    } else if (v == activity.appButton) {
      Intent intent = new Intent(activity, AppActivity.class);
      activity.startActivity(intent);
      MobclickAgent.onEvent(activity, "ClickButtonApp");
    }
  }
}
