/*
 * An LruCache that evicts least recently used entries past maxSize.
 */
package cache;

import android.util.LruCache;

public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
