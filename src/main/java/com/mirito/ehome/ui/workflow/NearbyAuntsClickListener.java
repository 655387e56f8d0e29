/*
 * Dispatches clicks from the nearby aunts screen by view id. The handlers run a keyword search,
 * the level and price sort loads (modes 1 and 3), the date and area dialogs, and opening
 * CleanKeepingActivity. The sort direction flags are only read here. NearbyAuntsLoader flips them
 * after a successful load, so repeated taps alternate the value sent.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;

class NearbyAuntsClickListener implements View.OnClickListener {
    final NearbyAuntsActivity activity;

    NearbyAuntsClickListener(NearbyAuntsActivity myactivity) {
    	super();
        activity = myactivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nearby_aunt_sort:
                String keyword = activity.addressView.getText().toString()
                        .trim();
                // A blank or whitespace-only keyword starts no search.
                if (StringUtil.isNotEmpty(keyword)) {
                    new NearbyAuntsLoader(activity, keyword).execute();
                }
                break;
            
            case R.id.nearby_aunt_sort_level:
                int mode = 1;
                // levelSortUp false sends "1", which NearbyAuntsLoader sorts ascending. On success
                // the loader flips levelSortUp to true, so the next tap sends "0".
                String value = activity.levelSortUp ? "0" : "1";
                new NearbyAuntsLoader(activity, mode, value, null).execute();
                break;
                
            case R.id.nearby_aunt_sort_date:
                // Date and area filtering go through activity dialogs instead of loading directly.
                activity.showDialog(2);
                break;
                
            case R.id.nearby_aunt_sort_price:
                mode = 3;
                // Price uses the opposite mapping from level: priceSortUp true sends "1".
                value = activity.priceSortUp ? "1" : "0";
                new NearbyAuntsLoader(activity, mode, value, null).execute();
                break;
                
            case R.id.nearby_aunt_sort_area:
                activity.showDialog(3);
                break;
                
            case R.id.nearby_aunt_button_search:
            	Intent intent = new Intent(activity, CleanKeepingActivity.class);
            	activity.startActivity(intent);
                break;
                
        }
    }
}
