/*
 * Declares an empty model type in the app's model package.
 */
package com.app.evalive.model;

public class ItemReport {
}
