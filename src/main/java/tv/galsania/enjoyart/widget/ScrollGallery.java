/*
 * ScrollViewPager whose handleKeyEvent returns false for every event, so it consumes no keys
 * itself. HomeRecyclerView checks for this type during horizontal focus search.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.scrollviewpager.ScrollViewPager;

public class ScrollGallery extends ScrollViewPager {

    public ScrollGallery(Context context) {
        super(context);
    }

    public ScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不处理按键事件
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        return false;
    }
}
