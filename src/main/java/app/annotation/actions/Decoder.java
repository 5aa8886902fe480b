package app.annotation.actions;

/**
 * Decodes one argument, e.g. an image.
 */
public interface Decoder<R, A extends DecoderAction> {
    R decode(A argument) throws Exception;
}
