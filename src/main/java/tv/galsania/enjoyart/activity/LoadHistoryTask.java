/*
 * Loads every stored history entry off the main thread and hands the result to HistoryActivity.
 * doInBackground turns each cursor row into a StructVideo from its parentId, parentName and image
 * columns. onPostExecute then stores the group on the activity and triggers its redraw on the main
 * thread.
 */
package tv.galsania.enjoyart.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import tv.galsania.enjoyart.data.history.HistoryDao;
import tv.galsania.enjoyart.data.db.StructVideo;
import tv.galsania.enjoyart.data.db.VideoGroup;

final class LoadHistoryTask extends AsyncTask<Context, Void, VideoGroup> {
  private final HistoryActivity activity;

  LoadHistoryTask(HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final VideoGroup doInBackground(Context... params) {
    Context context = params[0];
    HistoryDao dao = HistoryDao.getInstance(context);
    Cursor cursor = dao.queryAll();
    VideoGroup groups = new VideoGroup();
    ArrayList<StructVideo> videos = new ArrayList<>();
    // A null cursor skips the loop, yielding a group with an empty list rather than null.
    while (cursor != null && cursor.moveToNext()) {
      StructVideo video = new StructVideo();
      String vid = cursor.getString(cursor.getColumnIndex("parentId"));
      String name = cursor.getString(cursor.getColumnIndex("parentName"));
      String image = cursor.getString(cursor.getColumnIndex("image"));

      video.setId(vid);
      video.setTitle(name);
      video.setImage(image);
      videos.add(video);
    }
    // Closing after the loop releases the database cursor once every row has been copied into a
    // StructVideo.
    if (cursor != null) {
      cursor.close();
    }
    groups.videos = videos;
    return groups;
  }

  @Override
  protected final void onPostExecute(VideoGroup result) {
    activity.videoGroup = result;
    HistoryActivity.onDataLoaded(activity);
  }
}
