package app.annotation.actions;

/**
 * The argument of one decode.
 */
public interface DecoderAction {
}
