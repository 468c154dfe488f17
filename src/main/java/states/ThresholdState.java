/*
 * A state whose level is chosen by the caller.
 */
package states;

public class ThresholdState extends State {
    public ThresholdState(int level) {
        super(level);
    }
}
