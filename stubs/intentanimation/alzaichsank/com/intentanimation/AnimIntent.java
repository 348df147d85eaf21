// Stand-in for the intentanimation library's AnimIntent (not served): applies a slide transition
// to the activity just started from the given context.
package alzaichsank.com.intentanimation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class AnimIntent {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The new screen slides in from the right while the current one leaves to the left. */
        public void performSlideToLeft() {
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
