/*
 * Checked exception that FeatureResolver throws for a conflicting feature group.
 */
package cameraconfig;

public class UnsupportedFeatureException extends Exception {
    public UnsupportedFeatureException(String message) {
        super(message);
    }
}
