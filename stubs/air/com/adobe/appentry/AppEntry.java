// Stand-in for the AIR runtime's entry activity: the host program that loads this app is not
// served by any registry, so this plain Activity only lets the app start.
package air.com.adobe.appentry;

import android.app.Activity;

public class AppEntry extends Activity {
}
