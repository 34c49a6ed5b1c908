package com.belmerix.mangazen.utils;

import android.text.Editable;
import android.text.TextWatcher;

// a search bar's text watcher that needs only onTextChanged
public abstract class SearchWatcher implements TextWatcher {
    /**
     * Both are left empty. onTextChanged stays abstract for subclasses.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
