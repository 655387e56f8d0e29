/*
 * Routes clicks on the settings screen's rows and logout button by the clicked view's id: a store
 * listing, a share-choice dialog, the help and about screens, or a logout confirmation dialog. It
 * works through the fragment it was built with. It also passes itself to the share adapter and the
 * dialog listeners, so they can reach that fragment.
 */
package com.mirito.ehome.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.ui.WebBrowserActivity;
import com.mirito.ehome.R;

class SettingsClickListener implements View.OnClickListener {

	SettingsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnFeedback: { // 应用评价
			try {
				// The market: URI is built from the app's own package name. With no activity to
				// handle it, startActivity throws, and the catch only logs, so the tap does
				// nothing visible.
				String urlString = "market://details?id="
						+ fragment.getActivity().getApplication()
								.getPackageName();
				Logger.debug("SettingsFragment", "Feedback URL: "
						+ urlString);
				Uri uri = Uri.parse(urlString);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				fragment.startActivity(intent);
			} catch (Exception ex) {
				Logger.error("SettingsFragment", ex.getMessage(), ex);
			}
			break;
		}

		case R.id.btnShare: { // 分享
			new AlertDialog.Builder(fragment.getActivity()).setAdapter(
					new ShareOptionAdapter(this, fragment.getActivity(),
							android.R.layout.select_dialog_item,
							android.R.id.text1, fragment.shareOptions),
					new ChoiceClickListener(this)).show();
			break;
		}
		case R.id.btnHelp: { // 使用帮助
			Intent it = new Intent(fragment.getActivity(), WordActivity.class);
			it.putExtra("word_type", "0");
			fragment.startActivity(it);
			break;
		}
		case R.id.btnAbout: { // 关于
			Intent intent = new Intent(fragment.getActivity(),
					WebBrowserActivity.class);
			intent.putExtra("url",
					"http://epaper.example/about/about.html");
			fragment.startActivity(intent);
			break;
		}
		case R.id.logoutButton: {
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle("提示")
					.setMessage("是否确定退出登录?")
					.setPositiveButton("退出", new LogoutClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this))
					.show();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Every branch uses this fragment's activity or startActivity; ShareOptionAdapter also reads
	 * shareOptions through it.
	 */
	final SettingsFragment fragment;
}
