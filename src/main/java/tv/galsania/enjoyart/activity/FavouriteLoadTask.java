/*
 * Reads every favourite row from FavouriteDao on a background thread and turns each row into a
 * StructVideo. On the main thread it stores the resulting VideoList in
 * FavouriteActivity.favourites and calls onDataLoaded. The first Context argument is the one used.
 */
package tv.galsania.enjoyart.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import tv.galsania.enjoyart.data.favourite.FavouriteDao;
import tv.galsania.enjoyart.data.db.StructVideo;
import tv.galsania.enjoyart.data.db.VideoList;

final class FavouriteLoadTask extends AsyncTask<Context, Integer, Object> {
	final FavouriteActivity activity;

	FavouriteLoadTask(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Context... params) {
		FavouriteDao dao = FavouriteDao.getInstance(params[0]);
		Cursor cursor = dao.queryAll();
		VideoList videoList = new VideoList();
		ArrayList<StructVideo> videos = new ArrayList<StructVideo>();
		// moveToNext visits each row once from before the first; an empty table yields an empty
		// list, not null.
		while (cursor.moveToNext()) {
			StructVideo video = new StructVideo();
			String parentId = cursor.getString(cursor
					.getColumnIndex("parentId"));
			String parentName = cursor.getString(cursor
					.getColumnIndex("parentName"));
			String image = cursor.getString(cursor.getColumnIndex("image"));
			// Column mapping: parentId becomes the id, parentName the title, and image the image.
			video.setId(parentId);
			video.setTitle(parentName);
			video.setImage(image);
			videos.add(video);
		}
		videoList.videos = videos;
		cursor.close();
		return videoList;
	}

	@Override
	protected final void onPostExecute(Object result) {
		VideoList videoList = (VideoList) result;
		activity.favourites = videoList;
		FavouriteActivity.onDataLoaded(activity);
	}
}
