/*
 * Drives the booking screen in three modes chosen from the launching intent: read-only viewing of
 * an existing order, modifying an existing order, or creating a new one. onCreate binds the views
 * and calls loadOrder, which sets field visibility and starts background tasks that fill in the
 * service text, remaining balance and order detail. Input arrives through ClickListener, the time
 * picker callback and the address picker result. submitOrder validates time and address, then a
 * confirm dialog hands the values held in package fields to SubmitDialogListener, which starts the
 * create or modify task.
 */
package com.mirito.ehome.ui.newhouse;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.timepick.TimePickActivity;

public class NewHouseActivity extends TimePickActivity {

    /**
     * Class simple name, used as the log tag by every background task in this package.
     */
    final String tag = getClass().getSimpleName();

    private EditText timeInput, remarkInput, protocolInput;
    private TextView infoText;
    /**
     * Package-private widgets are written by ClickListener, PriceTask, ServiceTask and
     * HouseDetailTask from the same package.
     */
    RelativeLayout discountLayout;
    ImageView discountCheck;
    TextView discountText, serviceText;
    private RadioGroup serviceTypeGroup;
    private EditText addressInput;
    private ImageButton addressButton;
    private Button submitButton;
    Button auntsButton;

    private View detailView;
    private TextView firstDetailText, totalDurationText, secondDetailText,
            thirdDetailText;

    /**
     * Shared with CreateOrderTask and ModifyOrderTask, which show it before a submit and cancel it
     * afterwards.
     */
    ProgressDialog progressDialog;

    /**
     * Stored login phone number; empty means not logged in, which sends submit and address taps to
     * the login screen.
     */
    String userTel;
    /**
     * "0" is sent when no staff member was chosen; initNewOrder replaces it with the intent's
     * staff_id when one is present.
     */
    String staffId = "0";

    /**
     * Compact time code sent to the server; it stays empty until a time is picked or an order
     * being modified supplies one, and submitOrder stops while it is empty.
     */
    String serviceTime;
    String address;
    int serviceType;
    String remark;
    OrderItem orderItem;
    boolean isModify;

    /**
     * True only in read-only viewing mode; onResume uses it to keep the address button hidden.
     */
    private boolean isViewing = false;

    /**
     * Toggled by the deposit row and set true by PriceTask when a balance exists; it is sent as
     * useDiscount 1 or 0.
     */
    boolean discountChecked = false;

    /**
     * Called by HouseDetailTask on success. Example: times 4 and total 8 give the times_format
     * text for 4, followed by （总时长：, the duration format text for 8 and ).
     */
    void showOrderDetail(OrderDetail detail) {
        if (detail != null) {
            firstDetailText.setText(getString(R.string.service_duration_format,
                    detail.getFirstDuration()));
            secondDetailText.setText(getString(R.string.service_duration_format,
                    detail.getSecondDuration()));
            thirdDetailText.setText(getString(R.string.service_duration_format,
                    detail.getThirdDuration()));
            String text = getString(R.string.times_format, detail
                    .getTimes());
            int totalNum = detail.getTotalDuration();
            // With a total duration of 0 the label shows the count alone, without the total suffix.
            if (totalNum != 0) {
                text += "（总时长：";
                text += getString(R.string.service_duration_format, totalNum);
                text += ")";
            }
            totalDurationText.setText(text);
        }
    }

    /**
     * One listener instance serves every clickable view; field initialisation creates it before
     * onCreate calls bindViews to attach it.
     */
    View.OnClickListener clickListener = new ClickListener(this);

    private void bindViews() {
        timeInput = (EditText) findViewById(R.id.start_time_input);
        remarkInput = (EditText) findViewById(R.id.remark_input);
        protocolInput = (EditText) findViewById(R.id.service_protocol_input);
        infoText = (TextView) findViewById(R.id.info_text);
        discountLayout = (RelativeLayout) findViewById(R.id.deposit_layout);
        discountText = (TextView) findViewById(R.id.deposit_text);
        discountCheck = (ImageView) findViewById(R.id.deposit_check);

        serviceTypeGroup = (RadioGroup) findViewById(R.id.groupbooktype);
        submitButton = (Button) findViewById(R.id.button_submit);
        auntsButton = (Button) findViewById(R.id.select_aunt_button);
        serviceText = (TextView) findViewById(R.id.service_text);
        addressInput = (EditText) findViewById(R.id.service_address_input);
        addressButton = (ImageButton) findViewById(R.id.service_address_change);

        detailView = findViewById(R.id.detail_info);
        firstDetailText = (TextView) findViewById(R.id.service_time_text1);
        totalDurationText = (TextView) findViewById(R.id.service_time_text_third);
        thirdDetailText = (TextView) findViewById(R.id.service_time_text3);
        secondDetailText = (TextView) findViewById(R.id.service_time_text2);

        // Created here but shown only by the submit tasks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.tips_wait));
        // Keeps the spinner up while a submit request runs: neither a tap outside nor back closes it,
        // so the order cannot be sent twice from the same screen.
        progressDialog.setCancelable(false);

        timeInput.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        protocolInput.setOnClickListener(clickListener);
        auntsButton.setOnClickListener(clickListener);
        addressButton.setOnClickListener(clickListener);
        discountLayout.setOnClickListener(clickListener);
    }

