/*
 * Arranges its children in rows that wrap at the available width. setAdapter supplies the children
 * and supplies them again on every data change. onMeasure and onLayout walk the children in the
 * same order with the same wrapping rule, so the measured sizes match the laid-out positions. Both
 * passes count each child's margins, which the layout-params overrides guarantee are present.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prinetro.xingfugo.ui.product_type.adapter.ValueViewAdapter;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行。Its children come from a ValueViewAdapter and
 * are rebuilt whenever the adapter reports a data change.
 */
public class FlowViewGroup extends ViewGroup {

    private ValueViewAdapter adapter;

    public FlowViewGroup(Context context) {
        super(context);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ValueViewAdapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here at setListener, before any views are built.
        adapter.setListener(this::rebuildViews);
        rebuildViews();
    }

    private void rebuildViews() {
        // Every change removes all children and then adds the adapter's view for each position
        // from 0 to getCount() - 1.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to wrap at, so every child stays on a single
        // row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than maxWidth sits
            // alone on its own row instead of leaving an empty one. Example: with maxWidth 300 and
            // three children each 120 wide, the third child would bring the row to 360, so the
            // rows become 240 and 120 wide and usedWidth is 240.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is never closed inside the loop, so its height is added here; with no
        // children, the height is just the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This uses the same break rule as onMeasure, checked against the laid-out width minus
            // the right padding. If that width differs from the one onMeasure saw, rows can break
            // at other places.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child's box starts inside its left and top margins, while x then advances by the
            // full width including margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Both passes cast to MarginLayoutParams, so any other params a child is added with are
        // converted through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
