/*
 * Shows a web page chosen by the "word_type" string extra in a WebView with a single-column layout
 * and its own view and chrome clients. Code "0" loads one page titled with ui_word_title_0. Each
 * other listed service code loads that service's standards page, and all of them share
 * ui_word_title_2. A code not listed loads nothing and leaves the title unset.
 */
package com.mirito.ehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mirito.ehome.R;

public class WordActivity extends BaseActivity {
	
	private WebView webView;
	
	private WebViewClient webClient = new WordWebViewClient(this);
	/**
	 * Belongs to the page itself. It is separate from the title bar's progress_bar cached by
	 * BaseActivity.
	 */
	ProgressBar pageProgressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseActivity wraps this layout in its root, so the lookups below search the combined
		// view tree.
		setContentView(R.layout.activity_word);
		
		webView = (WebView) findViewById(R.id.word_web_view);
		pageProgressBar = (ProgressBar) findViewById(R.id.progress_bar2);
		
		// SINGLE_COLUMN lays page content out to fit the screen width.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new WordWebChromeClient(this));
		
		Intent intent = getIntent();
		String code = intent.getStringExtra("word_type");
		// Codes are compared as plain strings, so "01" does not match "1" and loads nothing.
		if(code.equalsIgnoreCase("0")){
			webView.loadUrl("http://docs.example/about/QA.html");
			// setTitle(int) goes through BaseActivity.setTitleText, so long titles shrink there.
			setTitle(R.string.ui_word_title_0);
		}else if(code.equalsIgnoreCase("1")){
			// 日常保洁
			webView.loadUrl("http://docs.example/about/standards/richangbaojie/richangbaojie.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("9")){
			// 家电维修
			webView.loadUrl("http://docs.example/about/standards/jiadianweixiu/jiadianweixiu.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("8")){
			// 家电清洁
			webView.loadUrl("http://docs.example/about/standards/jiadianqingjie/jiadianqingjie.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("43")){
			// 送餐上门
			webView.loadUrl("http://docs.example/about/standards/songcanshangmen/songcanshangmen.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("10")){
			// 物资配送
			webView.loadUrl("http://docs.example/about/standards/wuzipeisong/wuzipeisong.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("7")){
			// 管道疏通
			webView.loadUrl("http://docs.example/about/standards/guandaoshutong/guandaoshutong.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("52")){
			// 婴儿游泳
			webView.loadUrl("http://docs.example/about/standards/yingeryouyong/yingeryouyong.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("3")){
			webView.loadUrl("http://docs.example/about/standards/xinjukaihuang/xinjukaihuang.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("51")){
			// 育婴嫂
			webView.loadUrl("http://docs.example/about/standards/yuyingsao/yuyingsao.html");
			setTitle(R.string.ui_word_title_2);	
		}else if(code.equalsIgnoreCase("6")){
			webView.loadUrl("http://docs.example/about/standards/yiwuganxi/yiwuganxi.html");
			setTitle(R.string.ui_word_title_2);	
		}
	}
}
