package metadata;

import frames.ExifFrame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Decodes the frames of an ID3v2.3 or v2.4 tag. Version 4 stores frame sizes synch-safe.
 */
public class ExifDecoder {
    private final MetadataSettings settings;

    public ExifDecoder(MetadataSettings settings) {
        this.settings = settings;
    }

    public ExifFrame decode(int size, byte[] tag) {
        ExifFrame frame = new ExifFrame();
        int shift = tag[3] >= 4 ? 7 : 8;
        int offset = 10;
        // a zero byte where a frame id would start is padding
        while (offset + 10 <= size && tag[offset] != 0) {
            String id = new String(tag, offset, 4, StandardCharsets.ISO_8859_1);
            int length = 0;
            for (int index = 4; index < 8; index++) {
                length = length << shift | tag[offset + index] & 0xff;
            }
            offset += 10;
            if (settings.frameIds.contains(id)) {
                frame.frames.put(id, Arrays.copyOfRange(tag, offset, offset + length));
            }
            offset += length;
        }
        return frame;
    }
}
