/*
 * An ApplierSource whose apply ignores the applier it is given and does nothing.
 */
package app.annotation.actions;

final class NoOpApplierSource implements ApplierSource {
    @Override
    public void apply(ModelApplier applier) {

    }
}
