package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the generated bindings of layouts that declare no variables: only the dirty mask is kept. */
public abstract class LayoutOnlyBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;

    protected LayoutOnlyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Maps the layout's root alone, by its "layout/NAME_0" tag, then marks the binding for a first pass. */
    protected LayoutOnlyBinding(View root) {
        this(null, root, 0);
        ((View) mapBindings(null, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
