/*
 * Form for ordering, viewing or editing a delivered family-feast order. onCreate binds views, then
 * initOrderState picks a mode from the launching intent: no order_item means a new order, an
 * order_item without order_is_modify means a read-only detail view, and an order_item with it
 * means an editable copy. Background tasks fill in order details, price and voucher balance, and
 * DeliverFeastClickListener handles taps. submitOrder validates input into package-visible fields
 * that SubmitOrderListener then sends. The address picker returns through onActivityResult, and
 * onResume shows the address button only for a logged-in user on an editable form.
 */
package com.mirito.ehome.ui.custom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.timepick.TimePickActivity;

public class DeliverFamilyFeastActivity extends TimePickActivity {

    /**
     * Log tag, read by LoadBalanceTask when it logs a failed balance request.
     */
    final String tag = this.getClass().getSimpleName();

    private EditText dateField;
    private EditText auntNameField;
    private TextView discountLabel;
    RelativeLayout discountLayout;
    ImageView checkImage;
    TextView balanceView;
    private EditText addressField;
    private EditText quantityField;
    private EditText durationField;
    EditText flavorField;
    private EditText remarkField;
    TextView modifyHintView;
    private Button submitButton;
    Button previewButton;
    private ImageButton addressButton;
    ProgressDialog loadingDialog;

    /**
     * Defaults to "0"; prefillFromIntent puts it back to "0" whenever the staff_id extra is absent
     * or empty.
     */
    String staffId = "0";
    /**
     * Compact service time, set by onTimeSelected or, when editing, from the order item;
     * submitOrder refuses to continue while it is empty.
     */
    String orderDate;
    /**
     * Phone number from preferences; an empty value is treated as not logged in, both when loading
     * order info and by the click listener.
     */
    String userTel;
    String address;
    String auntName;
    /**
     * quantity, duration and flavor are filled in only by a submitOrder call that passes
     * validation, and SubmitOrderListener reads them after that.
     */
    int quantity;
    int duration;
    String flavor;

    OrderItem orderItem;
    /**
     * From the order_is_modify extra and false when absent; SubmitOrderListener uses it to pick
     * the submit task.
     */
    boolean isModify;
    private View orderStatusPanel;
    private TextView dateView;
    private TextView timeView;
    private TextView totalView;
    private TextView durationView;

    /**
     * True only in the detail view; onResume reads it to hide the address button, which works
     * because onCreate sets it first.
     */
    private boolean readOnly = false;
    /**
     * Discount checkbox state, flipped by the click listener and set by LoadBalanceTask, and sent
     * as 1 or 0 on submit.
     */
    boolean discountEnabled = false;

    /**
     * Created with the instance, so it already exists when initViews registers it on the views.
     */
    View.OnClickListener clickListener = new DeliverFeastClickListener(this);

    /**
     * Fills the status panel from an order detail, passing each value through the
     * user_param_string format; a null detail leaves the panel untouched. A nonzero total duration
     * is appended to the price: price "120" with duration 3 reads as the formatted price, then the
     * duration label, the formatted 3 and a closing bracket. With duration 0 only the price shows.
     */
    void showOrderDetail(OrderDetail detail) {
        if (detail != null) {
            dateView.setText(getString(R.string.user_param_string, detail.getDate()));
            durationView.setText(getString(R.string.user_param_string, detail.getDuration()));
            timeView.setText(getString(R.string.user_param_string, detail.getTime()));

            String total = getString(R.string.user_param_string, detail.getPrice());
            int duration = detail.getTotalDuration();
            if (duration != 0) {
                total += "（总时长：";
                total += getString(R.string.user_param_int, duration);
                total += ")";
            }
            totalView.setText(total);

        }
    }

