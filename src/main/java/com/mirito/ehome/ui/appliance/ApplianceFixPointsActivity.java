/*
 * Shows a paged, pull-to-refresh list of repair points. onCreate builds the list and its load-more
 * footer, then starts the first FixPointsLoadTask from id "0". A refresh reloads from "0" and
 * replaces the points. The footer button loads the page after the last shown point and appends it.
 * The task and listeners work through this activity's package fields: points, refreshing, pageSize
 * and the footer views.
 */
package com.mirito.ehome.ui.appliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Area;
import com.mirito.ehome.ui.BaseActivity;
import com.mirito.ehome.ui.babycare.PoolListAdapter;

import java.util.List;

/**
 * 网点维修
 *
 */
public class ApplianceFixPointsActivity extends BaseActivity{
    

    public final String logTag = this.getClass().getSimpleName();
    
    Button loadMoreButton;
    ProgressBar loadMoreProgress;
    PullToRefreshListView pointList;
    PoolListAdapter pointAdapter;

    /**
     * A raw list of Area entries. It stays null until the first non-empty page arrives.
     */
    List points;

    /**
     * A page shorter than this tells FixPointsLoadTask that the end has been reached.
     */
    final int pageSize = 20;
    
    /**
     * True makes the next result replace points. False makes it append.
     */
    boolean refreshing = false;
    
    /**
     * Returns "0", the same id used for a first load, for a null or empty list. Otherwise returns
     * the id of the last Area, which is the cursor for the next page.
     */
    private String getLastPointId(List data) {
        if (data == null || data.size() == 0) {
            return "0";
        }
        return ((Area) data.get(data.size() - 1)).getId();
    }

    static String lastPointIdOf(ApplianceFixPointsActivity activity, List data) {
        return activity.getLastPointId(data);
    }

    private void initViews() {
        pointList = (PullToRefreshListView) findViewById(R.id.point_list);
        pointAdapter = new PoolListAdapter(this);
        pointAdapter.hideBookButtons();
        pointList.setAdapter(pointAdapter);
        pointList.setOnRefreshListener(new FixPointsRefreshListener(this));

        // Inflated with a null parent and added as a footer, so the load-more button sits below
        // the last row.
        View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_view, null);
        loadMoreButton = (Button) footerView.findViewById(R.id.loadmore_button);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
        loadMoreButton.setText(getString(R.string.load_more));
        loadMoreButton.setOnClickListener(loadMoreListener);
        pointList.addFooterView(footerView);
    }

    View.OnClickListener loadMoreListener = new FixPointsClickListener(this);

    private void loadPoints() {
        new FixPointsLoadTask(this, "0").execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_list_activity);
        setTitle(R.string.title_appliance_repair);

        initViews();
        loadPoints();
    }

    
}
