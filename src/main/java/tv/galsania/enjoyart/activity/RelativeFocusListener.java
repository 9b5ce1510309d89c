/*
 * Marks a related item as selected while it has focus, and animates it to 105% size on gaining
 * focus and back to 100% on losing it.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;

final class RelativeFocusListener implements View.OnFocusChangeListener {
	final RelativeViewHolder holder;

	RelativeFocusListener(RelativeViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		if (hasFocus) {
			v.animate().scaleX(1.05f).scaleY(1.05f).start();
		} else {
			v.animate().scaleX(1f).scaleY(1f).start();
		}
	}
}
