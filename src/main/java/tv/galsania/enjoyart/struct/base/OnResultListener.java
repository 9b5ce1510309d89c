/*
 * Callback base with empty success and error hooks for subclasses to override.
 */
package tv.galsania.enjoyart.struct.base;

public class OnResultListener {
	public void onSuccess(StatusHolder holder) {}
	public void onError(StatusHolder holder) {}
}
