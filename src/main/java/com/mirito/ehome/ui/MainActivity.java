/*
 * Runs the main tabbed screen: a title text, a customer-call button and four tab buttons over a
 * content frame whose fragment a FragmentHelper swaps by tag and intent. onCreate sets the layout
 * before it binds views and builds the helper. It then starts location updates and an update
 * check, and either shows the home tab on a fresh start or restores the helper from saved state.
 * Each tab switch resets all tab icons, marks the chosen one pressed and sets the title. The back
 * key is intercepted to ask before exiting.
 */
package com.mirito.ehome.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.ui.buy.BuyActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.UserFragment;
import com.mirito.ehome.util.FragmentHelper;

public class MainActivity extends android.support.v4.app.FragmentActivity {
	final String tag = getClass().getSimpleName();
	
	private TextView titleText;
	private FrameLayout contentFrame;
	
	private ImageButton customerButton;
	
	private ImageButton homeButton, userButton, buyButton, settingsButton;
	
	private FragmentHelper tabManager;
	
	/**
	 * These ids must exist in the layout set in onCreate, so bindViews has to run after
	 * setContentView.
	 */
	private void bindViews(){
		titleText = (TextView) findViewById(R.id.title_text);
		customerButton = (ImageButton) findViewById(R.id.btn_call_customer);
		
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		
		homeButton = (ImageButton) findViewById(R.id.btn_tab1);
		userButton = (ImageButton) findViewById(R.id.btn_tab2);
		buyButton = (ImageButton) findViewById(R.id.btn_tab3);
		settingsButton = (ImageButton) findViewById(R.id.btn_tab4);
	}
	
	/**
	 * Runs before one tab is marked pressed, so only the chosen tab shows its pressed icon.
	 */
	private void resetTabIcons(){
		homeButton.setImageResource(R.drawable.icon_tabbar_home_normal);
		userButton.setImageResource(R.drawable.icon_tabbar_user_normal);
		buyButton.setImageResource(R.drawable.icon_tabbar_buy_normal);
		settingsButton.setImageResource(R.drawable.icon_tabbar_settings_normal);
	}
	
	com.baidu.a.c locationClient;
	
	/**
	 * The two listener fields are filled by field initialisers, so they already exist when
	 * onCreate calls this.
	 */
	private void startLocation(){
		locationClient = new com.baidu.a.c(this);
		locationClient.a(com.baidu.a.a.Background);
		locationClient.a(locationListener);
		locationClient.a(locationErrorListener);
		locationClient.c();
		locationClient.c("CityGuide");
		locationClient.a("bd09ll");
		locationClient.b("detail");
		locationClient.a(10 * 60 * 1000); // 10min
		locationClient.a();
	}
	
	private void stopLocation(){
		// locationClient stays null until startLocation runs, and then nothing is stopped.
		if(locationClient != null){
			locationClient.e();
			locationClient.d();
			locationClient.b();
		}
	}
	
	private com.baidu.a.i locationListener = new LocationReceiveListener(this);
	
	final void saveLocation(String addrCity, String addrDetail, String lon, String lat){
		// An empty longitude or latitude is stored as "0"; city and detail are stored exactly as
		// given.
		if(StringUtil.isEmpty(lon))
			lon = "0";
		if(StringUtil.isEmpty(lat))
			lat = "0";
		
		PreferenceUtil.putString(this, "loc_city", addrCity);
		PreferenceUtil.putString(this, "loc_detail", addrDetail);
		PreferenceUtil.putString(this, "my_location_lon", lon);
		PreferenceUtil.putString(this, "my_location_lat", lat);
	}
	
	private com.baidu.a.b locationErrorListener = new LocationErrorListener(this);
	
	/**
	 * forResult only chooses the fade transition. Either way the fragment is shown under the same
	 * tag tab 1 uses, with the same icon and title changes.
	 */
	public void showHomeTab(boolean forResult){
		Intent intent = new Intent(this, HomeActivity.class);
		if(forResult){
			tabManager.showFragmentWithTransit("com.mirito.ehome.home", intent, FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}else{
			tabManager.showFragment("com.mirito.ehome.home", intent);
		}
		resetTabIcons();
		homeButton.setImageResource(R.drawable.icon_tabbar_home_pressed);
		titleText.setText(R.string.ui_home_title_1);
	}
	
	public boolean dispatchKeyEvent(KeyEvent event){
		boolean handled = true;
		// Only the back key's release opens the exit dialog and is reported as handled. Its press,
		// and every other key, go to the superclass.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("是否确定退出?")
				.setPositiveButton("退出", new ExitConfirmListener(this))
				.setNegativeButton("取消", new ExitCancelListener(this))
				.show();
		}else{
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		
		// The helper must exist before showHomeTab or restoreState below.
		tabManager = new FragmentHelper(this, getSupportFragmentManager(), R.id.content_frame);
		
		bindViews();
		startLocation();
		new com.hualong.framework.update.UpdateChecker(this, false).check(ServiceApi.getLatestVersionFile());
		
		if(savedInstanceState == null){
			Intent intent = getIntent();
			// With no extra the default 0 shows the home tab. Any other value skips it, so nothing
			// is shown here.
			int code = intent.getIntExtra("com.mirito.ehome.home", 0);
			if(code == 0)
				showHomeTab(false);
		}else{
			// On recreation the saved bundle goes to the helper instead of showing the home tab
			// again.
			tabManager.restoreState(savedInstanceState);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopLocation();
	}
	
	public void tabClick(View v){
		String tag = null;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_tab1:
			resetTabIcons();
			homeButton.setImageResource(R.drawable.icon_tabbar_home_pressed);
			titleText.setText(R.string.ui_home_title_1);
			
			intent = new Intent(this, HomeActivity.class);
			tag = "com.mirito.ehome.home";
			break;
		case R.id.btn_tab2:
			// The user fragment opens only when a "user_tel" is stored. Otherwise LoginActivity
			// starts, tag stays null, and the icons, title and current fragment stay as they were.
			String tel = PreferenceUtil.getString(this, "user_tel");
			if(StringUtil.isNotEmpty(tel)){
				resetTabIcons();
				userButton.setImageResource(R.drawable.icon_tabbar_user_pressed);
				titleText.setText(R.string.ui_user_title_0);
				
				intent = new Intent(this, UserFragment.class);
				tag = "com.mirito.ehome.user";
			}else{
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_tab3:
			resetTabIcons();
			buyButton.setImageResource(R.drawable.icon_tabbar_buy_pressed);
			titleText.setText(R.string.ui_buy_title_0);

			intent = new Intent(this, BuyActivity.class);
			tag = "com.mirito.ehome.buy";
			break;
		case R.id.btn_tab4:
			resetTabIcons();
			settingsButton.setImageResource(R.drawable.icon_tabbar_settings_pressed);
			titleText.setText(R.string.ui_settings_title_0);
			
			intent = new Intent(this, SettingsFragment.class);
			tag = "com.mirito.ehome.settings";
			break;
		// The call button only shows a confirmation dialog and leaves tag null, so no fragment
		// switch follows.
		case R.id.btn_call_customer:
			new AlertDialog.Builder(this)
				.setTitle("呼叫客服")
				.setMessage("拨打E管家客服电话?")
				.setPositiveButton("确定", new CallConfirmListener(this))
				.setNegativeButton("取消", new CallCancelListener(this))
				.show();
			break;
		default:
			break;
		}
		
		// Both values are set only by the tab cases that switch. A logged-out user tab, the call
		// button and unknown ids skip this.
		if(intent != null && tag != null){
			tabManager.showFragment(tag, intent);
		}
	}
}
