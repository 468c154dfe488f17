/*
 * Covers four unrelated TypedDelegate helpers: peeking ID3 tags ahead of an audio frame with a
 * frame-id filter, counting whole segments, splitting text on a separator with or without empty
 * pieces, and merging encoder profiles for an id. The id3 helper builds small tags by hand so each
 * byte length in the assertions can be traced.
 */
package app.imaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import extractor.MediaInput;
import frames.Id3Tag;
import metadata.MetadataSettings;
import profiles.ProfileDescriptor;
import profiles.ProfileEntry;
import profiles.ProfileKey;
import profiles.ProfileProvider;
import profiles.ProfileTable;
import splitting.TextSplitter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class MediaTextTest {
    /**
     * Each argument is "ID=value": the first four characters are the frame id, and the size byte
     * is length - 5, the value length ("TIT2=Title" gives 5). Two zero flag bytes follow, then the
     * value. The tag header puts the whole body size in its last byte alone, so it suits small
     * bodies only.
     */
    private static byte[] id3(String... frames) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String frame : frames) {
            body.writeBytes(frame.substring(0, 4).getBytes());
            body.writeBytes(new byte[] {0, 0, 0, (byte) (frame.length() - 5), 0, 0});
            body.writeBytes(frame.substring(5).getBytes());
        }
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        tag.writeBytes(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) body.size()});
        tag.writeBytes(body.toByteArray());
        return tag.toByteArray();
    }

    /**
     * The first tag is 10 + 15 + 16 = 41 bytes and the second is 10 + 15 = 25 bytes. The peek
     * offset must stop at 66, before any junk and the four-byte frame start. With only TIT2
     * requested, the result holds the first tag's "Title", not the second tag's "Other".
     */
    private static void assertTagsBeforeFrame(byte[] junk) throws Exception {
        byte[] first = id3("TIT2=Title", "TPE1=Artist");
        byte[] second = id3("TIT2=Other");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.writeBytes(first);
        file.writeBytes(second);
        file.writeBytes(junk);
        file.writeBytes(new byte[] {-1, -5, -112, 100});
        file.writeBytes(new byte[413]);
        MediaInput input = new MediaInput(file.toByteArray());
        Id3Tag tag = new TypedDelegate(13).readId3Tag(input, new MetadataSettings(Set.of("TIT2")), 4);
        assertEquals(List.of("TIT2"), new ArrayList<>(tag.frames.keySet()));
        assertArrayEquals("Title".getBytes(), tag.frames.get("TIT2"));
        assertEquals(first.length + second.length, input.peekOffset);
    }

    @Test
    public void id3TagsArePeekedUpToTheAudioFrame() throws Exception {
        assertTagsBeforeFrame(new byte[0]);
        assertTagsBeforeFrame(new byte[] {0, 1});
        MediaInput shortInput = new MediaInput(new byte[5]);
        // Five bytes are shorter than the ten-byte header the helper writes, so no tag is returned
        // and the peek offset stays at 0.
        assertNull(new TypedDelegate(13).readId3Tag(shortInput, new MetadataSettings(Set.of()), 4));
        assertEquals(0, shortInput.peekOffset);
    }

    @Test
    public void countsWholeSegments() {
        // Only whole segments count: 5 over 2 leaves a remainder and gives 2, and 6 over 3 gives
        // exactly 2.
        assertEquals(2, TypedDelegate.countSegments(5, 2));
        assertEquals(2, TypedDelegate.countSegments(6, 3));
    }

    @Test
    public void splitsOnTheSeparator() {
        // With false, the empty piece between the two commas is kept. With true, it is dropped and
        // three pieces remain.
        TypedDelegate comma = new TypedDelegate(0, ",");
        List<Object> pieces = new ArrayList<>();
        comma.iterateMatches(new TextSplitter(false), "a,b,,c").forEachRemaining(pieces::add);
        assertEquals(List.of("a", "b", "", "c"), pieces);
        pieces.clear();
        comma.iterateMatches(new TextSplitter(true), "a,b,,c").forEachRemaining(pieces::add);
        assertEquals(List.of("a", "b", "c"), pieces);
    }

    @Test
    public void encoderProfilesJoinTheEntriesOfAnId() {
        // Id 1 has a descriptor flagged true and yields just its key. Id 2 has two keys whose
        // profile sets are joined, so p2 appears once among p1, p2, p3. Id 3 is absent and yields
        // an empty set.
        ProfileTable table = new ProfileTable();
        ProfileKey resolvedKey = new ProfileKey();
        ProfileKey firstKey = new ProfileKey();
        ProfileKey secondKey = new ProfileKey();
        table.descriptorsById.put(1, new ProfileDescriptor(resolvedKey, true));
        table.keysById.put(2, List.of(firstKey, secondKey));
        table.entriesByKey.put(firstKey, new ProfileEntry(new ProfileSet(Set.of("p1", "p2"))));
        table.entriesByKey.put(secondKey, new ProfileEntry(new ProfileSet(Set.of("p2", "p3"))));
        TypedDelegate delegate = new TypedDelegate(0, new ProfileProvider(table));
        assertEquals(Set.of(resolvedKey), delegate.getEncoderProfiles(1).entries);
        assertEquals(Set.of("p1", "p2", "p3"), delegate.getEncoderProfiles(2).entries);
        assertEquals(Set.of(), delegate.getEncoderProfiles(3).entries);
    }
}
