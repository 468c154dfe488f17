/*
 * Pairs a message session with the activity whose window shows its views.
 */
package fiam;

import android.app.Activity;

public class FiamDisplay {
    public final FiamSession session;
    public final Activity activity;

    public FiamDisplay(FiamSession session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }
}
