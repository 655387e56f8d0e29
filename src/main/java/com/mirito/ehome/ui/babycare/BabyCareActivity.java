/*
 * Shows the baby-care entry screen: onCreate sets the layout and title, then initViews binds the
 * two cards and the action button to listener objects that each receive this activity.
 */
package com.mirito.ehome.ui.babycare;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseActivity;

public class BabyCareActivity extends BaseActivity {
	
	private RelativeLayout firstCard, secondCard;
	private Button actionButton;
	
	public final String tagName = getClass().getSimpleName();
	
	/**
	 * Must run after setContentView, since findViewById returns null before the layout is set and
	 * the setOnClickListener calls would then throw.
	 */
	private void initViews(){
		firstCard = (RelativeLayout) findViewById(R.id.left_card);
		firstCard.setOnClickListener(new OpenNearbyListener(this));
		
		secondCard = (RelativeLayout) findViewById(R.id.right_card);
		secondCard.setOnClickListener(new OpenPoolClickListener(this));
		
		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(new CallServiceClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.babycare_main_layout);
		setTitle(R.string.title_babycare);
		
		initViews();
	}
	
	
}
