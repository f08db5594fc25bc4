/*
 * Single callback that ConfirmClickListener runs before it starts a submission.
 */
package zenlador.express.activity.grab;

public interface Refreshable {
	public void refresh();
}
