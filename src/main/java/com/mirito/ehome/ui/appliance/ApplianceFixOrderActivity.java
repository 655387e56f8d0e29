/*
 * Lets the user view, edit or create an appliance repair order. onCreate binds the views, then
 * initData picks one of three modes from the intent's order_item and order_is_modify extras. With
 * an order and no modify flag, the form is read-only and the order detail is loaded if a phone
 * number is stored. With the modify flag, the fields are prefilled and editable. Without an order,
 * the service grid is filled from the intent's eservice_list. Every bound click goes to one shared
 * listener, and submitOrder checks the time and address before asking for confirmation.
 */
package com.mirito.ehome.ui.appliance;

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
import com.mirito.ehome.util.MyGridView;
import com.mirito.ehome.util.timepick.TimePickActivity;

import java.util.List;

/**
 * The service time comes from TimePickActivity: its onTimeSelected callback and the
 * getSelectedDateTime and getSelectedCompactTime getters.
 */
public class ApplianceFixOrderActivity extends TimePickActivity {

    public final String logTag = this.getClass().getSimpleName();
    
    private TextView statusView;
    RelativeLayout balanceLayout;
    TextView balanceView;
    ImageView balanceIcon;
    private TextView detailTitleView, detailDurationView, detailAddressView, detailSubView;
    private ImageButton addressButton;
    ProgressDialog progressDialog;
    EserviceAdapter eserviceAdapter;
    /**
     * A raw list of service items shown in serviceGrid. It is replaced either from the launching
     * intent or from a request-code-2 result.
     */
    List eserviceList;
    
    private View infoLayout;
    private boolean readOnly = false;
    MyGridView serviceGrid;
    private EditText serviceTimeEdit, addressEdit, noteEdit, standardEdit;
    private Button submitButton, modifyButton;
    Button auntsButton;
    boolean useBalance = false;
    /**
     * The order passed in the intent. Null means a new order.
     */
    OrderItem orderItem;

    boolean isModify;
    /**
     * serviceTimeCode is set by initData in modify mode or by onTimeSelected. address and remark
     * are set by submitOrder only after their checks pass, just before the confirmation dialog
     * opens.
     */
    String serviceTimeCode, address, remark;

    /**
     * One shared listener handles every clickable view bound in initViews.
     */
    View.OnClickListener clickListener = new ApplianceFixOrderClickListener(this);

    /**
     * A null detail leaves the views as they are. For a non-zero total duration, the total is
     * appended in parentheses. At zero, only the first text shows.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        if (orderDetail != null) {
            detailTitleView.setText(getString(R.string.order_title, orderDetail.getTitle()));
            detailSubView.setText(getString(R.string.order_title, orderDetail.getSubtitle()));
            detailAddressView.setText(getString(R.string.order_title, orderDetail.getAddress()));
            String duration = getString(R.string.order_duration, orderDetail.getDuration());
            if (orderDetail.getTotalDuration() != 0) {
                // For example, a duration of 2 and a total of 6 give the order_duration text for
                // 2, followed by the full-width parenthesised order_duration text for 6.
                duration += "（总时长："+ getString(R.string.order_duration, orderDetail.getTotalDuration())+")";
            }
            detailDurationView.setText(duration);
        }
    }

    /**
     * A static bridge that lets other classes in the package reach the private showOrderDetail.
     */
    static void showOrderDetailOf(ApplianceFixOrderActivity activity, OrderDetail orderDetail) {
        activity.showOrderDetail(orderDetail);
    }

