package unnamed;

import androidx.databinding.ViewDataBinding;

/** The layouts that a binding's views include, by slot. */
public class IncludedLayoutSet extends ViewDataBinding.IncludedLayouts {

    public IncludedLayoutSet(int bindingCount) {
        super(bindingCount);
    }

    public void addIncludes(int index, int[] indexes, String[] layouts, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
