/*
 * Settings for SplitIterator; omitEmptyStrings drops empty pieces.
 */
package splitting;

public class TextSplitter {
    public final boolean omitEmptyStrings;

    public TextSplitter(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
