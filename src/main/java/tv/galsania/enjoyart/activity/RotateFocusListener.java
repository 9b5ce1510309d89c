/*
 * Spins a category tab's ring while the tab has focus and records which child of activity.typeList
 * is focused. Each tab's animator is made once and cached in the ring view's tag, so refocusing
 * restarts the same animator instead of stacking new ones.
 */
package tv.galsania.enjoyart.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

final
class RotateFocusListener implements View.OnFocusChangeListener
{
    final MainActivity activity;

    RotateFocusListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        FilterViewHolder holder = (FilterViewHolder) view.getTag();
        view.setSelected(hasFocus);
        if (hasFocus)
        {
            activity.focusIndex = activity.typeList.indexOfChild(view);
            ObjectAnimator animator = (ObjectAnimator)holder.rotatingView.getTag();
            if (animator == null) {
                // One full turn every 3000 ms at constant speed, repeating without end until focus
                // leaves.
                animator = ObjectAnimator.ofFloat(holder.rotatingView, "rotation", new float[]{0, 360});
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(3000);
                holder.rotatingView.setTag(animator);
            }
            animator.start();
        } else {
            ObjectAnimator animator = (ObjectAnimator)holder.rotatingView.getTag();
            if (animator != null) {
                // Cancelling stops the ring mid-turn, so its rotation is reset to 0 to leave it
                // upright.
                animator.cancel();
                holder.rotatingView.setRotation(0);
            }
        }
    }
}
