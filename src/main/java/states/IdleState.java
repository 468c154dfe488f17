/*
 * A level-zero state whose private constructor leaves INSTANCE as its only instance.
 */
package states;

public final class IdleState extends State {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(0);
    }
}