    /**
     * Order and mode come from the intent extras order_item and order_is_modify. userTel is read
     * before branching because the detail task starts only when it is non-empty.
     */
    private void loadOrder() {
        orderItem = (OrderItem) getIntent().getSerializableExtra(
                "order_item");
        isModify = getIntent().getBooleanExtra(
                "order_is_modify", false);

        userTel = PreferenceUtil.getString(this, "user_tel");

        if (orderItem != null) {
            // Viewing mode fills the fields from the order, locks them and hides every
            // submit-related control.
            if (!isModify) {
                detailView.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(userTel)) {
                    new HouseDetailTask(NewHouseActivity.this, orderItem.getOrderId()).execute();
                }
                isViewing = true;
                serviceText.setVisibility(View.GONE);
                findViewById(R.id.time_label).setVisibility(View.GONE);
                timeInput.setEnabled(false);
                timeInput.setText(orderItem.getServiceTimeText());
                addressInput.setFocusable(false);
                addressInput.setText(orderItem.getAddress());
                remarkInput.setFocusable(false);
                remarkInput.setText(orderItem.getRemark());
                protocolInput.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                discountCheck.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
            } else {
                // Modify mode keeps the form editable but prefilled. serviceTime is taken from the
                // order, so the time check in submitOrder passes without picking again.
                detailView.setVisibility(View.GONE);
                isViewing = false;
                serviceText.setVisibility(View.VISIBLE);
                findViewById(R.id.time_label).setVisibility(View.VISIBLE);
                timeInput.setEnabled(true);
                addressInput.setFocusable(true);
                remarkInput.setFocusable(true);
                protocolInput.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.VISIBLE);
                discountCheck.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                timeInput.setText(orderItem.getServiceTimeText());
                serviceTime = orderItem.getServiceTimeCode();
                addressInput.setText(orderItem.getAddress());
                remarkInput.setText(orderItem.getRemark());

                if (StringUtil.isNotEmpty(userTel)) {
                    new HouseDetailTask(NewHouseActivity.this, orderItem.getOrderId()).execute();
                }
                new ServiceTask(NewHouseActivity.this).execute();
                new PriceTask(NewHouseActivity.this).execute();
            }
        } else {
            // A new order gets the same editable layout as modify mode with empty fields, and
            // initNewOrder then takes over.
            detailView.setVisibility(View.GONE);
            isViewing = false;
            serviceText.setVisibility(View.VISIBLE);
            findViewById(R.id.time_label).setVisibility(View.VISIBLE);
            timeInput.setEnabled(true);
            addressInput.setFocusable(true);
            remarkInput.setFocusable(true);
            protocolInput.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
            discountCheck.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);

            initNewOrder();
        }
    }

    /**
     * Reads the optional aunt_name and staff_id extras. A missing or empty staff id falls back to
     * "0", and an aunt name prefills the remark through the hint_comment format. The service
     * description and the balance are then loaded.
     */
    private void initNewOrder() {
        String auntName = getIntent().getStringExtra("aunt_name");
        staffId = getIntent().getStringExtra("staff_id");
        if (StringUtil.isEmpty(staffId)) {
            staffId = "0";
        }
        if (StringUtil.isNotEmpty(auntName)) {
            remarkInput.setText(String.format(getString(R.string.hint_comment), auntName));
        }
        new ServiceTask(NewHouseActivity.this).execute();
        new PriceTask(NewHouseActivity.this).execute();
    }

    /**
     * Validates the form and asks for confirmation. It checks time first and then address, and the
     * first failure marks its field and stops. The serviceType, address and remark it stores are
     * what SubmitDialogListener reads when the user confirms.
     */
    final void submitOrder() {
        // stays 0 when no booking type is checked
        serviceType = 0;
        int selectedId = serviceTypeGroup.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.typeonce:
                serviceType = 1;
                break;
            case R.id.typeweek:
                serviceType = 2;
                break;
            case R.id.typemultiweek:
                serviceType = 3;
                break;
        }

        if (StringUtil.isEmpty(serviceTime)) {
            timeInput.setError(getString(R.string.error_empty_start_time));
            ToastUtil.show(R.string.error_empty_start_time);
        } else {
            address = addressInput.getText().toString().trim();
            if (StringUtil.isEmpty(address)) {
                addressInput.setError(getString(R.string.error_empty_address));
                ToastUtil.show(R.string.error_empty_address);
            } else {
                remark = remarkInput.getText().toString().trim();
                if (StringUtil.isEmpty(remark)) {
                    remark = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The negative button has no listener, so cancelling only closes the dialog and
                // leaves the form unchanged.
                builder.setTitle("提示").setMessage("是否确定提交订单?")
                        .setPositiveButton("提交", new SubmitDialogListener(this))
                        .setNegativeButton("取消", null).show();
            }
        }
    }


    /**
     * The displayed text and the submitted value differ: the compact form goes into serviceTime and is
     * what gets sent.
     */
    @Override
    public void onTimeSelected() {
        super.onTimeSelected();
        timeInput.setText(getSelectedDateTime());
        serviceTime = getSelectedCompactTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address list opened by ClickListener; cancelled or other results
        // leave the field untouched. submitOrder later rereads the address from the field, not
        // from this local value.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("service_address");
            addressInput.setText(address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_project_order_activity);
        setTitle(R.string.project_booking);

        // bindViews must run first because loadOrder writes to the views it finds.
        bindViews();
        loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a login finished on the login screen takes effect on return.
        userTel = PreferenceUtil.getString(this, "user_tel");
        if (StringUtil.isNotEmpty(userTel) && !isViewing) {
            addressButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space.
            addressButton.setVisibility(View.INVISIBLE);
        }
    }

}
