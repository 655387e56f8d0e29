package com.mirito.ehome.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;

/**
 * Splash screen that shows the home ad, then opens MainActivity three seconds after the ad reports
 * it has loaded.
 */
public class LauncherActivity extends Activity {
	private final String tag = getClass().getSimpleName();
	
	com.mirito.ehome.ad.AdView adView;
	
	CountDownTimer countDownTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		adView = new com.mirito.ehome.ad.AdView(this);
		adView.setAdAnimation(com.mirito.ehome.ad.AdAnimation.ANIMATION_NONE);
		adView.setFitCenter(false);
		((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
		
		// Runs 3000 ms in total, and its 1000 ms ticks do nothing. finish() removes the splash, so
		// Back does not return to it.
		countDownTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			@Override
			public void onFinish() {
				Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		};
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			adView.setOnHomeLoadListener(new com.mirito.ehome.ad.OnHomeLoadListener() {
				public void onLoadStart() {
					
				}
				public void onLoadFinished() {
					countDownTimer.start();
				}
			});
			adView.setAdid(com.mirito.ehome.ad.AdIds.of("qdymqp", com.mirito.ehome.ad.AdPosition.HOME));
			adView.load();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
			// Without the ad the countdown still runs, so the splash moves on.
			countDownTimer.start();
		}
	}
	
	/**
	 * Leaving the splash cancels the countdown and stops a pending ad load from starting it;
	 * onStart loads the ad again, which restarts it.
	 */
	@Override
	protected void onStop() {
		adView.setOnHomeLoadListener(null);
		countDownTimer.cancel();
		super.onStop();
	}
}
