package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated bindings of list rows: each variable's setter marks the binding dirty and asks
 * for a pass, which applies every variable to the row's views.
 */
public abstract class ItemBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;

    protected ItemBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    /** The row's view with the given id. */
    protected <T extends View> T view(int id) {
        return getRoot().findViewById(id);
    }

    /** Applies the variables to the views. */
    protected abstract void bindViews();

    public void changed() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** Stops the row's updates: it observes no fields, so nothing is left to release. */
    public void unbind() {
    }

    @Override
    public void invalidateAll() {
        changed();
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
        bindViews();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Sets the text's colour when the string names one. */
    protected static void setTextColor(TextView view, String color) {
        Integer parsed = colorOf(color);
        if (parsed != null) view.setTextColor(parsed);
    }

    /** The colour a string such as "#ff0000" names; null for none or an invalid one. */
    protected static Integer colorOf(String color) {
        try {
            return color == null || color.isEmpty() ? null : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
