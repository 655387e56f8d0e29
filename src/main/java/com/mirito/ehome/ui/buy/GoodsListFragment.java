/*
 * Shows the goods grid and, once the host activity exists, starts a background goods load only
 * when a user phone number is stored in preferences. The grid, progress bar, adapter and goods
 * list are package fields, so other classes in this package can use them; the click listener reads
 * goodsList.
 */
package com.mirito.ehome.ui.buy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;

import java.util.List;

public class GoodsListFragment extends Fragment {
	GridView gridView;
	ProgressBar progressBar;

	String userTel;
	GoodsListAdapter adapter;
	List goodsList = null;
	
	public GoodsListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.goods_list, container, false);
		gridView = (GridView) view.findViewById(R.id.grid_goods_list);
		gridView.setOnItemClickListener(itemClickListener);
		
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        return view;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getActivity is available by onActivityCreated; with no stored number nothing loads and
		// the grid stays empty.
		userTel = PreferenceUtil.getString(getActivity(), "user_tel");
		if (StringUtil.isNotEmpty(userTel)) {
			new LoadGoodsTask(this)
	        	.execute(new String[0]);	
		}
	}
    
    /**
     * A field initializer, so it exists when the fragment is constructed, before onCreateView
     * attaches it to the grid.
     */
    AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);

	
}
