// Stand-in for the autoimageslider library's SliderAnimations (not served): the page transition
// names the code picks from.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
