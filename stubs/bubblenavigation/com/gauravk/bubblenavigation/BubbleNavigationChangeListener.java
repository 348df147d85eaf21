// Stand-in for the bubblenavigation library's navigation-change listener (the library is not
// served): told which item of a BubbleNavigationConstraintView was tapped.
package com.gauravk.bubblenavigation;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
