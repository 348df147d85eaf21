package com.app.evalive.fragmant;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the fragments that call getLifecycleActivity(): the activity the fragment was last
 * attached to, so an answer that arrives after a rotation detached it still has a context.
 */
public class LifecycleFragment extends Fragment {
    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    public FragmentActivity getLifecycleActivity() {
        return activity;
    }
}
