/*
 * TextView whose reported focus is a flag set by setFocus rather than real input focus, which lets
 * the caller turn the marquee on and off. setFocus also sets the selected state to match.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean focused = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return focused;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
        // TextView runs a marquee while selected, so this keeps the text scrolling even when
        // another view holds real focus.
        this.setSelected(focused);
    }
}
