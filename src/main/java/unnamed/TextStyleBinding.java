/*
 * Holds the three views of a text style sample: a ConstraintLayout background, the text view
 * inside it and a separate colour view. The constructor only stores them. The five protected
 * fields hold the bindable values, and each has an abstract setter that a subclass implements to
 * take in a new value.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Generated base of the text style binding: a sample text on a background, beside a colour swatch. */
public abstract class TextStyleBinding extends ViewDataBinding {

    public final ConstraintLayout backgroundView;
    public final TextView textView;
    public final View colorView;

    protected String contentTextSize;
    protected String fontFamily;
    /**
     * Boxed Integers, so a colour field can be null, which a plain int could not express.
     */
    protected Integer color;
    protected Integer textColor;
    protected Integer backgroundColor;

    protected TextStyleBinding(Object bindingComponent, View root, ConstraintLayout backgroundView, TextView textView,
            View colorView) {
        // The trailing 0 tells ViewDataBinding that this binding watches no observable local
        // fields.
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.textView = textView;
        this.colorView = colorView;
    }

    public abstract void setContentTextSize(String contentTextSize);

    public abstract void setFontFamily(String fontFamily);

    public abstract void setColor(Integer color);

    public abstract void setTextColor(Integer textColor);

    public abstract void setBackgroundColor(Integer backgroundColor);
}
