/*
 * Routes showLoading and hideLoading to progress hooks that subclasses can override.
 */
package com.mirito.ehome.ui;

import android.app.Activity;

/**
 * BaseActivity 与 TimePickActivity 的共同父类。
 * 加载提示统一叫 showLoading/hideLoading; 子类用自己的标题栏实现它们,
 * 或者覆盖 showProgress/hideProgress(TimePickActivity 即如此)。
 */
public class BaseLoadingActivity extends Activity {

	public void showLoading() {
		showProgress();
	}

	public void hideLoading() {
		hideProgress();
	}

	/**
	 * Empty by default, so the loading calls do nothing unless a subclass overrides this pair.
	 */
	public void showProgress() {
	}

	public void hideProgress() {
	}
}
