package metadata;

import frames.Id3Tag;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Decodes the frames of an ID3v2.3 or v2.4 tag. Version 4 stores frame sizes synch-safe.
 */
public class Id3Decoder {
    private final MetadataSettings settings;

    public Id3Decoder(MetadataSettings settings) {
        this.settings = settings;
    }

    public Id3Tag decode(int size, byte[] tag) {
        Id3Tag id3Tag = new Id3Tag();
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
                id3Tag.frames.put(id, Arrays.copyOfRange(tag, offset, offset + length));
            }
            offset += length;
        }
        return id3Tag;
    }
}
