/*
 * Refreshes list rows from messages, with arg1 holding the list position: what 10 is a progress
 * update and what 11 is a finished download. A finished download also shows a toast and drops its
 * tracking entries first.
 */
package tv.galsania.enjoyart.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.impl.StructApp;

final class AppHandler extends Handler {
	final AppActivity activity;

	AppHandler(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			StructApp.StructBean.ItemBean item = (StructApp.StructBean.ItemBean) activity.app
					.getItem(msg.arg1);
			String message = activity.getString(R.string.download_complete,
					item.app_name);
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			// Removing both map entries stops the row showing progress and lets a later click
			// queue the download again.
			Long did = (Long) activity.downloadIds.get(msg.arg1);
			activity.downloadIds.remove(msg.arg1);
			if (did != null) {
				activity.downloadTasks.remove(did);
			}
			// falls through to refresh the item
		case 10:
			// Reached by both message kinds, so the row is redrawn from the current maps.
			activity.adapter.notifyItemChanged(msg.arg1);
			break;
		}
	}
}
