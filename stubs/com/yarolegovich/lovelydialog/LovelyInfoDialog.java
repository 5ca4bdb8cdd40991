/*
 * Stand-in for LovelyDialog (com.yarolegovich:lovely-dialog), which no registry here serves: plain
 * dialogs with a coloured top band, a title and a message, and only the members that the app calls.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.TextView;

public class LovelyInfoDialog extends AbsLovelyDialog<LovelyInfoDialog> {
    private final TextView messageView;

    public LovelyInfoDialog(Context context) {
        super(context);
        messageView = addText(android.R.id.message, 16);
    }

    public LovelyInfoDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
