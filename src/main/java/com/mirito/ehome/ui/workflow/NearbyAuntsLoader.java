/*
 * Loads aunts for the nearby aunts screen on a worker thread. Depending on the mode and keyword,
 * it calls the available list, the area keyword search or the sort-type query. It stores each
 * aunt's distance from the activity's location and, in mode 1 only, sorts locally. On the UI
 * thread it hides the loading indicators, feeds the adapter and updates the sort button icons. In
 * modes 1 and 3 it also flips the activity's sort direction flags.
 */
package com.mirito.ehome.ui.workflow;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.GeoUtil;
import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;

import java.util.Collections;
import java.util.List;

class NearbyAuntsLoader extends AsyncTask<Void, Void, List> {
    String keyword;

    /**
     * The callers shown set 0 for refresh and keyword search, 1 for the level button, 2 from
     * SortOptionListener, 3 for the price button and 4 from EndDateSetListener.
     */
    int mode;

    String sortValue;

    /**
     * Second query argument for the sort-type call. Only EndDateSetListener supplies it; every
     * other caller passes null.
     */
    String extraValue;
    final NearbyAuntsActivity activity;

    public NearbyAuntsLoader(NearbyAuntsActivity activity) {
        super();
        this.activity = activity;
        keyword = null;
        mode = 0;
    }

    public NearbyAuntsLoader(NearbyAuntsActivity activity, int mode,
            String value, String extra) {
        super();
        this.activity = activity;
        keyword = null;
        this.mode = mode;
        sortValue = value;
        extraValue = extra;
    }

    public NearbyAuntsLoader(NearbyAuntsActivity activity, String words) {
        super();
        this.activity = activity;
        keyword = words;
        mode = 0;
    }

    /**
     * Runs on the worker thread and reads the activity's location fields directly. Any exception
     * discards the whole result, so a partial list is never shown.
     */
    protected List fetchAunts(Void... args) {
        List list = null;
        try {
            if (mode == 0) {
                if (keyword == null) {
                    list = ServiceApi.getAvailableStaffList("1", 1);
                }
                else {
                    // Keyword searches are limited to the area id stored in preferences. The
                    // default is passed when none is saved.
                    String areaID = PreferenceUtil.getAreaId(activity, "");

                    list = ServiceApi.searchStaffList(areaID, "1", keyword);
                }
            }
            else {
                list = ServiceApi.getStaffListBySortType("1", mode, sortValue,
                        extraValue);
            }

            if (list != null) {
                // Distance is computed from each aunt's coordinates to activity.myLatitude and
                // myLongitude, in that argument order for GeoUtil.getDistance.
                for (AuntInfo aunt : (List<AuntInfo>) list) {
                    double distance = GeoUtil.getDistance(aunt.getLatitude(), aunt.getLongitude(),
                            activity.myLatitude, activity.myLongitude);
                    aunt.setDistance(distance);
                }
            }
            // Only mode 1 is re-sorted on the device. The other modes keep the server's order.
            if (mode == 1 && list != null) {
                boolean ascending = "1".equals(sortValue);// 1 升序 0；降序
                Collections.sort(list, new AuntComparator(this, ascending));
            }
        }
        catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
            list = null;
        }
        return list;
    }

    /**
     * Runs on the UI thread. The loading view, dialog 1 and the refresh state are cleared before
     * the null check, so a failed load never leaves a spinner showing.
     */
    protected void showAunts(List list) {
        super.onPostExecute(list);
        activity.hideLoading();
        activity.removeDialog(1);
        activity.listView.onRefreshComplete();
        if (list != null) {
            activity.adapter.setItems(list);
            activity.adapter.notifyDataSetChanged();

            // Runs before the per-mode change below, so the active button's new icon overrides
            // whatever that method sets.
            activity.updateButtonDrawables();
            if (mode == 0) {

            }
            else if (mode == 1) {
                // The direction flips only after a successful load. A failed load leaves
                // levelSortUp unchanged, so the next tap resends the same value.
                activity.levelSortUp = !activity.levelSortUp;
                Drawable drawable;
                if (activity.levelSortUp == true) {
                    // 升序
                    drawable = activity.getResources().getDrawable(
                            R.drawable.icon_sort_up_selected);
                    // setCompoundDrawables draws using the drawable's own bounds. Without
                    // setBounds the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity.levelButton.setCompoundDrawables(null, null,
                            drawable, null);
                }
                else {
                    // 降序
                    drawable = activity.getResources().getDrawable(
                            R.drawable.icon_sort_down_selected);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity.levelButton.setCompoundDrawables(null, null,
                            drawable, null);
                }

            }
            else if (mode == 2) {

                Drawable drawable = activity.getResources().getDrawable(
                        R.drawable.icon_sort_selected);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                activity.dateButton.setCompoundDrawables(null, null, drawable,
                        null);
            }
            else if (mode == 3) {
                // As with level sorting, priceSortUp flips only on success.
                activity.priceSortUp = !activity.priceSortUp;
                Drawable drawable;
                if (activity.priceSortUp == true) {
                    drawable = activity.getResources().getDrawable(
                            R.drawable.icon_sort_up_selected);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity.priceButton.setCompoundDrawables(null, null,
                            drawable, null);
                }
                else {
                    drawable = activity.getResources().getDrawable(
                            R.drawable.icon_sort_down_selected);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity.priceButton.setCompoundDrawables(null, null,
                            drawable, null);
                }

            }
            else if (mode == 4) {

                Drawable drawable = activity.getResources().getDrawable(
                        R.drawable.icon_sort_selected);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                activity.areaButton.setCompoundDrawables(null, null, drawable,
                        null);
            }

        }
        else {
            // A null list means the request or processing failed. The adapter keeps its previous
            // items.
            ToastUtil.showResource(R.string.dialog_get_nearby_aunts_fail);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
        // The dialog opened here is discarded with removeDialog(1) in showAunts, on both success
        // and failure.
        activity.showDialog(1);
    }

    @Override
    protected List doInBackground(Void... args0) {
        return fetchAunts(args0);
    }

    @Override
    protected void onPostExecute(List list) {
        showAunts(list);

    }
}
