/*
 * Immutable description of one tile request: a parent image request plus inner and outer areas,
 * two tile sets and an image selection. Equality and hashing cover the parent state and all five
 * fields, which lets TileCoverageTracker skip a request equal to the current one. The inner tile
 * set drives coverage counting, while the image tile set and outer area drive tile processing.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.common.util.EqualsUtil;
import com.aurora.mscope.imaging.tile.sets.TileSet;
import com.aurora.mscope.imaging.util.ImageSelection;

public class TileRequest extends RequestedImagePosition
{
	/**
	 * Placeholder built from the empty parent, areas and tile sets with the default selection;
	 * TileImageInfo.EMPTY wraps it.
	 */
	public static final TileRequest EMPTY = new TileRequest(ImageRequest.EMPTY, MediaArea.EMPTY, MediaArea.EMPTY, TileSet.EMPTY, TileSet.EMPTY, ImageSelection.DEFAULT);

	private final MediaArea innerArea;

	private final MediaArea outerArea;

	private final TileSet innerTileSet;
	private final TileSet imageTileSet;
	private final ImageSelection imageSelection;

	public TileRequest(ImageRequest aParent, MediaArea aInnerArea, MediaArea aOuterArea, TileSet aInnerTileSet, TileSet aImageTileSet, ImageSelection aImageSelection)
	{
		super(aParent);
		innerArea = aInnerArea;
		outerArea = aOuterArea;
		innerTileSet = aInnerTileSet;
		imageTileSet = aImageTileSet;
		imageSelection = aImageSelection;
	}

	public MediaArea getInnerArea()
	{
		return innerArea;
	}

	public MediaArea getOuterArea()
	{
		return outerArea;
	}


	public TileSet getInnerTileSet()
	{
		return innerTileSet;
	}


	public TileSet getImageTileSet()
	{
		return imageTileSet;
	}

	public ImageSelection getImageSelection()
	{
		return imageSelection;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Because the classes must match exactly, a subclass instance never equals a plain
		// TileRequest.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		TileRequest that = (TileRequest) o;

		return EqualsUtil.areEqual(innerArea, that.innerArea) && EqualsUtil.areEqual(innerTileSet, that.innerTileSet)
				&& EqualsUtil.areEqual(outerArea, that.outerArea) && EqualsUtil.areEqual(imageTileSet, that.imageTileSet)
				&& EqualsUtil.areEqual(imageSelection, that.imageSelection);

	}

	@Override
	public int hashCode()
	{
		// Starts from the parent's hash and folds in each field with the multiplier 31, using 0
		// for null, in the order inner area, outer area, inner tile set, image tile set,
		// selection.
		int result = super.hashCode();
		result = 31 * result + (innerArea != null ? innerArea.hashCode() : 0);
		result = 31 * result + (outerArea != null ? outerArea.hashCode() : 0);
		result = 31 * result + (innerTileSet != null ? innerTileSet.hashCode() : 0);
		result = 31 * result + (imageTileSet != null ? imageTileSet.hashCode() : 0);
		result = 31 * result + (imageSelection != null ? imageSelection.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "EhpRequestedImagePosition {SUPER: " + super.toString() +
				", innerArea: " + innerArea + ", innerTileSet: " + innerTileSet
				+ ", imageSelection: " + imageSelection
				+ '}';
	}
}
