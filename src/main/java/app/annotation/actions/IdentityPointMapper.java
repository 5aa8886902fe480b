/*
 * PointMapper that leaves coordinates unchanged in both directions, so map and unmap agree.
 * map(IntPoint) returns the same instance, and the other methods build new IntPoint objects.
 * Double inputs are rounded with Math.round, so 2.5 becomes 3 and -2.5 becomes -2.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Anchor;
import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;

import java.awt.geom.Point2D;

final class IdentityPointMapper implements PointMapper {
	@Override
	public IntPoint map(IntPoint source) {
		return source;
	}

	@Override
	public IntPoint map(int x, int y) {
		return new IntPoint(x, y);
	}

	@Override
	public IntPoint mapPoint(Point2D source) {
		return new IntPoint((int) Math.round(source.getX()), (int) Math.round(source.getY()));
	}

	@Override
	public IntPoint unmap(int x, int y) {
		return new IntPoint(x, y);
	}

	@Override
	public RelativeLocation mapLocation(int x, int y, Anchor anchor) {
		return new RelativeLocation(x, y, anchor);
	}

	@Override
	public IntPoint mapExact(double xIn, double yIn) {
		return new IntPoint((int) Math.round(xIn), (int) Math.round(yIn));
	}
}
