/*
 * Orders AuntInfo objects by their sort value, in either direction. NearbyAuntsLoader uses it with
 * Collections.sort when it handles mode 1.
 */
package com.mirito.ehome.ui.workflow;

import com.mirito.ehome.model.AuntInfo;

import java.util.Comparator;

class AuntComparator implements Comparator {
    final NearbyAuntsLoader loader;
    private final boolean ascending;
    
    AuntComparator(NearbyAuntsLoader nearbyauntsloader, boolean flag) {
    	super();
        loader = nearbyauntsloader;
        ascending = flag;
    }

    /**
     * Returns the natural order when ascending and the reverse otherwise. Equal values give 0, so
     * the stable Collections.sort keeps their server order. Example: values 3 and 5 give -1 when
     * ascending (3 first) and 1 when descending (5 first).
     */
    public int compareAunts(AuntInfo info1, AuntInfo info2) {

        if (ascending) {

            // 升序
            if (info1.getSortValue() > info2.getSortValue()) {
                return 1;
            }
            else if (info1.getSortValue() < info2.getSortValue()) {
                return -1;
            }
            else {
                return 0;
            }
        }
        else {
            // 降序
            if (info1.getSortValue() > info2.getSortValue()) {
                return -1;
            }
            else if (info1.getSortValue() < info2.getSortValue()) {
                return 1;
            }
            else {
                return 0;
            }

        }
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Raw Comparator entry point. Any element that is not an AuntInfo throws
        // ClassCastException here.
        return compareAunts((AuntInfo) arg0, (AuntInfo) arg1);
    }
}