    private void initViews() {
        dateField = (EditText) findViewById(R.id.order_date_text);
        auntNameField = (EditText) findViewById(R.id.order_aunt_name);
        discountLabel = (TextView) findViewById(R.id.discount_label);
        discountLayout = (RelativeLayout) findViewById(R.id.discount_layout);
        balanceView = (TextView) findViewById(R.id.balance);
        checkImage = (ImageView) findViewById(R.id.check);
        addressField = (EditText) findViewById(R.id.order_address_text);
        quantityField = (EditText) findViewById(R.id.order_person_text);
        durationField = (EditText) findViewById(R.id.order_duration_text);
        flavorField = (EditText) findViewById(R.id.order_flavor_text);
        modifyHintView = (TextView) findViewById(R.id.modify_hint_text);
        submitButton = (Button) findViewById(R.id.submit_btn);
        previewButton = (Button) findViewById(R.id.order_preview_btn);
        addressButton = (ImageButton) findViewById(R.id.order_call_btn);
        remarkField = (EditText) findViewById(R.id.order_remark_text);
        orderStatusPanel = findViewById(R.id.order_status_panel);
        dateView = (TextView) findViewById(R.id.order_date);
        totalView = (TextView) findViewById(R.id.order_total);
        timeView = (TextView) findViewById(R.id.order_time);
        durationView = (TextView) findViewById(R.id.order_duration);
        // Made non-cancellable so the back key cannot dismiss it while it is shown.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("请稍等..");
        loadingDialog.setCancelable(false);
        // All taps, including those on the date and flavor text fields, go to the one shared
        // listener, which tells them apart by view id.
        dateField.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        remarkField.setOnClickListener(clickListener);
        addressButton.setOnClickListener(clickListener);
        flavorField.setOnClickListener(clickListener);
        discountLayout.setOnClickListener(clickListener);

        // The picker's start hour is set here so it is in place before any tap on the date field
        // can open the picker.
        setStartHour(9);
    }

    /**
     * Reads the extras and the stored phone number, then sets up one of three modes. Every branch
     * sets the visibility or enabled state of the same views itself, so a view toggled in one
     * branch needs its state set in the other two.
     */
    private void initOrderState() {
        orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
        isModify = getIntent().getBooleanExtra("order_is_modify", false);
        userTel = PreferenceUtil.getString(this, "user_tel");
        if (orderItem != null) {
            if (!isModify) { // Show order detail.
                orderStatusPanel.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(userTel)) {
                    // Order details load only for a logged-in user; with no phone number the
                    // status panel stays visible but unfilled.
                    new LoadDeliverInfoTask(this, orderItem.getOrderId()).execute();
                }
                // Read-only mode starts no price or balance task, and readOnly makes onResume hide
                // the address button.
                readOnly = true;
                modifyHintView.setVisibility(View.GONE);
                dateField.setEnabled(false);
                dateField.setText(orderItem.getDisplayTime());
                addressField.setFocusable(false);
                addressField.setText(orderItem.getAddress());
                auntNameField.setFocusable(false);
                auntNameField.setText(orderItem.getAuntName());
                remarkField.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                quantityField.setVisibility(View.GONE);
                durationField.setVisibility(View.GONE);
                flavorField.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
                balanceView.setVisibility(View.GONE);
                checkImage.setVisibility(View.GONE);

            } else { // Modify order.
                orderStatusPanel.setVisibility(View.GONE);
                readOnly = false;
                modifyHintView.setVisibility(View.VISIBLE);
                dateField.setEnabled(true);
                addressField.setFocusable(true);
                auntNameField.setFocusable(true);
                remarkField.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                balanceView.setVisibility(View.VISIBLE);
                checkImage.setVisibility(View.VISIBLE);
                quantityField.setVisibility(View.VISIBLE);
                durationField.setVisibility(View.VISIBLE);
                flavorField.setVisibility(View.VISIBLE);

                dateField.setText(orderItem.getDisplayTime());
                addressField.setText(orderItem.getAddress());
                // orderDate is taken from the order, so an unchanged time still passes
                // submitOrder's date check.
                orderDate = orderItem.getServiceTime();
                auntNameField.setText(orderItem.getAuntName());
                if (StringUtil.isNotEmpty(userTel)) {
                    new LoadDeliverInfoTask(this, orderItem.getOrderId()).execute();
                }
                // Price and balance load in both editable modes; LoadBalanceTask may then show and
                // pre-check the discount row.
                new LoadDeliverPriceTask(this).execute();
                new LoadBalanceTask(this).execute();
            }
        } else {
            orderStatusPanel.setVisibility(View.GONE);
            readOnly = false;
            modifyHintView.setVisibility(View.VISIBLE);
            dateField.setEnabled(true);
            addressField.setFocusable(true);
            auntNameField.setFocusable(true);
            remarkField.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.VISIBLE);
            quantityField.setVisibility(View.VISIBLE);
            durationField.setVisibility(View.VISIBLE);
            flavorField.setVisibility(View.VISIBLE);

