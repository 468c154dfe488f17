/*
 * Receives the dismissal of a message together with its DismissMode.
 */
package fiamviews;

import fiamevents.DismissMode;

public interface DismissDelegate {
    void dismiss(DismissMode mode);
}
