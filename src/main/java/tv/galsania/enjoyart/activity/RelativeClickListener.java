/*
 * Opens DetailActivity for the clicked related video, passing its id and the current play list
 * when one exists. It then reports the view with the FromRelative source.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.view.View;

import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.struct.impl.StructDetail;

final class RelativeClickListener implements View.OnClickListener {
	final RelativeViewHolder holder;

	RelativeClickListener(RelativeViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		StructDetail.StructBean.RelativeBean bean = holder.activity.detail.mBean.relative
				.get(holder.getPosition());
		Intent intent = new Intent(holder.activity, DetailActivity.class);
		// With SINGLE_TOP, a DetailActivity already on top receives this intent instead of a new
		// copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("id", bean.id);
		if (holder.activity.playList != null) {
			intent.putExtra("list", holder.activity.playList);
		}
		holder.activity.startActivity(intent);

		// Report
		VideoDetailReporter.reportVideoDetail(holder.activity, bean.id,
				bean.video_name, PlaySource.FromRelative);
	}
}
