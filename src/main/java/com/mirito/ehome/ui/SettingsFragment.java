package com.mirito.ehome.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hualong.framework.FrameworkContext;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.MyApplication;
import com.mirito.ehome.R;
import com.mirito.ehome.util.CommonUtils;

/**
 * Settings screen. Feedback, share, help, about and logout all go through one shared click
 * listener.
 */
public class SettingsFragment extends Fragment {

	private TextView feedbackItem; // 应用评价
	private TextView shareItem; // 分享
	private TextView helpItem; // 使用帮助
	private TextView aboutItem; // 关于
	private TextView versionText;
	private Button logoutButton;

	/**
	 * The dialog shows these in array order, and the index is ShareActivity's share_type (0 Weibo,
	 * 1 Wechat, 2 Moments, 3 SMS). Each pair takes a string resource, then a drawable resource.
	 */
	final IndexPair[] shareOptions = { new IndexPair(this, R.string.share_sina,
			R.drawable.ic_raw_weibo),
			new IndexPair(this, R.string.share_wx_friends, R.drawable.ic_raw_wx),
			new IndexPair(this, R.string.share_wx_timeline, R.drawable.ic_raw_pyq),
			new IndexPair(this, R.string.share_sms, R.drawable.ic_raw_sms) };

	View.OnClickListener clickListener = new SettingsClickListener(this);

	// The logout button is only shown while a user phone number is stored
	final void updateLogoutButton() {
		String userTel = PreferenceUtil.getString(getActivity(), "user_tel");
		if (StringUtil.isNotEmpty(userTel)) {
			logoutButton.setVisibility(View.VISIBLE);
		}
		else
			logoutButton.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ehs_settings, container, false);

		feedbackItem = (TextView) view.findViewById(R.id.btnFeedback);
		shareItem = (TextView) view.findViewById(R.id.btnShare);
		helpItem = (TextView) view.findViewById(R.id.btnHelp);
		aboutItem = (TextView) view.findViewById(R.id.btnAbout);
		versionText = (TextView) view.findViewById(R.id.versionText);
		logoutButton = (Button) view.findViewById(R.id.logoutButton);

		feedbackItem.setOnClickListener(clickListener);
		shareItem.setOnClickListener(clickListener);
		helpItem.setOnClickListener(clickListener);
		aboutItem.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		
		// A failure reading the version name is only logged. The view is still returned, with the
		// version text as laid out.
		try {
			String versionName = MyApplication.getInstance().getVersionName();
			versionText.setText(versionName);
		} catch (Exception e) {
			Logger.error("SettingsFragment", e.toString(), e);
		}

		return view;
	}

	/**
	 * Saves a fresh copy of the launcher icon as "share.jpg" and passes only its file path to
	 * ShareActivity. If the bitmap is null, the path extra is null. Any failure shows a toast and
	 * is logged.
	 */
	public void shareContent(int shareType) {
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeResource(getActivity().getResources(),
					R.drawable.ic_launcher);
			String pathString = null;
			if (bmp != null) {
				pathString = CommonUtils.saveBitmap(FrameworkContext.getContext(),
						"share.jpg", bmp);
			}
			Intent intent = new Intent(getActivity(), ShareActivity.class);
			intent.putExtra("com.mirito.ehome.share_type", shareType);
			intent.putExtra("com.mirito.ehome.share_path", pathString);

			startActivity(intent);
		} catch (Exception ex) {
			ToastUtil.show("暂时无法分享!");
			Logger.error("SettingsFragment", ex.getMessage(), ex);
		} finally {
			// The copy is recycled on every path, after startActivity has returned. Errors from
			// recycling are ignored.
			try {
				if (bmp != null)
					bmp.recycle();
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The logout button is refreshed after super, every time this runs.
		updateLogoutButton();
	}

}
