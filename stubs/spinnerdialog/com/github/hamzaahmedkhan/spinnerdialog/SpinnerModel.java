// Stand-in for the spinnerdialog library's SpinnerModel (not served): one choice shown in a
// SpinnerDialogFragment.
package com.github.hamzaahmedkhan.spinnerdialog;

public class SpinnerModel {
    private final String text;

    public SpinnerModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
