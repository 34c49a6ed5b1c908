/*
 * An item decoration that puts the same pixel gap, read once from a dimension resource, on all
 * four sides of every item.
 */
package com.belmerix.mangazen.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public RecyclerViewDecoration(Context context, @DimenRes int itemOffsetId) {
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adjacent items each add their own offset, so the gap between two items is twice
        // itemOffset.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
