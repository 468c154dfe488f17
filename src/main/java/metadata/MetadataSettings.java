/*
 * Lists the ID3 frame ids that Id3Decoder copies; other frames are skipped.
 */
package metadata;

import java.util.Set;

public class MetadataSettings {
    public final Set<String> frameIds;

    public MetadataSettings(Set<String> frameIds) {
        this.frameIds = frameIds;
    }
}
