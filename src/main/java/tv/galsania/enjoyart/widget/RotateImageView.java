/*
 * Image view that spins continuously around its center, one linear turn every 3000 ms repeated
 * forever, while it is attached and visible. The attach, detach and visibility callbacks start and
 * stop the rotation, and a single animation object is kept and reset rather than rebuilt.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
    private LinearInterpolator interpolator;
    private Animation rotateAnimation;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startRotation() {
        // Checks only this view's own visibility, so a call from onVisibilityChanged after an
        // ancestor becomes visible does nothing while this view itself is hidden.
        if (getVisibility() == VISIBLE) {
            if (interpolator == null) {
                interpolator = new LinearInterpolator();
            }
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // Restarting reuses the same animation from its beginning. A second start for one
                // change, as when setVisibility and onVisibilityChanged both run, just begins the
                // turn again.
                rotateAnimation.reset();
            }
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setInterpolator(interpolator);
            startAnimation(rotateAnimation);
            postInvalidate();
        }
    }

    private void stopRotation() {
        clearAnimation();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the superclass call clears the animation while the view is still
        // attached.
        stopRotation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            stopRotation();
        } else {
            startRotation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Unchanged visibility is ignored, so setting VISIBLE again does not restart a running
        // turn.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                stopRotation();
            } else {
                startRotation();
            }
        }
    }

}
