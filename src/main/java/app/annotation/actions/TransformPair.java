/*
 * Caches a rotation by minus angle about (offsetX, offsetY) together with its inverse; both are
 * built once at construction.
 */
package app.annotation.actions;

public class TransformPair {
	private final double angle;
	private final double offsetX, offsetY;
	private final int mode;
	private final Pair<Transform,Transform> pair;

	public TransformPair(double angle, double offsetX, double offsetY, int mode) {
		this.angle = angle;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.mode = mode;
		Transform t = Transform.create(-angle, offsetX, offsetY);
		this.pair = new Pair<>(t, t.invert());
	}

	public TransformPair update(double angle, double offsetX, double offsetY, int mode) {
		// Returns this instance when all four inputs match exactly, so the pair is rebuilt only
		// when something changes.
		if (offsetX == this.offsetX && offsetY == this.offsetY
				&& mode == this.mode && angle == this.angle) {
			return this;
		} else {
			return new TransformPair(angle, offsetX, offsetY, mode);
		}
	}

	public Pair<Transform,Transform> getPair() {
		return pair;
	}
}
