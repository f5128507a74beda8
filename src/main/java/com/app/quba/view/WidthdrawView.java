/*
 * Grid of withdraw amount options with single selection. Children are placed in a set number of
 * equal-width columns with a uniform gap, and each cell is three fifths as tall as it is wide.
 * Children implementing WithdrawItem get a click handler when added. The handler records the
 * index, updates every item's checked state and reports the index to an optional listener.
 * setCheckIndex makes the same selection from code without calling the listener.
 */
package com.app.quba.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ad.mediation.DensityUtil;

import com.app.quwanba.R.styleable;

public class WidthdrawView extends ViewGroup {

    public int columns;
    public int spacing;
    /**
     * Selected child index. The attribute default of -1 means nothing is selected.
     */
    public int checkIndex;

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public interface WithdrawItem {

    }

    public ItemClickListener itemClickListener;

    public WidthdrawView(Context context) {
        this(context, null);
    }

    public WidthdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.WidthdrawView);
        checkIndex = typedArray.getInteger(styleable.WidthdrawView_checkIndex, -1);
        columns = typedArray.getInteger(styleable.WidthdrawView_columns, 3);
        // The gap defaults to 13dp converted to pixels.
        spacing = (int) typedArray.getDimension(styleable.WidthdrawView_spacing, DensityUtil.dp2px(getContext(), 13.0F));
        typedArray.recycle();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof WithdrawItem) {
            // An index of -1 means append, so the real position is the last child after
            // super.addView. Example: adding to three children gives index 3.
            if (index == -1) {
                index = getChildCount() - 1;
            }
            final int itemIndex = index;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int childCount = getChildCount();
                    checkIndex = itemIndex;
                    for (int i = 0; i < childCount; i++) {
                        View view = getChildAt(i);
                        if (view instanceof WithdrawItem) {
                            boolean show = i == itemIndex;
                            ((WithdrawItemView) view).setChecked(show);
                        }
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemIndex);
                    }
                }
            });
            ((WithdrawItemView) child).setChecked(index == checkIndex);
        }
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                // Row and column come from the child's position, gone children included, so a gone
                // child leaves an empty cell. Example: with 3 columns, child 4 sits at row 1,
                // column 1, offset by one spacing plus one cell in each direction.
                int row = i / columns;
                int column = i % columns;
                int top = row * spacing + row * child.getMeasuredHeight();
                int left = column * spacing + column * child.getMeasuredWidth();
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 360, spacing of 12 and 3 columns give cells (360 - 24) / 3 = 112
        // wide and 112 * 3 / 5 = 67 tall.
        int itemW = (maxWidth - spacing * Math.max(0, columns - 1)) / columns;
        int itemH = itemW * 3 / 5;
        int childCount = getChildCount();
        // Rounds childCount / columns up, so seven children in three columns need three rows.
        int rowCount = childCount / columns + (childCount % columns == 0 ? 0 : 1);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY));
            }
        }
        // Takes the full spec width whatever its mode. The height is the rows plus the gaps
        // between them.
        setMeasuredDimension(maxWidth, rowCount * itemH + spacing * Math.max(0, rowCount - 1));
    }

    public void setCheckIndex(int checkIndex) {
        int childCount = getChildCount();
        // An index at or beyond the child count is ignored. A negative index passes the check and
        // clears every item.
        if (childCount > checkIndex) {
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof WithdrawItemView) {
                    boolean show = checkIndex == i;
                    ((WithdrawItemView) view).setChecked(show);
                }
            }
            this.checkIndex = checkIndex;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
