/*
 * Wraps an ImagePacket with the JPEG quality to encode it at.
 */
package processing;

import packets.ImagePacket;

public class ProcessRequest {
    public final ImagePacket packet;
    public final int jpegQuality;

    public ProcessRequest(ImagePacket packet, int jpegQuality) {
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }
}
