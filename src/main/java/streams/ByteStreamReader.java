/*
 * A FilterInputStream that passes every call to the wrapped stream.
 */
package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ByteStreamReader extends FilterInputStream {
    public ByteStreamReader(InputStream in) {
        super(in);
    }
}