    /**
     * Must run after setContentView, because every lookup here searches the fix_order_activity
     * layout. initData and the click handling then work on these fields.
     */
    private void initViews() {
        serviceGrid = (MyGridView) findViewById(R.id.service_type_grid);
        submitButton = (Button) findViewById(R.id.confirm_button2);
        modifyButton = (Button) findViewById(R.id.modify_button);
        auntsButton = (Button) findViewById(R.id.call_button2);
        statusView = (TextView) findViewById(R.id.bottom_status);
        balanceLayout = (RelativeLayout) findViewById(R.id.location_layout);
        balanceView = (TextView) findViewById(R.id.location_hint);
        balanceIcon = (ImageView) findViewById(R.id.location_icon);
        serviceTimeEdit = (EditText) findViewById(R.id.name_editor);
        noteEdit = (EditText) findViewById(R.id.note_editor);
        standardEdit = (EditText) findViewById(R.id.service_tv);
        addressEdit = (EditText) findViewById(R.id.address_editor);
        addressButton = (ImageButton) findViewById(R.id.locate_button);
        infoLayout = findViewById(R.id.loading);
        detailTitleView = (TextView) findViewById(R.id.title);
        
        detailDurationView = (TextView) findViewById(R.id.pre_time);
        detailAddressView = (TextView) findViewById(R.id.address);
        detailSubView = (TextView) findViewById(R.id.sub_title);
        
        // Built once and made non-cancelable, so the back key cannot dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等..");
        progressDialog.setCancelable(false);

        // All seven clickable views share clickListener.
        submitButton.setOnClickListener(clickListener);
        serviceTimeEdit.setOnClickListener(clickListener);
        addressButton.setOnClickListener(clickListener);
        standardEdit.setOnClickListener(clickListener);
        auntsButton.setOnClickListener(clickListener);
        balanceLayout.setOnClickListener(clickListener);
        modifyButton.setOnClickListener(clickListener);
    }

