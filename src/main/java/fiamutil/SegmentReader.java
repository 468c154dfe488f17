/*
 * An interface with one method, dismissFiam, taking and returning nothing.
 */
package fiamutil;

public interface SegmentReader {
    void dismissFiam();
}
