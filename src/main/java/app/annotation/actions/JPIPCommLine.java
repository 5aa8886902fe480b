package app.annotation.actions;

/**
 * A comm line that also knows its URL scheme.
 */
public interface JPIPCommLine extends CommLine2 {
    String getScheme();
}
