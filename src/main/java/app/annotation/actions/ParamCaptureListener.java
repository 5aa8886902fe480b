/*
 * On each change, passes the changed parameter's identifier to the owner's capture method.
 */
package app.annotation.actions;

class ParamCaptureListener implements ChangeListener<ObservableParam>
{
	final ParamCapture owner;

	ParamCaptureListener(ParamCapture paramCapture)
	{
		owner = paramCapture;
	}

	@Override
	public void onChange(ObservableParam param)
	{
		owner.capture(param.getProperty());
	}
}
