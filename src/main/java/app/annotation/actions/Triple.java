package app.annotation.actions;

import java.util.Objects;

/**
 * Three values, such as a file, a name and a description.
 */
public class Triple<A, B, C> extends Pair<A, B> {
    public final C third;

    public Triple(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(third, ((Triple<?, ?, ?>) o).third);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(third);
    }
}
