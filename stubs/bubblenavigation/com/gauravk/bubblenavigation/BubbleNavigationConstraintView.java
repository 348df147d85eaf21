// Stand-in for the bubblenavigation library's BubbleNavigationConstraintView (not served): a
// ConstraintLayout whose direct children are the navigation items; the active one is selected.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every direct child becomes a tab: a tap selects it by child index, deselects the others and then
 * tells the listener; the first child starts selected.
 */
public class BubbleNavigationConstraintView extends ConstraintLayout {
    private BubbleNavigationChangeListener listener;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setCurrentActiveItem(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(item -> {
            int position = indexOfChild(item);
            setCurrentActiveItem(position);
            if (listener != null) {
                listener.onNavigationChanged(item, position);
            }
        });
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
