/*
 * Menu screen that sends the user to one of two order forms or to the call-service dialog, wiring
 * one click listener per view; each listener keeps this activity as its context.
 */
package com.mirito.ehome.ui.custom;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseActivity;

public class CustomActivity extends BaseActivity {

    private RelativeLayout familyFeastLayout;

    private RelativeLayout deliverFeastLayout;

    private Button callServiceButton;

    private void initViews() {
        familyFeastLayout = (RelativeLayout) findViewById(R.id.family_feast_btn);
        familyFeastLayout.setOnClickListener(new OpenFamilyFeastListener(this));
        deliverFeastLayout = (RelativeLayout) findViewById(R.id.deliver_feast_btn);
        deliverFeastLayout.setOnClickListener(new OpenDeliverFeastListener(this));
        callServiceButton = (Button) findViewById(R.id.custom_call_service_btn);
        callServiceButton.setOnClickListener(new CallServiceListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null for views not
        // in the content view, and the casts and setOnClickListener calls would then throw.
        setContentView(R.layout.custom_main);
        setTitle(R.string.custom_activity_title);
        initViews();
    }
}
