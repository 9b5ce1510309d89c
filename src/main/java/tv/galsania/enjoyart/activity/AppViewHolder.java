/*
 * Adds a progress bar, a percentage label and a status icon to the paged item holder. The views
 * are looked up once by id so AppAdapter can set them on every bind.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.galsania.enjoyart.R;

final class AppViewHolder extends PagedItemViewHolder {
	final AppActivity activity;
	ProgressBar progressBar;
	TextView progressText;
	ImageView statusIcon;

	public AppViewHolder(AppActivity activity, View itemView) {
		super(activity, itemView);
		this.activity = activity;
		progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
		progressText = (TextView) itemView.findViewById(R.id.progress_text);
		statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
	}
}
