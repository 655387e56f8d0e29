/*
 * Opens AuntInfoActivity for the tapped aunt on the nearby aunts list. It passes the AuntInfo as a
 * serializable extra under "aunt_info" and sets "is_nearby" to true.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.AuntInfo;

class NearbyAuntItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyAuntsActivity activity;

    NearbyAuntItemClickListener(NearbyAuntsActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Any exception is logged under the activity's TAG, and the tap then does nothing.
        try {
            // Asking the parent rather than the adapter keeps positions right when the list wraps
            // its adapter with header rows.
            AuntInfo auntInfo = (AuntInfo) parent.getItemAtPosition(pos);
            Intent auntIntent = new Intent(activity, AuntInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("aunt_info", auntInfo);
            auntIntent.putExtras(bundle);
            auntIntent.putExtra("is_nearby", true);
            activity.startActivity(auntIntent);
        }
        catch (Exception e) {
            Logger.error(activity.TAG, "", e);
        }
    }

}
