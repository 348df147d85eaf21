// Stand-in for the placeholderview library's ExpandablePlaceHolderView (not served): a vertical
// list whose rows come from annotated item objects (@Layout, @View fields, @Resolve method).
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ExpandablePlaceHolderView extends LinearLayout {

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Inflates the item's @Layout, sets its @View fields, calls its @Resolve method, then appends the row. */
    public <T> ExpandablePlaceHolderView addView(T item) {
        Class<?> type = item.getClass();
        View row = LayoutInflater.from(getContext()).inflate(type.getAnnotation(Layout.class).value(), this, false);
        try {
            for (Field field : type.getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View bind = field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (bind != null) {
                    field.setAccessible(true);
                    field.set(item, row.findViewById(bind.value()));
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Resolve.class)) {
                    method.setAccessible(true);
                    method.invoke(item);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addView(row);
        return this;
    }
}
