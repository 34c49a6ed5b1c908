// Stand-in for com.github.mancj:MaterialSearchBar (served nowhere): a search field with a back button,
// with just the members the app calls.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchBar extends LinearLayout {
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(BUTTON_BACK);
                }
            }
        });
        addView(back);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && listener != null) {
                    listener.onSearchStateChanged(true);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (listener != null) {
                    listener.onSearchConfirmed(searchEdit.getText());
                }
                return true;
            }
        });
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setCardViewElevation(int elevation) {
        setElevation(elevation);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void disableSearch() {
        searchEdit.setText("");
        searchEdit.clearFocus();
        if (listener != null) {
            listener.onSearchStateChanged(false);
        }
    }
}
