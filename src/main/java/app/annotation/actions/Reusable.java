/*
 * Self-typed element that takes back a peer and can clear itself.
 */
package app.annotation.actions;

public interface Reusable<E extends Reusable<E>>
{
	void release(E reusable);

	void clear();
}
