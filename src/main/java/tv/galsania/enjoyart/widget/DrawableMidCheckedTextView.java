/*
 * Checkable text view that shifts its whole drawing when it has a left compound drawable. The
 * icon, its padding and the text then sit centered across the view's width, and without a left
 * drawable it draws normally.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 居中左边带有Icon的TextView
 */
public class DrawableMidCheckedTextView extends CheckedTextView {

    public DrawableMidCheckedTextView(Context context) {
        super(context);
    }

    public DrawableMidCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableMidCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // Measures the full text as a single line with the view's current paint.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float content = textWidth + drawablePadding + drawableWidth;
                // The offset is half the spare width. Width 300, text 100, padding 10 and icon 40
                // give content 150 and a shift of 75, and content wider than the view makes the
                // shift negative.
                canvas.translate((getWidth() - content) / 2f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
