package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base that holds the RecyclerView. Subclasses implement how title and subtitle are bound.
 */
public abstract class RecyclerBindingBase extends androidx.databinding.a {

  public final RecyclerView recyclerView;

  public String title;

  public String subtitle;

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public RecyclerBindingBase(Object bindingComponent, View root, RecyclerView recyclerView) {
    super(root, 0, bindingComponent);
    this.recyclerView = recyclerView;
  }
}
