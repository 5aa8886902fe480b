/*
 * Maps points through a Transform that uses the viewport width and height as translation and
 * rotates about the offset point. map and applyTransform apply the forward transform. mapExact,
 * unmap, mapPoint and mapLocation use the inverse, which is computed on first use and kept in a
 * transient field. Results are rounded to IntPoint by Transform.transformPoint.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Anchor;
import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.Rotation;

import java.awt.geom.Point2D;

public class TransformPointMapper implements PointMapper {
	private final Transform transform;
	private transient Transform inverse;

	private TransformPointMapper(int viewportWidth, int viewportHeight,
			Rotation rotation, int offsetX, int offsetY) {
		transform = Transform.create(viewportWidth, viewportHeight, rotation, offsetX, offsetY);
	}

	@Override
	public IntPoint map(IntPoint source) {
		return applyTransform(source.getX(), source.getY());
	}

	@Override
	public IntPoint map(int x, int y) {
		return applyTransform(x, y);
	}

	public IntPoint applyTransform(double xIn, double yIn) {
		return transform.transformPoint(xIn, yIn);
	}

	@Override
	public IntPoint mapPoint(Point2D source) {
		return mapExact(source.getX(), source.getY());
	}

	@Override
	public IntPoint unmap(int x, int y) {
		return mapExact(x,  y);
	}

	@Override
	public RelativeLocation mapLocation(int x, int y, Anchor anchor) {
		return new RelativeLocation(mapExact(x, y), anchor);
	}

	@Override
	public IntPoint mapExact(double xIn, double yIn) {
		// The inverse is built lazily without synchronization, so concurrent first calls may each
		// build one. A singular transform makes invert throw RuntimeException here.
		if (inverse == null) {
			inverse = transform.invert();
		}
		return inverse.transformPoint(xIn, yIn);
	}

	public static PointMapper create(int viewportWidth, int viewportHeight,
			Rotation rotation, IntPoint offset)
	{
		// offset must be non-null.
		return create(viewportWidth, viewportHeight, rotation, offset.getX(), offset.getY());
	}

	/**
	 * rotation must be non-null. Offsets are ignored when width, height and angle are all zero,
	 * since the identity mapper is returned.
	 */
	public static PointMapper create(int viewportWidth, int viewportHeight,
			Rotation rotation, int offsetX, int offsetY) {
		if ((viewportWidth != 0 || viewportHeight != 0 || rotation.angle != 0.0)) {
			return new TransformPointMapper(viewportWidth, viewportHeight, rotation, offsetX, offsetY);
		} else {
			return IDENTITY;
		}
	}
}
