/*
 * Gives access to the ProfileTable passed to its constructor.
 */
package profiles;

public class ProfileProvider {
    private final ProfileTable table;

    public ProfileProvider(ProfileTable table) {
        this.table = table;
    }

    public ProfileTable getTable() {
        return table;
    }
}
