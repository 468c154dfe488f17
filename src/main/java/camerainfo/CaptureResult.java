/*
 * An empty type that ImagePacket carries as its captureResult.
 */
package camerainfo;

public class CaptureResult {
}
