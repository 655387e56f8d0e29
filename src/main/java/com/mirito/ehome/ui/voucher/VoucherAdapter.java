/*
 * Shows vouchers as list rows with amount, title, limit, remaining count, validity range and
 * status. Each row gets a use button that starts redemption through UseVoucherClickListener. One
 * ProgressDialog is created with the adapter and shared with the redeem task, which shows it
 * before the request and cancels it afterwards. setVouchers supplies the list, which is read
 * directly, so the owner must call notifyDataSetChanged after changing it.
 */
package com.mirito.ehome.ui.voucher;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.VoucherInfo;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    /**
     * Raw list of VoucherInfo entries; while it is null the adapter reports no rows.
     */
    private List            vouchers;
    Context                 context;
    /**
     * Built in the constructor, so the context must be able to show a dialog. The empty message
     * leaves only the spinner, and touches outside it do not dismiss it while a redemption runs.
     */
    ProgressDialog          progressDialog;
    /**
     * Log tag that the redeem task uses when it records a failure.
     */
    final String            tag = getClass().getSimpleName();

    public VoucherAdapter(Context context) {
        super();
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setVouchers(List vouchers) {
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vouchers != null ? vouchers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherViewHolder holder;
        // A recycled row is used only if its tag holds a holder. Otherwise a new row is inflated
        // and its views are looked up.
        if (convertView != null && convertView.getTag() != null) {
            holder = (VoucherViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_voucher, null);
            holder = new VoucherViewHolder(this);
            holder.amountView = (TextView) convertView.findViewById(R.id.value);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.limitView = (TextView) convertView.findViewById(R.id.limit);
            holder.countView = (TextView) convertView.findViewById(R.id.remain_count);
            holder.validView = (TextView) convertView.findViewById(R.id.valid_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.useButton = (Button) convertView.findViewById(R.id.use);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
        }
        VoucherInfo item = (VoucherInfo) getItem(position);
        if (item != null) {

            // The amount is shown through String.valueOf, whatever its numeric type.
            holder.amountView.setText(String.valueOf(item.getAmount()));
            holder.titleView.setText(item.getTitle());
            holder.limitView.setText(context.getString(R.string.vo_limit) + item.getLimit());
            holder.countView.setText(context.getString(R.string.vo_remain_count) + item.getRemainCount());
            // Keeps the first ten characters of each date string. Both dates must be at least ten
            // characters long, or substring throws.
            String startDate = item.getStartDate().substring(0, 10);
            String endDate = item.getEndDate().substring(0, 10);
            holder.validView.setText(context.getString(R.string.vo_valid_date) + startDate + " - " + endDate);

            // Status 1 gets the orange valid style and status 2 the gray used style. Any other
            // status changes no background, colour or status text.
            if (item.getStatus() == 1) {
                holder.container.setBackgroundResource(R.drawable.vo_valid_bg);
                holder.useButton.setBackgroundResource(R.drawable.vo_valid_button_selector);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.main_color_orange));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.main_color_orange));
                holder.statusView.setText(context.getString(R.string.vo_status_1));
            } else if (item.getStatus() == 2) {
                holder.container.setBackgroundResource(R.drawable.vo_already_used_bg);
                holder.useButton.setBackgroundResource(R.drawable.vo_already_used_button);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.vo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.vo_gray));
                holder.statusView.setText(context.getString(R.string.vo_status_2));
            }

            // A new listener is made on each bind, so the button always redeems the voucher at
            // this position.
            holder.useButton.setOnClickListener(new UseVoucherClickListener(this, item));
        }

        return convertView;
    }
}
