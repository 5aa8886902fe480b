/*
 * 2D affine transform over doubles, used to rotate and translate points and to build its own
 * inverse. The six matrix entries are paired with a state code recording which translation, scale
 * and shear parts are nonzero. Every operation switches on that state and touches only those
 * parts, so each mutating helper must leave state matching the entries. Instances come from the
 * create factories, which return the shared IDENTITY when there is nothing to apply, and are then
 * used through transform, transformPoint and invert.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.Rotation;

public class Transform {
	/**
	 * Shared by every factory that has nothing to apply, so it must not be mutated, for example
	 * through the public setRotation.
	 */
	public final static Transform IDENTITY = new IdentityTransform();

	// state reached after a quarter turn, indexed by the current state
	private final static int nextStateTable[] = { 4, 5, 4, 5, 2, 3, 6, 7 };

	/**
	 * A point maps as x' = scaleX*x + shearX*y + translateX and y' = shearY*x + scaleY*y +
	 * translateY.
	 */
	private double scaleX, shearX;
	private double shearY, scaleY;
	private double translateX, translateY;
	// bit 0: translation, bit 1: scale, bit 2: shear
	private transient int state;

	private transient int typeFlags;

	/**
	 * Leaves all six entries at 0.0; state 0 makes transform, transformPoint and invert ignore
	 * them.
	 */
	Transform() {
		state = 0;
		typeFlags = 0;
	}

	/**
	 * Arguments run column by column (m00, m10, m01, m11), so shearY comes before shearX. The
	 * given state is trusted and is not recomputed from the entries.
	 */
	private Transform(double m00, double m10,
			double m01, double m11,
			double m02, double m12, int state)
	{
		scaleX = m00;
		shearY = m10;
		shearX = m01;
		scaleY = m11;
		translateX = m02;
		translateY = m12;
		this.state = state;
		typeFlags = -1;
	}

	/**
	 * rotation must be non-null. Quarter turns go through applyArc so the matrix gets exact 0
	 * and ±1 entries. Other angles use sine and cosine.
	 */
	private Transform(double translatex, double translatey,
			Rotation rotation, double offsetX, double offsetY) {
		setTranslation(translatex, translatey);
		if (rotation == Rotation.ROTATE_90)
			applyArc(1, offsetX, offsetY);
		else if (rotation == Rotation.ROTATE_180)
			applyArc(2, offsetX, offsetY);
		else if (rotation == Rotation.ROTATE_270)
			applyArc(3, offsetX, offsetY);
		else if (rotation.angle != 0.0) {
			// Angles other than quarter turns rotate about (offsetX, offsetY) on top of the
			// translation; an angle of 0 keeps the pure translation.
			concatenateRotation(rotation.angle, offsetX, offsetY);
		} 
	}

	private Transform(double rotateAngle, double anchorx, double anchory) {
		setRotation(rotateAngle, anchorx, anchory);
	}

	private Transform(double translateX, double translateY, double rotateAngle, double anchorX, double anchorY) {
		setTranslation(translateX, translateY);
		if (rotateAngle != 0.0)
			concatenateRotation(rotateAngle, anchorX, anchorY);
	}

	/**
	 * A nonzero translation builds translation plus rotation. A zero translation with a nonzero
	 * angle becomes a plain rotation through setRotation, and otherwise IDENTITY is returned.
	 * Angles are in radians, since they reach Math.sin and Math.cos.
	 */
	public static Transform create(double translatex, double translatey,
			Rotation rotation, double offsetX, double offsetY) {
		if ((translatex != 0 || translatey != 0)) {
			return new Transform(translatex, translatey, rotation, offsetX, offsetY);
		} else if (rotation.angle != 0.0) {
			return new Transform(rotation.angle, offsetX, offsetY);
		} else {
			return IDENTITY;
		}
	}

	/**
	 * Same choice for a raw angle; here the translation path composes the rotation through
	 * concatenateRotation.
	 */
	public static Transform create(double translatex, double translatey,
			double rotateAngle, double anchorx, double anchory) {
		if (translatex != 0 || translatey != 0) {
			return new Transform(translatex, translatey, rotateAngle, anchorx, anchory);
		} else if (rotateAngle != 0) {
			return new Transform(rotateAngle, anchorx, anchory);
		} else {
			return IDENTITY;
		}
	}

	public static Transform create(double rotateAngle, double anchorx, double anchory) {
		if (rotateAngle != 0) {
			return new Transform(rotateAngle, anchorx, anchory);
		} else {
			return IDENTITY;
		}
	}

	public static Transform createRotation(double rotateAngle) {
		return create(rotateAngle, 0, 0);
	}

	/**
	 * Recomputes state from exact comparisons of the entries. Example: a 45 degree rotation has
	 * shears of about ±0.707 and nonzero scales, which gives state 6, or 7 with a translation. In
	 * the shear branch, the scale bit is cleared only when both scales are exactly 0.
	 */
	private void updateState() {
		if (shearX == 0.0 && shearY == 0.0) {
			if (scaleX == 1.0 && scaleY == 1.0) {
				if (translateX == 0.0 && translateY == 0.0) {
					typeFlags = 0;
					state = 0;
				} else {
					typeFlags = 1;
					state = 1;
				}
			} else {
				if (translateX == 0.0 && translateY == 0.0) {
					typeFlags = -1;
					state = 2;
				} else {
					typeFlags = -1;
					state = 3;
				}
			}
		} else {
			if (scaleX == 0.0 && scaleY == 0.0) {
				if (translateX == 0.0 && translateY == 0.0) {
					typeFlags = -1;
					state = 4;
				} else {
					typeFlags = -1;
					state = 5;
				}
			} else {
				if (translateX == 0.0 && translateY == 0.0) {
					typeFlags = -1;
					state = 6;
				} else {
					typeFlags = -1;
					state = 7;
				}
			}
		}
	}

	/**
	 * Composes a translation applied before the current matrix: the stored translation gains M
	 * times (tx, ty). States without bit 0 assign instead of adding, because their translation is
	 * zero. Example: state 2 with scaleX 2 and tx 3 gives translateX 6 and moves to state 3.
	 */
	private void concatenateTranslation(double tx, double ty) {
		switch(state){
		case 0:
			translateX = tx;
			translateY = ty;
			if (tx != 0.0 || ty != 0.0) {
				state = 1;
				typeFlags = 1;
			}
			return;
		case 1:
			translateX += tx;
			translateY += ty;
			if (translateX == 0.0 && translateY == 0.0) {
				state = 0;
				typeFlags = 0;
			}
			return;
		case 2:
			translateX = tx * scaleX;
			translateY = ty * scaleY;
			if (translateX != 0.0 || translateY != 0.0) {
				state = 3;
				typeFlags |= 1;
			}
			return;
		case 3:
			translateX += tx * scaleX;
			translateY += ty * scaleY;
			if (translateX == 0.0 && translateY == 0.0) {
				state = 2;
				if (typeFlags != -1)
					typeFlags--;
			}
			return;
		case 4:
			translateX = ty * shearX;
			translateY = tx * shearY;
			if (translateX != 0.0 || translateY != 0.0) {
				state = 5;
				typeFlags |= 1;
			}
			return;
		case 5:
			translateX += ty * shearX;
			translateY += tx * shearY;
			if (translateX == 0.0 && translateY == 0.0) {
				state = 4;
				if (typeFlags != -1)
					typeFlags--;
			}
			return;
		case 6:
			translateX = tx * scaleX + ty * shearX;
			translateY = tx * shearY + ty * scaleY;
			if (translateX != 0.0 || translateY != 0.0) {
				state = 7;
				typeFlags |= 1;
			}
			return;
		case 7:
			translateX += tx * scaleX + ty * shearX;
			translateY += tx * shearY + ty * scaleY;
			if (translateX == 0.0 && translateY == 0.0) {
				state = 6;
				if (typeFlags != -1)
					typeFlags--;
			}
			return;
		}
		throw new RuntimeException("Invalid state");
	}

	/**
	 * Multiplies the 2x2 part on the right by a quarter turn: new scaleX is old shearX, new shearX
	 * is minus old scaleX, and the second row changes the same way. Translation is unchanged.
	 * Example: state 4 with shearX -1 and shearY 1 becomes state 2 with both scales -1.
	 */
	private void rotate90() {
		double temp = scaleX;
		scaleX = shearX;
		shearX = -temp;
		temp = shearY;
		shearY = scaleY;
		scaleY = -temp;

		int newState = nextStateTable[state];
		// Bits 1 and 2 are tested together because a shear-only state becomes a scale state here.
		// When both new scales are exactly 1, the scale bit is dropped, so state 4 with shearX 1
		// and shearY -1 lands on state 0.
		if ((newState & 6) == 2
				&& scaleX == 1.0
				&& scaleY == 1.0) {
			newState -= 2;
		}
		state = newState;
		typeFlags = -1;
	}

	/**
	 * Negates the whole 2x2 part, which is a half turn; translation is unchanged.
	 */
	private void rotate180() {
		scaleX = -scaleX;
		scaleY = -scaleY;
		int oldState = state;
		// In shear states the zero scales stay zero, so state keeps its bits. Otherwise the scale
		// bit follows whether both scales are now exactly 1, so state 2 with scales -1 returns to
		// 0.
		if ((oldState & 4) != 0) {
			shearX = -shearX;
			shearY = -shearY;
		} else if (scaleX == 1.0 && scaleY == 1.0) {
			state = oldState & ~2;
		} else {
			state = oldState | 2;
		}
		typeFlags = -1;
	}

	/**
	 * Opposite quarter turn to rotate90: new scaleX is minus old shearX and new shearX is old
	 * scaleX. State follows the same table and the same scale-bit rule.
	 */
	private void rotate270() {
		double temp = scaleX;
		scaleX = -shearX;
		shearX = temp;
		temp = shearY;
		shearY = -scaleY;
		scaleY = temp;

		int newState = nextStateTable[state];
		if ((newState & 6) == 2
				&& scaleX == 1.0
				&& scaleY == 1.0) {
			newState -= 2;
		}
		state = newState;
		typeFlags = -1;
	}

	/**
	 * Rotates about the anchor by composing translate(anchor), rotation and translate(-anchor)
	 * onto the current matrix, so the anchor maps where it did before. Sine or cosine values of
	 * exactly ±1 send quarter and half turns to the rotate helpers, which keep exact 0 and ±1
	 * entries; Math.sin(Math.PI / 2) is exactly 1.0.
	 */
	private void concatenateRotation(double rotateAngle, double anchorx, double anchory) {
		concatenateTranslation(anchorx, anchory);
		double sin = Math.sin(rotateAngle);
		double cos;
		if (sin == 1.0) {
			rotate90();
		} else {
			if (sin == -1.0) {
				rotate270();
			} else {
				cos = Math.cos(rotateAngle);
				// A cosine of exactly -1 is a half turn, and a cosine of exactly 1 leaves the
				// matrix as it is.
				if (cos == -1.0) {
					rotate180();
				} else if (cos == 1.0) {
				} else {
					// The new first column is cos*col0 + sin*col1 and the second is -sin*col0 +
					// cos*col1. Any entry may now be zero or nonzero, so updateState reclassifies.
					double M0 = scaleX;
					double M1 = shearX;
					scaleX = cos * M0 + sin * M1;
					shearX = -sin * M0 + cos * M1;
					M0 = shearY;
					M1 = scaleY;
					shearY = cos * M0 + sin * M1;
					scaleY = -sin * M0 + cos * M1;
					updateState();
				}
			}
		}
		concatenateTranslation(-anchorx, -anchory);
	}

	/**
	 * quadrants is masked to 0..3, so 4 acts as 0 and -1 as 3. It adds M*(a - R*a) for anchor a =
	 * (anchorX, anchorY), then rotates, keeping a fixed. The rotate helpers leave bit 0
	 * alone, hence the final check.
	 */
	private void applyArc(int quadrants, double anchorX, double anchorY) {
		switch (quadrants & 3) {
		case 0:
			return;
		case 1:
			// Example: from the identity with anchor (10, 0), translateX becomes 10 and translateY
			// -10. rotate90 then gives state 4, and the check below makes it 5, so (10, 0) still
			// maps to (10, 0).
			translateX += anchorX * (scaleX - shearX) + anchorY * (shearX + scaleX);
			translateY += anchorX * (shearY - scaleY) + anchorY * (scaleY + shearY);
			rotate90();
			break;
		case 2:
			translateX += anchorX * (scaleX + scaleX) + anchorY * (shearX + shearX);
			translateY += anchorX * (shearY + shearY) + anchorY * (scaleY + scaleY);
			rotate180();
			break;
		case 3:
			translateX += anchorX * (scaleX + shearX) + anchorY * (shearX - scaleX);
			translateY += anchorX * (shearY + scaleY) + anchorY * (scaleY - shearY);
			rotate270();
			break;
		}

		if (translateX == 0.0 && translateY == 0.0)
			state &= ~1;
		else
			state |= 1;
	}

	/**
	 * Resets the matrix to a pure translation, discarding whatever it held before.
	 */
	private void setTranslation(double translatex, double translatey) {
		scaleX = 1.0;
		shearY = 0.0;
		shearX = 0.0;
		scaleY = 1.0;
		translateX = translatex;
		translateY = translatey;
		if (translatex == 0.0 && translatey == 0.0) {
			state = 0;
			typeFlags = 0;
		} else {
			state = 1;
			typeFlags = 1;
		}
	}

	/**
	 * Replaces the whole matrix with a rotation about (anchorx, anchory); its translation is the
	 * anchor minus the rotated anchor. Example: angle π/2 about (10, 0) snaps to sin 1 and cos 0
	 * and gives translation (10, -10) in state 5.
	 */
	public void setRotation(double rotateAngle, double anchorx, double anchory) {
		double sin = Math.sin(rotateAngle);
		double cos;
		if (sin == 1.0 || sin == -1.0) {
			cos = 0.0;
			state = 4;
			typeFlags = 8;
		} else {
			cos = Math.cos(rotateAngle);
			if (cos == -1.0) {
				// Snapping sin to 0 drops the tiny residue Math.sin leaves at a half turn, so the
				// shears are exactly 0 and state 2 holds.
				sin = 0.0;
				state = 2;
				typeFlags = 8;
			} else if (cos == 1.0) {
				sin = 0.0;
				state = 0;
				typeFlags = 0;
			} else {
				state = 6;
				typeFlags = 16;
			}
		}
		double oneMinusCos = 1.0 - cos;
		scaleX = cos;
		shearY = sin;
		shearX = -sin;
		scaleY = cos;
		translateX = anchorx * oneMinusCos + anchory * sin;
		translateY = anchory * oneMinusCos - anchorx * sin;
		if (translateX != 0.0 || translateY != 0.0) {
			state |= 1;
			typeFlags |= 1;
		}
	}

	/**
	 * Overwrites point in place and returns the same object. State 0 leaves it untouched.
	 */
	public <Q extends MutablePoint> Q transform(Q point) {
		double x = point.getX();
		double y = point.getY();
		switch(state) {
		case 0:
			break;
		case 1:
			point.setLocation(x + translateX, y + translateY);
			break;
		case 2:
			point.setLocation(x * scaleX, y * scaleY);
			break;
		case 3:
			point.setLocation(x * scaleX + translateX, y * scaleY + translateY);
			break;
		case 4:
			point.setLocation(y * shearX, x * shearY);
			break;
		case 5:
			point.setLocation(y * shearX + translateX, x * shearY + translateY);
			break;
		case 6:
			point.setLocation(x * scaleX + y * shearX, x * shearY + y * scaleY);
			break;
		case 7:
			point.setLocation(x * scaleX + y * shearX + translateX,
					x * shearY + y * scaleY + translateY);
			break;
		default:
			throw new RuntimeException("missing case in transform state switch");
		}
		return point;
	}

	/**
	 * Uses the same cases as transform but writes into new values. Math.round rounds half up, so
	 * 2.5 gives 3 and -2.5 gives -2. The long result is cast to int and wraps outside the int
	 * range.
	 */
	public IntPoint transformPoint(double xIn, double yIn) {
		double resultX, resultY;
		switch(state) {
		case 0:
			resultX = xIn;
			resultY = yIn;
			break;
		case 1:
			resultX = xIn + translateX;
			resultY = yIn + translateY;
			break;
		case 2:
			resultX = xIn * scaleX;
			resultY = yIn * scaleY;
			break;
		case 3:
			resultX = xIn * scaleX + translateX;
			resultY = yIn * scaleY + translateY;
			break;
		case 4:
			resultX = yIn * shearX;
			resultY = xIn * shearY;
			break;
		case 5:
			resultX = yIn * shearX + translateX;
			resultY = xIn * shearY + translateY;
			break;
		case 6:
			resultX = xIn * scaleX + yIn * shearX;
			resultY = xIn * shearY + yIn * scaleY;
			break;
		case 7:
			resultX = xIn * scaleX + yIn * shearX + translateX;
			resultY = xIn * shearY + yIn * scaleY + translateY;
			break;
		default:
			throw new RuntimeException("missing case in transform state switch");
		}
		return new IntPoint((int) Math.round(resultX), (int) Math.round(resultY));
	}

	/**
	 * Builds a new Transform holding the closed-form inverse for the current state; state 0
	 * returns this. Example: state 3 with scale 2 and translation 4 inverts to scale 0.5 and
	 * translation -2. A singular matrix throws RuntimeException.
	 */
	public Transform invert() {
		double det;
		switch (state) {
		case 0:
			return this;
		case 1:
			return new Transform(1.0, 0.0, 0.0, 1.0, -translateX, -translateY, 1);
		case 2:
			if (scaleX == 0.0 || scaleY == 0.0)
				throw new RuntimeException("Determinant is 0");
			return new Transform(1.0 / scaleX, 0.0, 0.0, 1.0 / scaleY,
					0.0 , 0.0, 2);
		case 3:
			if (scaleX == 0.0 || scaleY == 0.0)
				throw new RuntimeException("Determinant is 0");
			return new Transform(1.0 / scaleX, 0.0, 0.0, 1.0 / scaleY,
					-translateX / scaleX, -translateY / scaleY, 3);
		case 4:
			if (shearX == 0.0 || shearY == 0.0)
				throw new RuntimeException("Determinant is 0");
			// A shear-only matrix inverts by swapping roles: new shearY is 1/shearX and new shearX
			// is 1/shearY.
			return new Transform(0.0, 1.0 / shearX, 1.0 / shearY, 0.0,
					0.0, 0.0, 4);
		case 5:
			if (shearX == 0.0 || shearY == 0.0)
				throw new RuntimeException("Determinant is 0");
			return new Transform(0.0, 1.0 / shearX, 1.0 / shearY, 0.0,
					-translateY / shearY, -translateX / shearX, 5);
		case 6:
			det = scaleX * scaleY - shearX * shearY;
			// Only a determinant of 0 or of magnitude Double.MIN_VALUE is rejected; tiny but
			// larger determinants still invert.
			if (Math.abs(det) <= Double.MIN_VALUE) {
				throw new RuntimeException("Determinant is "+det);
			}
			return new Transform(scaleY / det, -shearY / det,
					-shearX / det, scaleX / det, 0.0, 0.0, 6);
		case 7:
			det = scaleX * scaleY - shearX * shearY;
			if (Math.abs(det) <= Double.MIN_VALUE) {
				throw new RuntimeException("Determinant is "+det);
			}
			// The inverse translation is minus the inverted 2x2 part applied to (translateX,
			// translateY).
			return new Transform(scaleY / det, -shearY / det, -shearX / det, scaleX / det,
					(shearX * translateY - scaleY * translateX) / det,
					(shearY * translateX - scaleX * translateY) / det, 7);
		}
		throw new RuntimeException("Invalid state");
	}

	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(scaleX);
		bits = bits * 31L + Double.doubleToLongBits(shearX);
		bits = bits * 31L + Double.doubleToLongBits(translateX);
		bits = bits * 31L + Double.doubleToLongBits(shearY);
		bits = bits * 31L + Double.doubleToLongBits(scaleY);
		bits = bits * 31L + Double.doubleToLongBits(translateY);
		return (((int) bits) ^ ((int) (bits >> 32)));
	}

	/**
	 * Compares the six entries with ==, ignoring state and the runtime subclass.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Transform)) {
			return false;
		}
		Transform t = (Transform) other;
		return (scaleX == t.scaleX)
				&& (shearX == t.shearX)
				&& (translateX == t.translateX)
				&& (shearY == t.shearY)
				&& (scaleY == t.scaleY)
				&& (translateY == t.translateY);
	}
}
