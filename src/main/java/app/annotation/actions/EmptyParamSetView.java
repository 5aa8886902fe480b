/*
 * Parameter set view with no members of its own, constructed only from within its package.
 */
package app.annotation.actions;

final class EmptyParamSetView implements ParamSetView
{
    EmptyParamSetView()
    {
    }
}
