/*
 * Lets the user edit a share message and send it, with an image path from the starting intent, to
 * one of four platforms through ShareSDK. The share type is read once in onCreate and picks the
 * platform when the share button is clicked. Outcomes reach the handler built here through
 * ShareCallbackListener. The SDK is started in onCreate and stopped in onDestroy, so sharing only
 * works between them.
 */
package com.mirito.ehome.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mirito.ehome.R;

public class ShareActivity extends BaseActivity {
	
	private String shareText;
	private String imagePath;
	
	private Button shareButton;
	
	ProgressDialog progressDialog;
	
	/**
	 * Package-private because CharCountWatcher reads its text and writes countText.
	 */
	EditText contentEdit;
	
	TextWatcher textWatcher = new CharCountWatcher(this);
	
	TextView countText;
	
	/**
	 * ShareCallbackListener posts to this handler, so initHandler must run before any share
	 * starts.
	 */
	Handler handler;
	
	private void initHandler(){
		handler = new ShareResultHandler(this);
	}
	
	/**
	 * Comes from the intent extra, defaulting to 0 when absent. ShareClickListener maps it to a
	 * platform.
	 */
	int shareType;
	
	public void shareToSinaWeibo(){
		// Weibo waits behind the progress dialog, the two WeChat paths use the title-bar loading
		// state, and SMS shows neither.
		progressDialog.show();
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.text = contentEdit.getText().toString();
		sp.imagePath = imagePath;
		Platform weibo = ShareSDK.getPlatform(this, "SinaWeibo");
		weibo.setPlatformActionListener(new ShareCallbackListener(this));
		weibo.share(sp);
	}
	
	public void shareBySms(){
		ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
		sp.text = contentEdit.getText().toString();
		Platform plat = ShareSDK.getPlatform(this, "ShortMessage");
		plat.setPlatformActionListener(new ShareCallbackListener(this));
		plat.share(sp);
	}

	public void shareToWechat(){
		showLoading();
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// For WeChat and Moments the edited text goes in as the title, with the share type set to
		// image.
		sp.title = contentEdit.getText().toString();
		sp.shareType = Platform.SHARE_IMAGE;
		sp.imagePath = imagePath;
		Platform plat = ShareSDK.getPlatform(this, "Wechat");
		plat.setPlatformActionListener(new ShareCallbackListener(this));
		plat.share(sp);
	}
	
	public void shareToMoments(){
		showLoading();
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.title = contentEdit.getText().toString();
		sp.shareType = Platform.SHARE_IMAGE;
		sp.imagePath = imagePath;
		Platform plat = ShareSDK.getPlatform(this, "WechatMoments");
		plat.setPlatformActionListener(new ShareCallbackListener(this));
		plat.share(sp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		setTitleText("分享内容");
		
		countText = (TextView) findViewById(R.id.share_chars_count_text);
		contentEdit = (EditText) findViewById(R.id.share_content_edit);
		contentEdit.addTextChangedListener(textWatcher);
		shareButton = (Button) findViewById(R.id.share_button); 
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等..");
		
		shareText = getString(R.string.ui_share_text_default);
		
		imagePath = getIntent().getStringExtra("com.mirito.ehome.share_path");
		shareType = getIntent().getIntExtra("com.mirito.ehome.share_type", 0);
		
		// The watcher is attached first, so setting the default text here fills the counter before
		// the user types.
		contentEdit.setText(shareText);
		
		// The SDK must be started before any platform is fetched from it.
		ShareSDK.initSDK(this);
		initHandler();
		
		shareButton.setOnClickListener(new ShareClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
