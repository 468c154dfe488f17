/*
 * A state at level zero, created fresh each time.
 */
package states;

public class InitialState extends State {
    public InitialState() {
        super(0);
    }
}
