/*
 * Comm line that can hand over to a session or a channel, and that reports its owning handle and
 * target.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipTarget;

public interface CommLineSource extends JPIPCommLine {

	public CommLine openSession(JpipTarget target);

	public CommLine openChannel(JpipTarget target, String cid);

	public CommLineHandle getCommLine();

	public JpipTarget getInfo();

}
