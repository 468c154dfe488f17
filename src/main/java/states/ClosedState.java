/*
 * A state at the highest possible level, Integer.MAX_VALUE.
 */
package states;

public class ClosedState extends State {
    public ClosedState() {
        super(Integer.MAX_VALUE);
    }
}
