/*
 * When the watched view gains focus, moves focus to the first related-video item if the list has
 * any children.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;

final class DetailFocusListener implements View.OnFocusChangeListener {
	final DetailActivity activity;

	DetailFocusListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && activity.relatedList.getChildCount() > 0)
			activity.relatedList.getChildAt(0).requestFocus();
	}
}
