/*
 * Stand-in for LovelyDialog (com.yarolegovich:lovely-dialog), which no registry here serves: plain
 * dialogs with a coloured top band, a title and a message, and only the members that the app calls.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ProgressBar;

public class LovelyProgressDialog extends AbsLovelyDialog<LovelyProgressDialog> {
    public LovelyProgressDialog(Context context) {
        super(context);
        content.addView(new ProgressBar(context));
    }
}
