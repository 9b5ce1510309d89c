/*
 * Pages an adapter's items into a grid of rows by columns on each page of a ViewPager. The page
 * size comes from XML attributes, or is worked out during measuring from cell size, spacing and
 * padding. bindData stores the adapter and fragment manager, creates the GridPagerAdapter once,
 * and calls refreshPages, which shows or hides the empty view, restores a selection and redraws
 * every PageRefreshable fragment. Selections are item positions, turned into a page index by
 * dividing by the page size; a selection made before an adapter and a non-zero page size exist is
 * held as pending. Each call of a(...) first passes the focused view's child index to
 * MeanGridLayout.
 */
package tv.galsania.enjoyart.widget.pagegridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tv.galsania.enjoyart.R;

public class GridViewPager extends ViewPager {

	BaseAdapter adapter;
	private FragmentManager fragmentManager;
	private GridPagerAdapter pagerAdapter;
	int pageRows = 0;
	int pageColumns = 0;
	private float columnWidth = 0;
	private float rowHeight = 0;

	private float horizontalSpacing = 0;
	private float verticalSpacing = 0;

	private View emptyView = null;

	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int paddingBottom = 0;

	float scaleRatio = 0.561f;
	
	/**
	 * Item position waiting to be applied, or -1 for none; setSelection sets it while there is no
	 * adapter or the page size is zero, and refreshPages applies it.
	 */
	private int pendingSelection = -1;

	public GridViewPager(Context context) {
		this(context, null);
	}

	public GridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without attributes, rows and columns stay 0 and no cell size is set, so the page size
		// stays 0 and refreshPages and setSelection defer until the fields change.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.GridViewPager);
			int count = a.getIndexCount();
			for (int i = 0; i < count; ++i) {
				int attr = a.getIndex(i);
				// Attributes are matched by their index in the GridViewPager styleable.
				switch (attr) {
				case 0:
					int padding = a.getDimensionPixelSize(attr, 0);
					// This calls the overridden setPadding below, which only stores the four
					// values in this class's fields.
					setPadding(padding, padding, padding, padding);
					break;
				case 1:
					paddingLeft = a.getDimensionPixelSize(attr, 0);
					break;
				case 2:
					paddingTop = a.getDimensionPixelSize(attr, 0);
					break;
				case 3:
					paddingRight = a.getDimensionPixelSize(attr, 0);
					break;
				case 4:
					paddingBottom = a.getDimensionPixelSize(attr, 0);
					break;
				case 5:
					pageColumns = a.getInt(attr, -1);
					break;
				case 6:
					pageRows = a.getInt(attr, -1);
					break;
				case 7:
					columnWidth = a.getDimension(attr, -1);
					break;
				case 8:
					rowHeight = a.getDimension(attr, -1);
					break;
				case 9:
					horizontalSpacing = a.getDimension(attr, 0);
					break;
				case 10:
					verticalSpacing = a.getDimension(attr, 0);
					break;
				case 12:
					scaleRatio = a.getFloat(attr, 0.561f);
					break;
				}
			}
			// A count or a cell size must be given for each axis; with neither, the grid falls
			// back to 4 columns and 2 rows.
			if (pageColumns<=0 && columnWidth<=0) {
				pageColumns = 4;
			}
			if (pageRows<=0 && rowHeight<=0) {
				pageRows = 2;
			}
			a.recycle();
		}
	}

	/**
	 * Does nothing before bindData or while the page size is zero. Otherwise it applies the
	 * pending selection if there is one, or else the page that was current on entry. Then every
	 * PageRefreshable fragment redraws.
	 */
	private void refreshPages() {
		// Read before setSelection can move the pager, so a refresh with no pending selection
		// re-applies the page that was current on entry.
		int selCol = getCurrentItem();
		if (adapter != null && pageColumns * pageRows > 0) {
			if (adapter.getCount() == 0) {
				if (emptyView != null)
					emptyView.setVisibility(View.VISIBLE);
			} else {
				if (emptyView != null)
					emptyView.setVisibility(View.GONE);
			}
			if (pendingSelection>=0) {
				setSelection(pendingSelection);
			} else {
				setCurrentItem(selCol);
			}
			// Safe to dereference only because adapter is non-null, which means bindData has
			// stored a fragment manager.
			List<Fragment> fragments = fragmentManager.getFragments();
			if (fragments != null) {
				for (Fragment fragment : fragments) {
					if (fragment instanceof PageRefreshable) {
						((PageRefreshable) fragment).refreshPage();
					}
				}
			}
		}
	}

	@Override
	public final void a(int item, boolean smoothScroll) {
		View lastFocused = findFocus();
		if (lastFocused != null) {

			ViewParent parent = lastFocused.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) parent;
				// Stored in a static shared by every MeanGridLayout, which uses it to focus the
				// matching row on the page that takes focus next.
				MeanGridLayout.setLastFocusIndex(viewGroup
						.indexOfChild(lastFocused));
			}
		}
		super.a(item, smoothScroll);
	}

	public final void bindData(BaseAdapter adapter,
			FragmentManager fragmentManager) {
		this.adapter = adapter;
		this.fragmentManager = fragmentManager;
		// Later bindData calls keep the first pager adapter and its fragment manager and only swap
		// the item adapter before refreshing.
		if (pagerAdapter == null) {
			pagerAdapter = new GridPagerAdapter(this, this.fragmentManager);
			super.setAdapter(pagerAdapter);
		}
		refreshPages();
	}

	public final void refresh() {
		// Before bindData there is no pager adapter, so this does nothing.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
			refreshPages();
		}
	}

	public int getPageColumns() {
		return pageColumns;
	}

	public int getPageRows() {
		return pageRows;
	}

	public int getPageSize() {
		return pageColumns * pageRows;
	}

	public int getSelection() {
		// Returns the first item of the current page, e.g. page 2 with a 4 by 2 page gives 16.
		return getCurrentItem() * getPageSize();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int oldRows = pageRows;
		int oldColumns = pageColumns;

		// One spacing is added because n columns have only n - 1 gaps, e.g. width 1000, padding 40
		// + 40, spacing 20, column 200: (1000 + 20 - 80) / 220 = 4.27, so 4 columns.
		if (columnWidth > 0) {
			pageColumns = (int) Math.floor(((MeasureSpec
					.getSize(widthMeasureSpec))
					+ horizontalSpacing
					- paddingLeft - paddingRight)
					/ (columnWidth + horizontalSpacing));
		}

		if (rowHeight > 0) {
			pageRows = (int) Math.floor(((MeasureSpec
					.getSize(heightMeasureSpec))
					+ verticalSpacing
					- paddingTop - paddingBottom)
					/ (rowHeight + verticalSpacing));
		}
		// Pages are rebuilt only when the derived counts change, not on every measure pass.
		if (oldRows != pageRows || oldColumns != pageColumns) {
			refreshPages();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		// If no adapter is bound yet, this stores a pending selection that the first refreshPages
		// applies.
		setSelection(ss.selection);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.selection = getSelection();
		return ss;
	}

	public void setEmptyView(TextView emptyView) {
		this.emptyView = emptyView;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingRight = right;
		paddingTop = top;
		paddingBottom = bottom;
	}

	public void setSelection(int position) {
		int pageSize = getPageSize();
		if (adapter != null && pageSize > 0) {
			pendingSelection = -1;
			// Integer division picks the page holding the item, e.g. position 13 with 8 per page
			// goes to page 1.
			a(position / pageSize, true);
		} else {
			pendingSelection = position;
		}
	}
	
	public boolean enabled = false;
}
