// Stand-in for CameraX's quirk type, which no registry reached here serves: a device that has it
// writes JPEG data that does not start at the buffer's first byte.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
