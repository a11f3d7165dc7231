package app.day.xxjz.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog in the given style showing the given view; a width or height of 0 keeps the style's size.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        // Both sizes must be positive. With no window, the style's size stays.
        if (width > 0 && height > 0 && getWindow() != null) {
            getWindow().setLayout(width, height);
        }
    }
}
