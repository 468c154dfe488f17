/*
 * Parses Exif data from the stream once, in the constructor, and keeps the resulting
 * ExifInterface.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;

import streams.ByteStreamReader;

public class ExifMetadata {
    public final ExifInterface exifInterface;

    public ExifMetadata(ByteStreamReader reader) throws IOException {
        exifInterface = new ExifInterface(reader);
    }
}
