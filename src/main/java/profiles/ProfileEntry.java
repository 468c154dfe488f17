/*
 * Wraps a ProfileSet in a Snapshot; code outside the profiles package cannot call Snapshot's
 * constructor, so it gets one through a ProfileEntry.
 */
package profiles;

import app.imaging.ProfileSet;

public class ProfileEntry {
    public final Snapshot snapshot;

    public ProfileEntry(ProfileSet profiles) {
        this.snapshot = new Snapshot(profiles);
    }

    public static final class Snapshot {
        public final ProfileSet profiles;

        Snapshot(ProfileSet profiles) {
            this.profiles = profiles;
        }
    }
}
