// Stand-in for Android-PickerView com.bigkoo.pickerview.view.OptionsPickerView: a two-column picker in a platform AlertDialog that reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Two NumberPicker columns, items shown by String.valueOf; the OK button calls the listener
 * with (first index, second index, 0, the OK button).
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColor;
    private final int textSize;
    private final boolean restoreItem;
    private List<T> options1;
    private List<? extends List<? extends T>> options2;
    private AlertDialog dialog;
    private NumberPicker column1;
    private NumberPicker column2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor,
                             int textSize, boolean restoreItem) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColor = textColor;
        this.textSize = textSize;
        this.restoreItem = restoreItem;
    }

    public void setPicker(List<T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
    }

    public void show() {
        // The dialog and its columns are built only on the first show, so a later setPicker does
        // not change what is shown, unlike the library, whose setPicker refills the wheels at
        // once.
        if (dialog == null) {
            column1 = column();
            column2 = column();
            fill(column1, options1);
            fill(column2, options1.isEmpty() ? null : options2.get(0));
            column1.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int keep = restoreItem ? 0 : column2.getValue();
                fill(column2, options2.get(newVal));
                column2.setValue(Math.min(keep, column2.getMaxValue()));
            });
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            row.addView(column1, lp);
            row.addView(column2, new LinearLayout.LayoutParams(lp));
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(row)
                    .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOptionsSelect(
                            column1.getValue(), column2.getValue(), 0,
                            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }

    private NumberPicker column() {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        // Below API 29 the text colour and size are ignored, because the platform NumberPicker
        // setters first appear at that level; the library's own wheel applies them on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextColor(textColor);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return p;
    }

    /** NumberPicker needs at least one value, so an empty column shows one blank item. */
    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null || items.isEmpty() ? 1 : items.size();
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            values[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(n - 1);
        p.setDisplayedValues(values);
    }
}