            prefillFromIntent();
        }
    }

    /**
     * Applies the optional aunt_name and staff_id extras for a new order. getStringExtra returns
     * null for a missing extra, so staffId is put back to "0" in that case and when it is empty. A
     * given aunt name is inserted into the key_order_aunt_name format rather than shown raw.
     */
    private void prefillFromIntent() {
        String auntName = getIntent().getStringExtra("aunt_name");
        staffId = getIntent().getStringExtra("staff_id");
        if (StringUtil.isEmpty(staffId)) {
            staffId = "0";
        }
        if (StringUtil.isNotEmpty(auntName)) {
            auntNameField.setText(String.format(getString(R.string.key_order_aunt_name), auntName));
        }
        new LoadDeliverPriceTask(this).execute();
        new LoadBalanceTask(this).execute();
    }

    /**
     * Checks the form in a fixed order (date, address, aunt name, quantity, duration, flavor) and
     * stops at the first failure, with an error on that field plus a toast. Each value that passes
     * is stored on the activity. Only when all pass is the confirm dialog shown, and its submit
     * button hands off to SubmitOrderListener.
     */
    final void submitOrder() {
        if (StringUtil.isEmpty(orderDate)) {
            dateField.setError(getString(R.string.key_order_date_hint));
            ToastUtil.show(R.string.key_order_date_hint);
            return;
        }
        // The address field's text is stored as address, and SubmitOrderListener sends it
        // under that name.
        address = addressField.getText().toString().trim();
        if (StringUtil.isEmpty(address)) {
            addressField.setError(getString(R.string.key_order_address_hint));
            ToastUtil.show(R.string.key_order_address_hint);
            return;
        }
        // The aunt name is optional; an empty one is kept as an empty string.
        auntName = auntNameField.getText().toString().trim();
        if (StringUtil.isEmpty(auntName)) {
            auntName = "";
        }
        String quantityString = quantityField.getText().toString().trim();
        if (StringUtil.isEmpty(quantityString)) {
            quantityField.setError(getString(R.string.key_order_person_hint));
            ToastUtil.show(R.string.key_order_person_hint);
            return;
        } else {
            // Expects the trimmed text to be a decimal integer, e.g. "4" gives 4.
            quantity = Integer.valueOf(quantityString);
        }
        String durationString = durationField.getText().toString().trim();
        if (StringUtil.isEmpty(durationString)) {
            durationField.setError(getString(R.string.key_order_duration_hint));
            ToastUtil.show(R.string.key_order_duration_hint);
            return;
        } else {
            duration = Integer.valueOf(durationString);
        }
        flavor = flavorField.getText().toString().trim();
        if (StringUtil.isEmpty(flavor)) {
            flavorField.setError(getString(R.string.key_order_flavor_hint));
            ToastUtil.show(R.string.key_order_flavor_hint);
            return;
        }
        // Cancel has a null listener, so it just closes the dialog and the parsed values stay on
        // the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否确定提交订单?").setPositiveButton("提交", new SubmitOrderListener(this))
                .setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Keeps two forms of the picked time: the readable one for the field and the compact one in
     * orderDate, which submitOrder checks and the submit task receives.
     */
    @Override
    public void onTimeSelected() {
        super.onTimeSelected();
        dateField.setText(getSelectedDateTime());
        orderDate = getSelectedCompactTime();
    }

    /**
     * Handles only request code 1, the address list started by the click listener, and only a
     * RESULT_OK reply; the chosen service_address replaces the address field text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("service_address");
            addressField.setText(address);
            return;
        }
    }

    /**
     * initViews must run before initOrderState, which writes to the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_delivery_family_feast_view);
        setTitle(R.string.key_deliver_title);
        initViews();
        initOrderState();
    }

    /**
     * Re-reads the phone number each time the screen comes back, so a login made on another screen
     * shows the address button. The button stays hidden in read-only mode or while logged out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userTel = PreferenceUtil.getString(this, "user_tel");
        if (StringUtil.isNotEmpty(userTel) && !readOnly) {
            addressButton.setVisibility(View.VISIBLE);
        } else {
            addressButton.setVisibility(View.INVISIBLE);
        }
    }
}
