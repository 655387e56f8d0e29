/*
 * Redeems one voucher for a phone number off the main thread, showing the adapter's shared
 * progress dialog while the request runs. A result code of "0" counts as success: it shows a
 * success toast and asks the open voucher screen, if any, to reload from the first page. Any other
 * code shows the server's message. A null result, which comes from an exception or from no
 * response, shows a connection error.
 */
package com.mirito.ehome.ui.voucher;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;

class VoucherRedeemTask extends AsyncTask {

    private String        userTel;
    private String        voucherId;
    final VoucherAdapter  adapter;

    public VoucherRedeemTask(VoucherAdapter adapter, String userTel, String voucherId) {
        super();
        this.adapter = adapter;
        this.userTel = userTel;
        this.voucherId = voucherId;
    }

    /**
     * Exceptions are logged with the adapter's tag and reduced to null.
     */
    protected ApiResult redeemVoucher(Void... params) {
        try {
            return ServiceApi.getVoucher(userTel, voucherId);
        } catch (Exception e) {
            Logger.error(adapter.tag, e.toString(), e);
        }
        return null;
    }

    protected void showRedeemResult(ApiResult result) {
        super.onPostExecute(result);
        adapter.progressDialog.cancel();
        String msg;
        if (result != null) {
            // getCode must not return null here, since equals is called on it.
            if (result.getCode().equals("0")) {
                msg = adapter.context.getString(R.string.vo_redeem_success);
                ToastUtil.showToast(msg);
                // Reached through the static instance, so a reload happens only when a voucher
                // screen has been created.
                if (VoucherActivity.getInstance() != null) {
                    VoucherActivity.getInstance().refresh();
                }
            } else {
                msg = result.getMessage();
                ToastUtil.showToast(StringUtil.isEmpty(msg) ? "" : msg);
            }
        } else {
            msg = adapter.context.getString(R.string.error_connection);
            ToastUtil.showToast(msg);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return redeemVoucher((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showRedeemResult((ApiResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        adapter.progressDialog.show();
    }
}
