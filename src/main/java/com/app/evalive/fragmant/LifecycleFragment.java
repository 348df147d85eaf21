package com.app.evalive.fragmant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the fragments that call getLifecycleActivity(): the activity the fragment is attached
 * to. It throws if the fragment is not attached.
 */
public class LifecycleFragment extends Fragment {

    public FragmentActivity getLifecycleActivity() {
        return requireActivity();
    }
}
