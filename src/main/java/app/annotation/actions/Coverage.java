/*
 * Immutable count of cached tiles out of a request's total, compared by value.
 */
package app.annotation.actions;

/**
 * How many of a request's inner tiles are cached.
 */
final class Coverage {
    static final Coverage NONE = new Coverage(0, 0);

    private final int total;
    private final int covered;

    Coverage(int total, int covered) {
        this.total = total;
        this.covered = covered;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Coverage && ((Coverage) o).total == total && ((Coverage) o).covered == covered;
    }

    @Override
    public int hashCode() {
        // E.g. 2 of 4 hashes to 31 * 4 + 2 = 126.
        return 31 * total + covered;
    }

    @Override
    public String toString() {
        // Prints e.g. "2 of 4".
        return covered + " of " + total;
    }
}
