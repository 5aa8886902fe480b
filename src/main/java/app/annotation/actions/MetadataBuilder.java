package app.annotation.actions;

/**
 * Builds metadata.
 */
public interface MetadataBuilder {
    Metadata build();
}
