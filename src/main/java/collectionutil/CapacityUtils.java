package collectionutil;

public final class CapacityUtils {
    /**
     * A HashMap capacity that holds expectedSize entries without a resize at load factor 0.75.
     */
    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1);
    }
}
