/*
 * Starts the app under Robolectric through its launcher intent, then checks that the entry
 * activity opens and resumes and that the package reports the expected version name.
 */
package air.com.fernus.sorucozum.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchIntentStartsTheEntryActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, which lets the test check
        // isResumed afterwards.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(AIRAppEntry.class, activity.getClass());
        assertTrue(activity.isResumed());
        assertEquals("2.3.00", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    }
}
