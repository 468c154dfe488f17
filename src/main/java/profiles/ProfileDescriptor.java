/*
 * Pairs a ProfileKey with a flag for whether it is resolved.
 */
package profiles;

public class ProfileDescriptor {
    public final ProfileKey key;
    public final boolean resolved;

    public ProfileDescriptor(ProfileKey key, boolean resolved) {
        this.key = key;
        this.resolved = resolved;
    }
}
