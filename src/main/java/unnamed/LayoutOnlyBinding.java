package unnamed;

import android.view.View;

import androidx.databinding.a;

/** Base of the generated bindings of layouts that declare no variables: only the dirty mask is kept. */
public abstract class LayoutOnlyBinding extends a {

    public long dirtyFlags = -1L;

    protected LayoutOnlyBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /** Maps the layout's root alone, by its "layout/NAME_0" tag, then marks the binding for a first pass. */
    protected LayoutOnlyBinding(View root) {
        this(root, 0, null);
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
