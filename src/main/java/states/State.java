/*
 * Base for states, each with a fixed integer level.
 */
package states;

public abstract class State {
    public final int level;

    protected State(int level) {
        this.level = level;
    }
}
