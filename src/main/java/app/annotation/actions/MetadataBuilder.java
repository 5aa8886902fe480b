package app.annotation.actions;

/**
 * The builder of an image source's metadata, as MutableImageSource.setMetadata takes it.
 */
public interface MetadataBuilder {
}
