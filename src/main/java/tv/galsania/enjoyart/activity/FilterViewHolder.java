/*
 * Looks up a tab's title, icon, rotating ring and new-badge views and routes the tab's clicks and
 * focus changes to the activity's shared listeners. The holder is stored as the view's tag, which
 * is how MainTabClickListener and RotateFocusListener find it.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.galsania.enjoyart.R;

public final
class FilterViewHolder extends RecyclerView.ViewHolder
{
    final MainActivity activity;
    TextView titleView;
    ImageView imageView;
    View rotatingView;
    ImageView newBadge;

    public FilterViewHolder(MainActivity context, View view)
    {
        super(view);
        activity = context;
        // Each holder created overwrites activity.rootView, so it ends up pointing at the back
        // view of the most recently created tab.
        activity.rootView = view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.image);
        rotatingView = view.findViewById(R.id.rotating_view);
        newBadge = (ImageView) view.findViewById(R.id.indicator);

        view.setTag(this);
        view.setOnClickListener(activity.backClickListener);
        view.setOnFocusChangeListener(activity.backFocusListener);
    }
}
