/*
 * Builds the home service grid and turns each button tap into a plain startActivity of the
 * matching screen class. onCreateView wires the single listener to every id in BUTTON_IDS, and
 * onClick maps the tapped id back to a class.
 */
package com.mirito.ehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.appliance.ApplianceCleanActivity;
import com.mirito.ehome.ui.appliance.ApplianceFixActivity;
import com.mirito.ehome.ui.babycare.BabyCareActivity;
import com.mirito.ehome.ui.custom.CustomActivity;
import com.mirito.ehome.ui.drainclean.DrainCleanActivity;
import com.mirito.ehome.ui.drycleaning.DryCleaningActivity;
import com.mirito.ehome.ui.goods.GoodsDistributionActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;
import com.mirito.ehome.ui.workflow.NearbyAuntsActivity;

/**
 * Home tab (a Fragment despite its name; MainActivity shows it through FragmentHelper). One button
 * per service opens that service's first screen for a new order, with no extras; one more opens
 * the nearby aunts in browse mode.
 */
public class HomeActivity extends Fragment implements View.OnClickListener {

	/**
	 * Every id here must exist in home_services, because onCreateView sets the listener without a
	 * null check. A new button needs an entry here and a case in onClick.
	 */
	private static final int[] BUTTON_IDS = { R.id.btn_home_clean, R.id.btn_home_new_house,
			R.id.btn_home_custom, R.id.btn_home_baby_care, R.id.btn_home_dry_cleaning,
			R.id.btn_home_drain_clean, R.id.btn_home_appliance_clean, R.id.btn_home_appliance_fix,
			R.id.btn_home_goods, R.id.btn_home_nearby_aunts };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.home_services, container, false);
		for (int id : BUTTON_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Stays null for an id that has no case, so an unknown view starts nothing.
		Class<?> screen = null;
		switch (v.getId()) {
		case R.id.btn_home_clean: // 1 日常保洁
			screen = CleanKeepingActivity.class;
			break;
		case R.id.btn_home_new_house: // 3 新居开荒
			screen = NewHouseActivity.class;
			break;
		case R.id.btn_home_custom: // 4 私人订制
			screen = CustomActivity.class;
			break;
		case R.id.btn_home_baby_care: // 5 育婴
			screen = BabyCareActivity.class;
			break;
		case R.id.btn_home_dry_cleaning: // 6 干洗
			screen = DryCleaningActivity.class;
			break;
		case R.id.btn_home_drain_clean: // 7 管道疏通
			screen = DrainCleanActivity.class;
			break;
		case R.id.btn_home_appliance_clean: // 8 家电清洗
			screen = ApplianceCleanActivity.class;
			break;
		case R.id.btn_home_appliance_fix: // 9 家电维修
			screen = ApplianceFixActivity.class;
			break;
		case R.id.btn_home_goods: // 10 物品配送
			screen = GoodsDistributionActivity.class;
			break;
		case R.id.btn_home_nearby_aunts: // 附近阿姨(浏览)
			screen = NearbyAuntsActivity.class;
			break;
		default:
			break;
		}
		if (screen != null) {
			// getActivity() supplies the Context, which holds while the fragment is attached and
			// its buttons can be tapped.
			startActivity(new Intent(getActivity(), screen));
		}
	}
}
