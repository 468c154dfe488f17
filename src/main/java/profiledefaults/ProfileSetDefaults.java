/*
 * A shared ProfileSet with no entries, a starting point for plus.
 */
package profiledefaults;

import app.imaging.ProfileSet;

import java.util.Collections;

public final class ProfileSetDefaults {
    public static final ProfileSet EMPTY = new ProfileSet(Collections.emptySet());
}
