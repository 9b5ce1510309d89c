/*
 * Provides the search screen: an on-screen keyboard built into a GridLayout, a text field it types
 * into, and a list of hot keywords loaded through StructHotKeywords. Every key shares one click
 * handler and is identified by an integer tag. Tags 0 to 35 index the letters and digits in keys,
 * and 100 to 104 mark the soft keyboard, space, clear, delete and search keys. The search key
 * passes the typed text to SearchResultActivity. The keyword struct's listener is attached in
 * onCreate and detached in onDestroy, and refreshState maps the struct's status onto the loading
 * view.
 */
package tv.galsania.enjoyart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.LoadingStateConfigurator;
import tv.galsania.enjoyart.core.ViewUtils;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructHotKeywords;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchInput;
    private GridLayout keyboardGrid;
    private SimpleViewWithLoadingState loadingView;
    StructHotKeywords hotKeywords = new StructHotKeywords();
    RecyclerView resultList;
    private View rootView;
    private SearchHotRecyclerAdapter keywordAdapter;
    /**
     * Letters come first, then digits. A key's position here is also its tag, which onClick uses
     * to look up the character to append.
     */
    private String[] keys = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "0"};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        searchInput = (EditText) findViewById(R.id.search_input);

        keyboardGrid = (GridLayout) findViewById(R.id.videogrid);
        loadingView = (SimpleViewWithLoadingState) findViewById(R.id.loading_view);
        resultList = (RecyclerView) findViewById(R.id.typelist);

        rootView = findViewById(R.id.root);

        ViewUtils.setImage(rootView, R.drawable.default_skin);

        LoadingStateConfigurator.applyStateViews(loadingView);

        keywordAdapter = new SearchHotRecyclerAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(keywordAdapter);
        resultList.setOnFocusChangeListener(focusListener);

        // The function keys are added before any letter or digit key, so they come first in the
        // grid's automatic placement.
        addKeyView(R.string.key_digit);
        addKeyView(R.string.key_space);
        addKeyView(R.string.key_clear);
        addKeyView(R.string.key_delete);

        TextView view = (TextView) LayoutInflater.from(this).inflate(
                R.layout.search_key_view_long, keyboardGrid, false);
        view.setText(getString(R.string.key_search));
        view.setOnClickListener(this);
        view.setTag(104);
        keyboardGrid.addView(view);
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
        // The wide search key is pinned to row 0, spanning columns 4 and 5, rather than placed
        // automatically.
        params.columnSpec = GridLayout.spec(4, 2);
        params.rowSpec = GridLayout.spec(0, 1);
        view.setLayoutParams(params);

        for (int i = 0; i < keys.length; ++i) {
            TextView childView = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.search_key_view, keyboardGrid, false);
            childView.setText(keys[i]);
            childView.setOnClickListener(this);
            // The tag is the index into keys, so onClick can append keys[tag].
            childView.setTag(i);
            keyboardGrid.addView(childView);
        }

        // Registering before refreshState means the result of any request it starts reaches this
        // screen.
        hotKeywords.addOnResultListener(resultListener);
        refreshState();
    }

    @Override
    protected void onDestroy() {
        hotKeywords.removeOnResultListener(resultListener);

        super.onDestroy();

        ViewUtils.releaseImage(rootView);
    }

    /**
     * An unrequested struct shows the spinner, hides the list and starts a request, and an error
     * shows the error view. New, non-empty data shows the list and refreshes the adapter, and
     * otherwise an empty struct shows the empty view. In any other state the view is left as it
     * is.
     */
    final void refreshState() {
        if (hotKeywords.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.GONE);
            hotKeywords.request();
        } else if (hotKeywords.isError()) {
            loadingView.showError();
        } else if (hotKeywords.isNew() && !hotKeywords.isEmpty()) {
            loadingView.showNormal();
            loadingView.getDataView().setVisibility(View.VISIBLE);
            keywordAdapter.notifyDataSetChanged();
        } else if (hotKeywords.isEmpty()) {
            loadingView.showEmpty();
        }
    }

    /**
     * Inflates a function key with the given label and tags it 100 to 103 by which of the four
     * string resources it is, so onClick can tell them apart.
     */
    private void addKeyView(int keyText) {
        TextView view = (TextView) LayoutInflater.from(this).inflate(
                R.layout.search_key_view, keyboardGrid, false);
        view.setText(getString(keyText));
        view.setOnClickListener(this);
        int tag = -1;
        switch (keyText) {
            case R.string.key_digit:
                tag = 100;
                break;
            case R.string.key_space:
                tag = 101;
                break;
            case R.string.key_clear:
                tag = 102;
                break;
            case R.string.key_delete:
                tag = 103;
                break;
        }
        view.setTag(tag);
        keyboardGrid.addView(view);
    }

    @Override
    public void onClick(View view) {
        // Every key gets an integer tag before it is added, so this cast holds for all keys on
        // this screen.
        int tag = (Integer) view.getTag();
        if (tag == 102) {
            searchInput.setText("");
        } else if (tag == 103) {
            Editable edit = searchInput.getText();
            // Deletes only the last character: with "ABC", length 3, delete(2, 3) leaves "AB". An
            // empty field is left alone.
            int length = searchInput.length();
            if (length > 0) {
                edit.delete(length - 1, length);
                searchInput.setText(edit);
            }
        } else if (tag == 101) {
            // Typed input is capped at 20 characters; the space and character keys do nothing once
            // the field holds 20.
            if (searchInput.length() < 20) {
                searchInput.append(" ");
            }
        } else if (tag == 104) {
            // The text is sent as it stands, even when empty, and is also logged with the search
            // event.
            String text = searchInput.getText().toString();
            Intent requestIntent = new Intent(this, SearchResultActivity.class);
            requestIntent.putExtra("key", text);
            startActivity(requestIntent);
            MobclickAgent.onEvent(this, "SearchNormal", text);
        } else if (tag == 100) {
            // Toggles the system soft keyboard and moves focus to the field so typing through it
            // lands there.
            InputMethodManager imm = (InputMethodManager) searchInput
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchInput.requestFocus();
        } else {
            // Any other tag is treated as an index into keys.
            if (searchInput.length() < 20) {
                searchInput.append(keys[tag]);
            }
        }
    }

    private View.OnFocusChangeListener focusListener = new SearchFocusListener(this);

    private OnResultListener resultListener = new SearchCallbackListener(this);

}
