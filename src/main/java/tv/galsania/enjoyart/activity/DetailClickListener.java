/*
 * Handles clicks on DetailActivity's play and favourite buttons. Play builds a PlayPart list with
 * the current video first, opens PlayerActivity with it and reports "PlayVideoStart". Favourite
 * uses the button's checked state to choose between saving to FavouriteDao and removing from it,
 * then flips that state.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.favourite.FavouriteDao;
import tv.galsania.enjoyart.data.history.HistoryInfo;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.player.PlayerActivity;

final class DetailClickListener implements View.OnClickListener {
	final DetailActivity activity;

	DetailClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.playView) {
			// play
			int index = -1;
			ArrayList<PlayPart> list = new ArrayList<PlayPart>();
			if (activity.playList != null) {
				// Works on a copy, so reordering changes only the list sent to the player, not
				// activity.playList.
				list.addAll(activity.playList);
				for (int i = 0; i < activity.playList.size(); i++) {
					PlayPart part = activity.playList.get(i);
					if (part.tvid.equals(activity.videoId)) {
						index = i;
						break;
					}
				}
				// If found, the match moves to the front: [A,B,C] with videoId B becomes [B,A,C].
				// If missing, a new part for the video is put first: [X,A,B,C].
				if (index != -1) {
					PlayPart part = list.remove(index);
					list.add(0, part);
				} else {
					PlayPart part = new PlayPart();
					part.tvid = activity.videoId;
					part.title = activity.detail.mBean.info.name;
					list.add(0, part);
				}
			} else {
				// With no play list, the player gets a single part for this video.
				PlayPart part = new PlayPart();
				part.tvid = activity.videoId;
				part.title = activity.detail.mBean.info.name;
				list.add(part);
			}

			Intent intent = new Intent(activity, PlayerActivity.class);
			intent.putExtra("list", list);
			activity.startActivity(intent);
			
			// Report PlayVideo
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tvid", activity.videoId);
			map.put("title", activity.detail.mBean.info.name);
			MobclickAgent.onEvent(activity, "PlayVideoStart", map);
		} else if (v == activity.favouriteView) {
			// Unchecked means not yet a favourite, so this click adds it.
			if (!activity.favouriteView.isChecked()) {
				activity.favouriteView.setChecked(true);
				activity.favouriteView.setText(R.string.button_cancel_favorite);

				FavouriteDao dao = FavouriteDao.getInstance(activity);
				// The entry stores the video id, name and picture, stamped with the current time
				// in milliseconds.
				HistoryInfo history = new HistoryInfo(activity.videoId,
						activity.detail.mBean.info.name, "", "",
						activity.detail.mBean.info.picture,
						System.currentTimeMillis());
				dao.save(history);
				Toast.makeText(activity, R.string.favorite_success,
						Toast.LENGTH_SHORT).show();
				
				// Report
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tvid", activity.videoId);
				map.put("title", activity.detail.mBean.info.name);
				MobclickAgent.onEvent(activity, "AddFavourite", map);
			} else {
				activity.favouriteView.setChecked(false);
				activity.favouriteView.setText(R.string.button_favorite);

				FavouriteDao dao = FavouriteDao.getInstance(activity);
				// Removes by the same video id that the add branch passes first to HistoryInfo.
				dao.removeByParentId(activity.videoId);
				Toast.makeText(activity, R.string.cancel_favorite_success,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
