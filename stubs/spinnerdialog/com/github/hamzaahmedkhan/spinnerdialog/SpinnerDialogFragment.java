// Stand-in for the spinnerdialog library's SpinnerDialogFragment (not served): a dialog listing
// SpinnerModel choices under a title; picking one closes it and reports (item, position).
package com.github.hamzaahmedkhan.spinnerdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class SpinnerDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    private String title;
    private ArrayList<SpinnerModel> items;
    private OnSpinnerItemSelectedListener listener;
    private int selected;

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(SpinnerModel item, int position);
    }

    public static final class Companion {
        private Companion() {
        }

        public SpinnerDialogFragment newInstance(String title, ArrayList<SpinnerModel> items,
                                                 OnSpinnerItemSelectedListener listener, int selected) {
            SpinnerDialogFragment fragment = new SpinnerDialogFragment();
            fragment.title = title;
            fragment.items = items;
            fragment.listener = listener;
            fragment.selected = selected;
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).getText();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(labels, selected, (dialog, position) -> {
                    dismiss();
                    listener.onItemSelected(items.get(position), position);
                })
                .create();
    }
}
