/*
 * Binds five style values onto a background view, a text view and a color view. Each setter stores
 * its value, sets one dirty bit under the object's lock, notifies its property id and requests a
 * rebind. executeBindings then snapshots and clears the bits and reapplies only the values whose
 * own bit, or the 0x20 all-bit, is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivenia.core.bindingadapter.CoreBindingAdapter;

public final class TextStyleBindingImpl extends TextStyleBinding {

    /**
     * Bit values: 0x1 contentTextSize, 0x2 fontFamily, 0x4 color, 0x8 textColor, 0x10
     * backgroundColor, and 0x20 for everything. Every access happens under synchronized(this).
     */
    public long dirtyFlags ;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a setter that runs while the
            // views are being updated sets a fresh bit for the next pass instead of having it
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contentTextSize = this.contentTextSize;
        java.lang.String fontFamily = this.fontFamily;
        java.lang.Integer color = this.color;
        java.lang.Integer textColor = this.textColor;
        java.lang.Integer backgroundColor = this.backgroundColor;

      // Each mask pairs one value bit with 0x20. After setTextColor alone the flags are 0x8, so
      // only the 0x28 test passes and only the text color is reapplied; after invalidateAll all
      // five tests pass.
      if ((dirtyFlags & 0x30L) != 0) {
        ViewAlphaHelper.applyColor(this.backgroundView, backgroundColor, null, null, 0.0f);
      }
      if ((dirtyFlags & 0x21L) != 0) {
        CoreBindingAdapter.setCoreContentTextSize(this.textView, contentTextSize, 0.8f);
      }
      if ((dirtyFlags & 0x28L) != 0) {
        CoreBindingAdapter.setTextColor(this.textView, textColor, null, null, null);
      }
      if ((dirtyFlags & 0x22L) != 0) {
        CoreBindingAdapter.setCoreFont(this.textView, fontFamily, null, null);
      }
      if ((dirtyFlags & 0x24L) != 0) {
        ViewAlphaHelper.applyColor(this.colorView, color, null, null, 0.0f);
      }
    }
    @Override
    public void setContentTextSize(java.lang.String contentTextSize) {
        this.contentTextSize = contentTextSize;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public void setFontFamily(java.lang.String fontFamily) {
        this.fontFamily = fontFamily;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    public void setColor(java.lang.Integer color) {
        this.color = color;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setTextColor(java.lang.Integer textColor) {
        this.textColor = textColor;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setBackgroundColor(java.lang.Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1061);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending per-value bits are replaced. 0x20 on its
                // own already passes every mask in executeBindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, including the 0x20 bit left by invalidateAll, until
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter notifies. An unknown id returns false and changes
        // nothing, while a known id with a value of the wrong class throws ClassCastException.
        if (256 == variableId) {
            setContentTextSize((java.lang.String) variable);
        }
        else if (242 == variableId) {
            setFontFamily((java.lang.String) variable);
        }
        else if (141 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (251 == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (1061 == variableId) {
            setBackgroundColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field-change notification is reported as not
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public TextStyleBindingImpl(Object bindingComponent, View root, ConstraintLayout backgroundView,
            TextView textView, View colorView) {
        super(bindingComponent, root, backgroundView, textView, colorView);
    }
}
