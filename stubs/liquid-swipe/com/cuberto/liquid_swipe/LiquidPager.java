// Stand-in for the liquid-swipe library's LiquidPager (not served): a ViewPager with an icon
// button at its bottom right that turns to the next page.
package com.cuberto.liquid_swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public class LiquidPager extends ViewPager {
    private NextButton button;

    public LiquidPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonDrawable(int drawableId) {
        if (button == null) {
            button = new NextButton(getContext());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setScaleType(ImageView.ScaleType.FIT_END);
            button.setOnClickListener(v -> setCurrentItem(getCurrentItem() + 1, true));
            LayoutParams lp = new LayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            // Bottom only: a decor view with a horizontal gravity as well would take the pages' width.
            lp.gravity = Gravity.BOTTOM;
            addView(button, lp);
        }
        button.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
    }

    /** Decor child: ViewPager lays it over the pages instead of treating it as one. */
    @DecorView
    static class NextButton extends ImageView {
        NextButton(Context context) {
            super(context);
        }
    }
}
