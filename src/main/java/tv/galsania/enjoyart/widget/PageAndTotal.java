/*
 * Page indicator bar that inflates two text views from the same layout: the current page, followed
 * by the total in its own color. Both start at "0", and setPage updates both.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.galsania.enjoyart.R;

/**
 * 分页导航条
 */
public class PageAndTotal extends LinearLayout {

    private TextView pageText;
    private TextView totalText;

    public PageAndTotal(Context context) {
        super(context);
        setupViews();
    }

    public PageAndTotal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public PageAndTotal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Each constructor calls this once, so the two children are added once per instance.
     */
    private void setupViews() {
        setBackgroundResource(R.drawable.sencond_stand_bottom);
        LayoutInflater inflator = LayoutInflater.from(getContext());
        // attachToRoot is false, so the inflated view is returned without a parent and the addView
        // calls below place it.
        pageText = (TextView) inflator.inflate(R.layout.text_page, this, false);
        totalText = (TextView) inflator.inflate(R.layout.text_page, this, false);
        totalText.setTextColor(getResources().getColor(R.color.second_stand_page_total));
        pageText.setText("0");
        totalText.setText("0");
        addView(pageText);
        addView(totalText);
    }

    public final void setPage(int page, int total) {
        // page is zero-based and is shown one-based, so setPage(0, 5) shows 1 and 5.
        pageText.setText(String.valueOf(page + 1));
        totalText.setText(String.valueOf(total));
    }
}
