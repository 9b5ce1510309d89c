/*
 * Holds the poster and title views for a related-video row and attaches the focus and click
 * listeners once, at creation. The listeners reach the activity and current position through this
 * holder.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.galsania.enjoyart.R;

final class RelativeViewHolder extends RecyclerView.ViewHolder {
	final DetailActivity activity;
	ImageView poster;
	TextView title;

	public RelativeViewHolder(DetailActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;
		poster = (ImageView) itemView.findViewById(R.id.poster);
		title = (TextView) itemView.findViewById(R.id.title);
		itemView.setOnFocusChangeListener(new RelativeFocusListener(this));
		itemView.setOnClickListener(new RelativeClickListener(this));
	}
}
