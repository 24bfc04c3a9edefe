/*
 * Mutable holder for two view containers, their width and height, and visible and animating flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewContainerState {

	public ViewGroup primaryContainer;

	public ViewGroup secondaryContainer;

	public int width;

	public int height;

	public boolean visible;

	public boolean animating;
}
