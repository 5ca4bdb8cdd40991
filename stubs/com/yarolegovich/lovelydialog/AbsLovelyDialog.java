/*
 * Stand-in for LovelyDialog (com.yarolegovich:lovely-dialog), which no registry here serves: plain
 * dialogs with a coloured top band, a title and a message, and only the members that the app calls.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbsLovelyDialog<T extends AbsLovelyDialog> {
    private final Dialog dialog;
    private final View topView;
    private final TextView titleView;
    protected final LinearLayout content;

    public AbsLovelyDialog(Context context) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setMinimumWidth((int) (280 * context.getResources().getDisplayMetrics().density));
        topView = new View(context);
        content.addView(topView, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        // The title carries android.R.id.title, unlike the library's own layout ids; the tests
        // find the title by this id.
        titleView = addText(android.R.id.title, 20);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    protected TextView addText(int id, int textSize) {
        TextView text = new TextView(content.getContext());
        text.setId(id);
        text.setTextSize(textSize);
        text.setPadding(48, 24, 48, 24);
        content.addView(text);
        return text;
    }

    @SuppressWarnings("unchecked")
    public T setTopColorRes(int colorRes) {
        topView.setBackgroundColor(ContextCompat.getColor(content.getContext(), colorRes));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        titleView.setText(title);
        return (T) this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
