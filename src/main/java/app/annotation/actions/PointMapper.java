/*
 * Converts points between two integer coordinate spaces; IDENTITY is the shared mapper for when no
 * conversion applies. In TransformPointMapper, map applies the transform and the other methods
 * apply its inverse.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Anchor;
import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;

import java.awt.geom.Point2D;

public interface PointMapper {
	public static final PointMapper IDENTITY = new IdentityPointMapper();

	public IntPoint map(IntPoint source);

	public IntPoint mapExact(double xIn, double yIn);

	public IntPoint map(int x, int y);

	public IntPoint unmap(int x, int y);

	public RelativeLocation mapLocation(int x, int y, Anchor anchor);

	public IntPoint mapPoint(Point2D source);
}
