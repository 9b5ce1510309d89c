/*
 * Handles clicks on the main screen's category tabs and finds the holder through the clicked
 * view's tag. Tab 0 launches a separate installed package, or shows UpdateDialog when that
 * package's data directory is absent. Every other tab opens FilterActivity for
 * typesStruct.mBeans[position - 1]. Both paths log an analytics event.
 */
package tv.galsania.enjoyart.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import tv.galsania.enjoyart.dialog.UpdateDialog;
import tv.galsania.enjoyart.struct.impl.StructTypes;

final
class MainTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        FilterViewHolder holder = (FilterViewHolder) view.getTag();
        int position = holder.getPosition();
        if (position == 0)
        {
            Context context = activity;
            // open the art app if it is installed, otherwise show a dialog
            if (new File("/data/data/" + "tv.galsania.edu.art").exists())
            {
                // The launch intent comes from the package manager for the same package name whose
                // directory was just checked.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("tv.galsania.edu.art"));
            } else
            {
                new UpdateDialog(context).show();
            }
            MobclickAgent.onEvent(activity, "ClickArt");
        } else
        {
            Intent intent = new Intent(activity, FilterActivity.class);
            // The index is offset by one for the art tab, matching FilterRecyclerAdapter's layout.
            StructTypes.ItemBean bean = activity.typesStruct.mBeans[position - 1];
            intent.putExtra("type", bean.id);
            intent.putExtra("title", bean.name);
            activity.startActivity(intent);
            HashMap<String, String> map = new HashMap<>();
            map.put("typeid", bean.id);
            map.put("typename", bean.name);
            // has_new is sent as the string "true" or "false" because the event map holds only
            // strings.
            map.put("hasNew", bean.has_new ? "true" : "false");
            MobclickAgent.onEvent(activity, "ClickType", map);
        }
    }
}
