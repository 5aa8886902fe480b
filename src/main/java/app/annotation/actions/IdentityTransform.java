/*
 * State-0 Transform that leaves points unchanged; invert returns the shared IDENTITY instance.
 */
package app.annotation.actions;

final class IdentityTransform extends Transform {
	IdentityTransform() {
		super();
	}

	@Override
	public Transform invert() {
		return Transform.IDENTITY;
	}
}
