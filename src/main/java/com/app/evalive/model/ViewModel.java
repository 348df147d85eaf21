package com.app.evalive.model;

/**
 * One home section; the type (0 to 4) says which.
 */
public class ViewModel {
    public int type;

    public ViewModel(int type) {
        this.type = type;
    }
}
