/*
 * Decodes big-endian integers from a byte array, each read moving position past the bytes it used;
 * limit only feeds bytesLeft, and ensureCapacity grows data by copying it into a larger array.
 */
package bytes;

import java.util.Arrays;

/**
 * Reads big-endian values from data between position and limit.
 */
public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(int capacity) {
        data = new byte[capacity];
        limit = capacity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        return (data[position++] & 0xff) << 16 | (data[position++] & 0xff) << 8 | data[position++] & 0xff;
    }

    public int readInt() {
        // The high byte is read first because Java evaluates the left operand of | before the
        // call, and its sign-extended bits fall off the top of the int when shifted by 24, so no
        // mask is needed.
        return data[position++] << 24 | readUnsignedInt24();
    }

    /**
     * Four bytes of which only the low 7 bits count, as ID3 stores its sizes.
     */
    public int readSynchSafeInt() {
        int value = 0;
        for (int index = 0; index < 4; index++) {
            // Bytes 0, 0, 2, 1 give 2 << 7 | 1 = 257.
            value = value << 7 | data[position++] & 0x7f;
        }
        return value;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, capacity);
        }
    }
}
