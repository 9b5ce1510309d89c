/*
 * Centers the same way as DrawableMidCheckedTextView and is built on CheckedTextView. A left
 * compound drawable causes the canvas to be shifted so that the icon, its padding and the text are
 * centered horizontally before the normal draw.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class DrawableMidTextView extends CheckedTextView {

    public DrawableMidTextView(Context context) {
        super(context);
    }

    public DrawableMidTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableMidTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left drawable.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float content = textWidth + drawablePadding + drawableWidth;
                // Example: width 200, text 80, padding 8 and icon 32 give content 120 and a shift
                // of 40 pixels.
                canvas.translate((getWidth() - content) / 2f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
