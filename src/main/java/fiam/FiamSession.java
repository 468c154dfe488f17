package fiam;

import android.app.Activity;
import android.view.View;

import fiamviews.DismissDelegate;

/**
 * The in-app message on show, the view that shows it on the activity's window, and who is told of
 * its dismissal.
 */
public class FiamSession {
    public Object currentMessage;
    public DismissDelegate dismissListener;
    public View messageView;

    public void removeDisplayedViews(Activity activity) {
        if (messageView != null) {
            activity.getWindowManager().removeViewImmediate(messageView);
            messageView = null;
        }
    }
}
