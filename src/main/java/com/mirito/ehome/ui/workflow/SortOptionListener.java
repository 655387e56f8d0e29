/*
 * Handles a choice in a list dialog on the nearby aunts screen. The zero-based index becomes the
 * 1-based activity.starLevel, which a mode 2 load receives as its sort value.
 */
package com.mirito.ehome.ui.workflow;

import android.content.DialogInterface;

class SortOptionListener implements DialogInterface.OnClickListener {
    final NearbyAuntsActivity activity;

    SortOptionListener(NearbyAuntsActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        int mode = 2;

        // Example: the third item (which = 2) sets starLevel to 3 and sends "3".
        activity.starLevel = which + 1;
        new NearbyAuntsLoader(activity, mode, String.valueOf(activity.starLevel),
                null).execute();

    }

}
