/*
 * Drives a search field that taps on the search icon toggle open and closed, and opens the results
 * screen when the keyboard's search or enter action fires. The expanded flag records the current
 * state, so onClick alternates between showing the field with the soft keyboard and hiding it with
 * the keyboard dismissed. The constructor only stores the views and sets the hint text. The caller
 * must register this object as the icon's click listener and as the field's editor action
 * listener.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;

import app.common.config.AppConfig;
import ralvorix.mfyousxiaos.Autolistactivity;

public class SearchBoxController implements View.OnClickListener, TextView.OnEditorActionListener {
    public ImageView searchIcon; // 事件作用的搜索键ImageView对象
    public EditText searchInput; // 动态显示/隐藏的搜索框EditText对象
    public Context context;
    /**
     * This flag must match the field's real visibility. onClick opens when the flag is false and
     * closes when it is true, so a field that is visible while the flag is false takes two taps to
     * close.
     */
    public boolean expanded = false; // 输入框状态，是否打开

    public SearchBoxController(Context context,
                               ImageView mSearch,
                               EditText mInput,
                               TextView hintText,
                               String contentText) {
        this.searchIcon = mSearch;
        this.searchInput = mInput;
        this.context = context;
        hintText.setText(contentText);

    }
    /**
     * Unlike the closing branch of onClick, this hides the field without dismissing the soft
     * keyboard.
     */
    public void hideSearch() {
        searchInput.setVisibility(View.GONE);
        expanded = false;
        searchInput.clearFocus();
    }
    @Override
    public void onClick(View v) {

        if (!expanded) {
            searchInput.setVisibility(View.VISIBLE);
            // R is imported from com.kwad.sdk, so this white colour resource comes from that
            // library rather than from the app's own resources.
            searchInput.setBackgroundResource(R.color.white);
            expanded = true;
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            // Focus is requested first because showSoftInput acts only on a view that currently
            // holds focus.
            InputMethodManager inputManager =
                    (InputMethodManager) searchInput.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchInput, 0);
        } else {
            searchInput.setVisibility(View.GONE);
            expanded = false;
            searchInput.clearFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here. The decor view's window token identifies the window whose
            // keyboard is closed.
            inputManager.hideSoftInputFromWindow(((Activity)context).
                            getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard's search button delivers a null event; a key starts the search on its
            // press.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The Intent is built with the application context but started from the stored
                    // context, which works without a new-task flag when that context is an
                    // Activity.
                    Intent intent = new Intent(context.getApplicationContext(), Autolistactivity.class);
                    // The typed text is passed to the results screen under "neirong"; an empty
                    // field is sent as an empty string.
                    intent.putExtra("neirong", v.getText().toString());
                // The value "1" is put under cur_search through AppConfig before the results
                // screen starts.
                AppConfig.putString("cur_search","1");
                context.startActivity(intent);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling of the
        // action still runs after this.
        return false;
    }
}
