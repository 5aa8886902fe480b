/*
 * Transformer that turns filled tile requests into tile image info.
 */
package app.annotation.actions;

public interface TileTransformer extends RequestableImageSource.Transformer<TileRequest,
        TileImageInfo>
{
}
