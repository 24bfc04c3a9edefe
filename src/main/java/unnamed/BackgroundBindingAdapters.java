package unnamed;

import android.view.View;

/** A plain colour background, as ViewAlphaHelper paints it. */
public final class BackgroundBindingAdapters {

    private BackgroundBindingAdapters() {
    }

    public static void setColorBackground(View view, int color, Float cornerRadius, Integer borderColor, float alpha) {
        ViewAlphaHelper.applyColor(view, color, cornerRadius, borderColor, alpha);
    }
}
