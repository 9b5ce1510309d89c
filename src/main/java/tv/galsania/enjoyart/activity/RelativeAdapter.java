/*
 * Shows up to four related videos from DetailActivity's loaded detail, each with a poster and a
 * name. Each holder attaches its own focus and click listeners.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.struct.impl.StructDetail;

final class RelativeAdapter extends RecyclerView.Adapter {
	final DetailActivity activity;

	RelativeAdapter(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		// Zero until the detail and its bean are loaded, otherwise capped at four: seven related
		// videos show 4, and two show 2.
		return activity.detail == null || activity.detail.mBean == null ? 0
				: Math.min(activity.detail.mBean.relative.size(), 4);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.detail_relative_item, viewGroup, false);
		return new RelativeViewHolder(activity, view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RelativeViewHolder viewHolder = (RelativeViewHolder) holder;
		// The position is always below getItemCount, so it lies within the related list.
		StructDetail.StructBean.RelativeBean relative = activity.detail.mBean.relative
				.get(position);
		ImageLoaderHelper.displayImage(viewHolder.poster, relative.picture, null);

		viewHolder.title.setText(relative.video_name);
	}
}
