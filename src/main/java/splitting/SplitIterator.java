/*
 * Splits the whole text up front in the constructor, then hands out the stored pieces in order,
 * dropping empty ones when the splitter's omitEmptyStrings is set.
 */
package splitting;

import app.imaging.TypedDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The pieces of text between matches of the delegate's target, a separator string.
 */
public class SplitIterator implements Iterator<String> {
    private final Iterator<String> pieces;

    public SplitIterator(TypedDelegate delegate, TextSplitter splitter, CharSequence text) {
        List<String> list = new ArrayList<>();
        // Pattern.quote makes the separator literal, and limit -1 keeps trailing empties, so
        // "a,,b," split on "," gives a, "", b, "" before filtering.
        for (String piece : text.toString().split(Pattern.quote((String) delegate.target), -1)) {
            if (!piece.isEmpty() || !splitter.omitEmptyStrings) {
                list.add(piece);
            }
        }
        pieces = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return pieces.hasNext();
    }

    @Override
    public String next() {
        return pieces.next();
    }
}
