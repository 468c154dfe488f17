/*
 * How a message was dismissed; AUTO is the only defined mode.
 */
package fiamevents;

public enum DismissMode {
    AUTO
}
