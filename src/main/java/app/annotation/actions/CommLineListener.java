package app.annotation.actions;

/**
 * CommLineHandle calls these from a copied list, outside its listener lock.
 */
public interface CommLineListener {

	/**
	 * Called when a CommLineHandle is attached to a CommLine instance.
	 */
	public void onAttached(CommLineHandle commLineHandle);
	
	/**
	 * Called when a CommLineHandle has been detached from a CommLine instance.
	 */
	public void onDetached(CommLineHandle commLineHandle);

}