    /**
     * Relies on initViews having run, because every branch changes view state.
     */
    private void initData() {
        orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
        isModify = getIntent().getBooleanExtra("order_is_modify", false);
        // Read before the branches, because the detail load starts only when a phone number is
        // stored. onResume reads it again.
        userTel = PreferenceUtil.getString(this, "user_tel");
        // Hidden by default. Only the modify branch shows it again.
        modifyButton.setVisibility(View.GONE);
        if (orderItem != null) {
            if (!isModify) {
                // 页面只读
                infoLayout.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(userTel)) {
                    new ApplianceFixOrderLoadTask(this, orderItem.getId()).execute();
                }
                // This flag also decides in onResume whether the address button shows.
                readOnly = true;
                serviceTimeEdit.setEnabled(false);
                // In read-only mode no serviceTimeCode is set, because the submit button is
                // hidden.
                serviceTimeEdit.setText(orderItem.getName());
                addressEdit.setFocusable(false);
                addressEdit.setText(orderItem.getAddress());
                noteEdit.setFocusable(false);
                noteEdit.setText(orderItem.getRemark());
                standardEdit.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
                balanceView.setVisibility(View.GONE);
                balanceIcon.setVisibility(View.GONE);
            } else {
                // 页面可修改
                infoLayout.setVisibility(View.GONE);
                readOnly = false;
                serviceTimeEdit.setEnabled(true);
                addressEdit.setFocusable(true);
                noteEdit.setFocusable(true);
                standardEdit.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.VISIBLE);
                balanceView.setVisibility(View.VISIBLE);
                balanceIcon.setVisibility(View.VISIBLE);
                serviceTimeEdit.setText(orderItem.getName());
                // Prefilling serviceTimeCode lets submitOrder pass its time check without a new
                // pick.
                serviceTimeCode = orderItem.getServiceTimeCode();
                addressEdit.setText(orderItem.getAddress());
                noteEdit.setText(orderItem.getRemark());
                modifyButton.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(userTel)) {
                    new ApplianceFixOrderLoadTask(this, orderItem.getId()).execute();
                }
                // Unlike the read-only branch, this branch starts the balance task even when no
                // phone number is stored.
                new ApplianceFixOrderBalanceTask(this).execute();
            }
        } else {
            // 页面可修改
            infoLayout.setVisibility(View.GONE);
            readOnly = false;
            serviceTimeEdit.setEnabled(true);
            addressEdit.setFocusable(true);
            noteEdit.setFocusable(true);
            standardEdit.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
            balanceIcon.setVisibility(View.VISIBLE);
            // Only a new order fills the grid from the launching intent. The modify branch leaves
            // the grid empty until a request-code-2 result arrives.
            loadEservices();

        }
    }
  

    /**
     * An absent or empty eservice_list leaves the grid without an adapter. The balance task starts
     * either way.
     */
    private void loadEservices() {
        eserviceList = (List) getIntent().getSerializableExtra("eservice_list");
        if (eserviceList != null && eserviceList.size() > 0) {
            eserviceAdapter = new EserviceAdapter(this, eserviceList);
            serviceGrid.setAdapter(eserviceAdapter);
            eserviceAdapter.notifyDataSetChanged();
        }
        new ApplianceFixOrderBalanceTask(this).execute();
    }

    /**
     * The checks run in order: time, then address, then remark. The first failure marks its field,
     * shows a toast and returns without opening a dialog.
     */
    final void submitOrder() {
        // serviceTimeCode is filled from the picked time in onTimeSelected. An empty value means no time
        // was chosen, so the error goes on the time field.
        if (StringUtil.isEmpty(serviceTimeCode)) {
            serviceTimeEdit.setError(getString(R.string.need_fix_time));
            ToastUtil.show(R.string.need_fix_time);
            return;
        }

        address = addressEdit.getText().toString().trim();
        if (StringUtil.isEmpty(address)) {
            addressEdit.setError(getString(R.string.need_fix_address));
            ToastUtil.show(R.string.need_fix_address);
            return;
        }

        remark = noteEdit.getText().toString().trim();
        // A blank note is allowed and is kept as an empty string.
        if (StringUtil.isEmpty(remark)) {
            remark = "";
        }

        // Nothing is sent here. The order goes out only if the user presses the positive button,
        // which ApplianceFixOrderConfirmListener handles.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交订单?")
                .setPositiveButton("提交", new ApplianceFixOrderConfirmListener(this))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onTimeSelected() {
        super.onTimeSelected();
        serviceTimeEdit.setText(getSelectedDateTime());
        // The compact form of the selected time is what submitOrder checks as serviceTimeCode.
        serviceTimeCode = getSelectedCompactTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 puts the service_address extra into the address field. Request code 2
        // swaps in a new service list, and keeps the old grid when the returned list is null or
        // empty. Results other than RESULT_OK change nothing.
        if (requestCode == 1) {// 地址地图选择返回
            if (resultCode == RESULT_OK) {
                String place = data.getStringExtra("service_address");
                addressEdit.setText(place);
            }
        } else if (requestCode == 2) {// 服务类型列表回调
            if (resultCode == RESULT_OK) {
                eserviceList = (List) data.getSerializableExtra("eservice_list");
                if (eserviceList != null && eserviceList.size() > 0) {
                    eserviceAdapter = new EserviceAdapter(this, eserviceList);
                    serviceGrid.setAdapter(eserviceAdapter);
                    eserviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_order_activity);
        setTitle(R.string.apply_fix);
        // initViews must come before initData, because initData toggles the views that initViews
        // binds.
        initViews();
        initData();
    }

    /**
     * Also set in initData. It is refreshed on every resume, so a number stored in the meantime is
     * picked up.
     */
    String userTel;
    @Override
    protected void onResume() {
        super.onResume();
        userTel = PreferenceUtil.getString(this, "user_tel");
        // The address button shows only when a number is stored and the mode is editable.
        // INVISIBLE keeps the button's layout space.
        if (StringUtil.isNotEmpty(userTel) && !readOnly) {
            addressButton.setVisibility(View.VISIBLE);
        } else {
            addressButton.setVisibility(View.INVISIBLE);
        }
    }
}
