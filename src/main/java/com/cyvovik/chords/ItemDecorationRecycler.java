/*
 * Sets insets for items in a grid of mGridSize columns so the gap between neighbouring columns
 * equals the given spacing, with no inset at the left and right edges, and 2 px below each item.
 * The column comes from the adapter position modulo the grid size.
 */
package com.cyvovik.chords;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationRecycler extends RecyclerView.ItemDecoration
{

    private int mSizeGridSpacingPx;
    private int mGridSize;

    public ItemDecorationRecycler(int gridSpacingPx, int gridSize)
    {
        mSizeGridSpacingPx = gridSpacingPx;
        // gridSize must be at least 1, as it divides the width and the positions.
        mGridSize = gridSize;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1000, spacing 10, grid 4 gives space 970, newWidth 242, added 8,
        // paddingLeft 2; columns get (left, right) of (0,8), (2,5), (5,2), (8,0), so each gap is
        // 10.
        float availableSpace = parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1);
        int newWidth = (int) (availableSpace / mGridSize);
        int addedPixelsPerItem = parent.getWidth()/mGridSize - newWidth;
        int padding = mSizeGridSpacingPx;
        int paddingLeft = padding - addedPixelsPerItem;
        int paddingRight = padding - addedPixelsPerItem;
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if ((itemPosition % mGridSize) == 0) {
            outRect.left = 0;
            outRect.right = addedPixelsPerItem;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            outRect.right = 0;
            outRect.left = addedPixelsPerItem;
        } else if ((itemPosition % mGridSize) == 1) {
            outRect.left = paddingLeft;
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = paddingLeft;
            } else {
                outRect.right = padding / 2;
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            outRect.left = padding / 2;
            outRect.right = paddingRight;
        } else {
            outRect.left = padding / 2;
            outRect.right = padding / 2;
        }
        outRect.bottom = 2;
    }
}
