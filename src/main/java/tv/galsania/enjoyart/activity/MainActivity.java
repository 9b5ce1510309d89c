/*
 * Runs the home screen: a horizontal list of video types above a two-column video grid, plus
 * buttons for history, favourites, search and apps. Type and home data come from structs held by
 * the application object. One result listener refreshes the list or the grid when either finishes;
 * it is attached in onCreate and detached in onDestroy. Scrolling keeps up and down arrows in step
 * with which part of the type list is visible, and back presses go through an exit confirmation
 * dialog. A package receiver stays registered for the activity's lifetime.
 */
package tv.galsania.enjoyart.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import tv.galsania.enjoyart.MvApplication;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ViewUtils;
import tv.galsania.enjoyart.dialog.ConfirmDialog;
import tv.galsania.enjoyart.stats.UpdateChecker;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructHome;
import tv.galsania.enjoyart.struct.impl.StructTypes;

public class MainActivity extends BaseActivity {
    RecyclerView typeList;
    View rootView;
    private RecyclerView videoGrid;

    ImageView historyButton;
    ImageView favouriteButton;
    ImageView searchButton;
    ImageView appButton;
    private ImageView upArrow;
    private ImageView downArrow;

    StructTypes typesStruct;
    StructHome homeStruct;

    private FilterRecyclerAdapter typeAdapter;
    HomeRecyclerAdapter videoAdapter;

    /**
     * Child slot of the type list to focus when the list itself gains focus; -1 means none chosen
     * yet, which MainFocusListener treats as 0.
     */
    int focusIndex = -1;

    /**
     * Refreshes only when the types struct reports new data. The focus request is posted so it
     * runs after the adapter change has been laid out.
     */
    final void onTypesLoaded() {
        if (typesStruct.isNew()) {
            typeAdapter.notifyDataSetChanged();
            updateScrollArrows();
            typeList.post(new FocusFirstItemRunnable(this));
        }
    }

    /**
     * Shows the up arrow when more types lie before the visible ones and the down arrow when more
     * lie after, judged from the focused child's slot and adapter position. Example with 10 types
     * and 5 visible children: focus in the last slot at position 6 gives 6 + 1 - 5 = 2 > 0, so up
     * shows, and 6 < 9, so down shows too.
     */
    final void updateScrollArrows() {
        int childCount = typeList.getChildCount();
        if (childCount > 0) {
            View focusTextView = typeList.getFocusedChild();
            if (focusTextView != null && childCount != typeAdapter.getItemCount()) {
                int position = RecyclerView.getChildPosition(focusTextView);
                int index = typeList.indexOfChild(focusTextView);
                boolean showUp = (index == 0 && position != 0)
                        || (index == childCount - 1 && position + 1 - childCount > 0);
                int visibilityUp = (!showUp ? View.GONE : View.VISIBLE);
                upArrow.setVisibility(visibilityUp);
                boolean showDown = (index == 0
                        && position + childCount - 1 < typeAdapter.getItemCount())
                        || (index == childCount - 1 && position < typeAdapter.getItemCount() - 1);
                int visibilityDown = (!showDown ? View.GONE : View.VISIBLE);
                downArrow.setVisibility(visibilityDown);
            } else {
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(childCount < typeAdapter.getItemCount() ? View.VISIBLE
                        : View.GONE);
            }
        } else if (typeAdapter.getItemCount() > 8) {
            // Before any child is laid out, down is shown once more than 8 types exist.
            downArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the listener fields below, this is created when the activity is constructed, so it
     * exists before onCreate registers it.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    @Override
    public void onBackPressed() {
        // Back never exits directly; ExitDialogListener calls superOnBackPressed if the user
        // confirms.
        ConfirmDialog dialog = new ConfirmDialog(MainActivity.this,
                getString(R.string.confirm_exit));
        dialog.setOnDismissListener(new ExitDialogListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        UpdateChecker.checkForUpdate(this);

        typesStruct = ((MvApplication) getApplication()).getStructTypes();
        homeStruct = ((MvApplication) getApplication()).getStructHome();

        typesStruct.addOnResultListener(resultListener);
        homeStruct.addOnResultListener(resultListener);

        rootView = findViewById(R.id.root);

        typeList = (RecyclerView) findViewById(R.id.typelist);
        videoGrid = (RecyclerView) findViewById(R.id.videogrid);

        upArrow = ((ImageView) findViewById(R.id.up));
        downArrow = ((ImageView) findViewById(R.id.down));

        historyButton = (ImageView) findViewById(R.id.history);
        favouriteButton = (ImageView) findViewById(R.id.favourite);
        searchButton = (ImageView) findViewById(R.id.search);
        appButton = (ImageView) findViewById(R.id.app);

        historyButton.setOnClickListener(clickListener);
        favouriteButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        appButton.setOnClickListener(clickListener);

        ViewUtils.setImage(rootView, R.drawable.default_skin);

        LinearLayoutManager llmlm = new LinearLayoutManager();
        llmlm.setOrientation(LinearLayoutManager.HORIZONTAL);

        typeAdapter = new FilterRecyclerAdapter(this);
        typeList.setLayoutManager(llmlm);
        typeList.setHasFixedSize(true);
        typeList.setAdapter(typeAdapter);
        typeList.setItemAnimator(new DefaultItemAnimator());

        typeList.setOnFocusChangeListener(focusListener);

        typeList.setOnScrollListener(scrollListener);

        // Two spans per row; MainSpanSizeLookup makes the first item fill both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        videoGrid.setLayoutManager(gridLayoutManager);
        videoGrid.setHasFixedSize(true);

        videoAdapter = new HomeRecyclerAdapter(this);
        videoGrid.setAdapter(videoAdapter);

        // Calling this directly covers types that finished loading before the listener was
        // attached.
        onTypesLoaded();

        // Listens for added or changed packages; these broadcasts carry package URIs, so the data
        // scheme is needed for them to match.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the receiver and both listeners are released so the
        // application-held structs stop calling into this destroyed activity.
        unregisterReceiver(packageReceiver);

        typesStruct.removeOnResultListener(resultListener);
        homeStruct.removeOnResultListener(resultListener);

        super.onDestroy();

        ViewUtils.releaseImage(rootView);
        ((MvApplication) getApplication()).resetStructs();
    }

    /**
     * Lets ExitDialogListener reach the default back handling that onBackPressed overrides.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new MainSpanSizeLookup(this);

    private View.OnClickListener clickListener = new MainClickListener(this);

    private RecyclerView.OnScrollListener scrollListener = new MainScrollListener(this);

    private View.OnFocusChangeListener focusListener = new MainFocusListener(this);

    private OnResultListener resultListener = new MainResultListener(this);

    View.OnClickListener backClickListener = new MainTabClickListener(this);

    View.OnFocusChangeListener backFocusListener = new RotateFocusListener(this);

    android.support.v4.view.PagerAdapter pagerAdapter = new BannerPagerAdapter(this);

}
