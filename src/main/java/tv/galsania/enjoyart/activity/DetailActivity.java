/*
 * Detail screen for one video. The intent's id and optional play list select a StructDetail, and
 * its result fills the header, the horizontal related list and the favourite toggle. onNewIntent
 * reruns loadIntent on the same activity, so one StructDetail instance is pointed at each new id
 * rather than recreated.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.favourite.FavouriteDao;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructDetail;
import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.core.LoadingStateConfigurator;
import tv.galsania.enjoyart.core.ViewUtils;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

public class DetailActivity extends BaseActivity {

    RecyclerView relatedList;
    private RelativeAdapter relatedAdapter;

    protected SimpleViewWithLoadingState loadingView;

    private View headerView, container;

    private ImageView poster;
    private TextView titleView, sceneView, durationView, scoreView;

    TextView playView;
    CheckedTextView favouriteView;

    StructDetail detail;

    String videoId;
    /**
     * Play parts passed by the caller under the list extra; null when that extra is absent.
     */
    ArrayList<PlayPart> playList;

    private View.OnClickListener clickListener = new DetailClickListener(this);

    private OnResultListener detailListener = new DetailResultListener(this);

    private View.OnFocusChangeListener focusListener = new DetailFocusListener(this);

    final void refreshView() {
        // Unlike the paged lists, an error always shows the error screen, since there is no
        // partial data to keep.
        if(detail.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.INVISIBLE);
            detail.request();
        } else if(detail.isError()) {
            loadingView.showError();
        } else if(detail.isNew()) {
            loadingView.showNormal();
            loadingView.getDataView().setVisibility(View.VISIBLE);

            titleView.setText(detail.mBean.info.name);

            ImageLoaderHelper.displayImage(poster, detail.mBean.info.picture, null);
            // Only the first key of scene_to_id is shown; with an empty map the scene view keeps
            // its previous text.
            final Iterator<String> itor = detail.mBean.scene_to_id.keySet().iterator();
            if(itor.hasNext())
                sceneView.setText(itor.next());
            durationView.setText(detail.mBean.info.duration);
            scoreView.setText(detail.mBean.info.score);

            relatedAdapter.notifyDataSetChanged();

            // Moves D-pad focus to the play button once the content is visible.
            playView.requestFocus();

            // The favourite toggle's checked state and label follow FavouriteDao's record for
            // videoId.
            if(FavouriteDao.getInstance(this).exists(videoId)) {
                favouriteView.setChecked(true);
                favouriteView.setText(R.string.liked);
            } else {
                favouriteView.setChecked(false);
                favouriteView.setText(R.string.like);
            }
        }
    }

    private void loadIntent(Intent intent) {
        videoId = intent.getStringExtra("id");
        // Unchecked cast of the serializable extra.
        playList = (ArrayList<PlayPart>) intent.getSerializableExtra("list");
        detail.setId(videoId);
        // The struct is reset after its id changes, and refreshView then issues a request if the
        // struct reports itself lazy.
        detail.reset();
        refreshView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        loadingView = (SimpleViewWithLoadingState)findViewById(R.id.state);
        headerView = findViewById(R.id.aha);
        container = findViewById(R.id.container);
        poster = (ImageView)findViewById(R.id.poster);
        titleView = (TextView)findViewById(R.id.title);
        sceneView = (TextView)findViewById(R.id.scene);
        durationView = (TextView)findViewById(R.id.duration);
        scoreView = (TextView)findViewById(R.id.score);
        playView = (TextView)findViewById(R.id.play);
        favouriteView = (CheckedTextView)findViewById(R.id.favourite);
        relatedList = (RecyclerView)findViewById(R.id.list);

        // A TextView runs a marquee only while selected or focused; selecting it lets a
        // marquee-ellipsized title scroll without focus.
        titleView.setSelected(true);
        LoadingStateConfigurator.applyStateViews(loadingView);
        ViewUtils.applyBackground(container, R.drawable.global_bg);

        // Related items scroll in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager();
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedList.setLayoutManager(manager);
        relatedAdapter = new RelativeAdapter(this);
        relatedList.setAdapter(relatedAdapter);
        relatedList.setOnFocusChangeListener(focusListener);

        playView.setOnClickListener(clickListener);
        favouriteView.setOnClickListener(clickListener);

        // The struct and its listener must exist before loadIntent, which sets the id and
        // refreshes.
        detail = new StructDetail();
        detail.addOnResultListener(detailListener);

        loadIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        detail.removeOnResultListener(detailListener);
        super.onDestroy();

        ViewUtils.releaseBackground(headerView);
        ViewUtils.releaseBackground(container);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
    }
}
