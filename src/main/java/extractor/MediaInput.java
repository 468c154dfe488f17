package extractor;

import java.io.EOFException;

/**
 * The bytes of a media file. A peek reads ahead from peekOffset and moves it on.
 */
public class MediaInput {
    private final byte[] data;
    public int peekOffset;

    public MediaInput(byte[] data) {
        this.data = data;
    }

    /**
     * Returns false when allowEndOfInput is set and the input ends first, and otherwise throws.
     */
    public boolean advancePeek(int length, boolean allowEndOfInput) throws EOFException {
        if (peekOffset + length > data.length) {
            if (allowEndOfInput) {
                return false;
            }
            throw new EOFException();
        }
        peekOffset += length;
        return true;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, peekOffset - length, target, offset, length);
        return true;
    }
}
