/*
 * Inflates the third welcome slide layout, with no behaviour of its own; the container attaches
 * the view, so attachToRoot is false.
 */
package com.app.evalive.fragmant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.evalive.R;

public class IntroTreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welcome_slide3, container, false);
    }
}
