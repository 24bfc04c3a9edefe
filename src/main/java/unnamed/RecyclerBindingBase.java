/*
 * Abstract data-binding base that keeps the layout's RecyclerView plus title and subtitle values.
 * Subclasses implement the two setters, and the superclass is told there are no local observable
 * fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public String title;

  public String subtitle;

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public RecyclerBindingBase(Object bindingComponent, View root, RecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
  }
}
