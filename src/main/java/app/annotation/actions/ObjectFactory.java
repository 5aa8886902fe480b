/*
 * Creates a reusable element from a given context.
 */
package app.annotation.actions;

interface ObjectFactory<C, E extends Reusable<E>>
{
	E create(C context);
}
