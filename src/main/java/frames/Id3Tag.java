package frames;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The frames of an ID3 tag, by frame id, in tag order.
 */
public class Id3Tag {
    public final Map<String, byte[]> frames = new LinkedHashMap<>();
}
