/*
 * Three mutable maps: descriptors and key lists by integer id, and entries by ProfileKey, which
 * matches by identity.
 */
package profiles;

import java.util.HashMap;
import java.util.List;

public class ProfileTable {
    public final HashMap<Integer, ProfileDescriptor> descriptorsById = new HashMap<>();
    public final HashMap<Integer, List<ProfileKey>> keysById = new HashMap<>();
    public final HashMap<ProfileKey, ProfileEntry> entriesByKey = new HashMap<>();
}
