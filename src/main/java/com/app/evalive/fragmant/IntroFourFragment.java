/*
 * Final intro slide whose button ends onboarding. It marks first launch as done in SessionIntro,
 * starts TvMainActivity and finishes the hosting activity.
 */
package com.app.evalive.fragmant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.evalive.R;
import com.app.evalive.SessionIntro;
import com.app.evalive.activity.TvMainActivity;

public class IntroFourFragment extends LifecycleFragment {
    TextView startNowButton;
    SessionIntro session;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.welcome_slide4, container, false);
        session = new SessionIntro(getContext());
        startNowButton = rootView.findViewById(R.id.startNowButton);
        startNowButton.setOnClickListener(v -> launchHomeScreen());

        return rootView;
    }

    private void launchHomeScreen() {
        // The flag is saved before navigating, so the next launch skips the intro.
        session.setFirstTimeLaunch(false);

        startActivity(new Intent(getContext(), TvMainActivity.class));
        // Finishing the host removes the intro from the back stack, so Back does not return to it.
        getLifecycleActivity().finish();
    }
}
