package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipSettings;

/**
 * CommLineHandle implements this, and its getHandle returns itself.
 */
public interface SessionHandle {

	public abstract JpipSettings getSettings();

	/**
	 * Called when the session handle gets closed.
	 */
	public abstract void close();

	public abstract CommLineHandle getHandle();

}
