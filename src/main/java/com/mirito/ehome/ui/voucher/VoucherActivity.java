/*
 * Shows the user's vouchers in a pull-to-refresh list with a load-more footer. The loading itself
 * is done by VoucherLoadTask, which reads and writes this activity's package-visible fields. The
 * refreshing flag, set by whatever starts a load, decides whether a page replaces or extends the
 * vouchers list. The id of the last voucher shown becomes the start id of the next page. onCreate
 * loads the first page and then records itself as the static instance, so other code can ask it to
 * refresh.
 */
package com.mirito.ehome.ui.voucher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.VoucherInfo;

import java.util.List;

public class VoucherActivity extends Activity {

    /**
     * The most recently created instance, set at the end of onCreate and never cleared. The redeem
     * task reads it to trigger a reload.
     */
    private static VoucherActivity instance = null;

    final String           tag             = getClass().getSimpleName();
    /**
     * Number of vouchers asked for per page. The load task compares each result's size with it to
     * decide whether more pages remain.
     */
    final int              pageSize        = 10;
    /**
     * True when the next result should replace the list, false when it should be appended.
     */
    boolean                refreshing      = false;

    PullToRefreshListView  listView;
    VoucherAdapter         adapter;
    Button                 loadMoreButton;
    ProgressBar            footerProgress;

    private ImageButton    backButton;
    private ImageButton    getKeyButton;
    private ProgressBar    loadingBar;

    View.OnClickListener loadMoreListener = new LoadMoreClickListener(this);
    private View.OnClickListener navigationListener = new TitleBarClickListener(this);
    /**
     * Vouchers from all loaded pages, handed to the adapter by reference.
     */
    List                   vouchers;

    public VoucherActivity() {
    }

    public static VoucherActivity getInstance() {
        return instance;
    }

    /**
     * Returns "0" for a null or empty list, which is the same start id used for the first page.
     * Otherwise it returns the id of the final entry; for example, if the last voucher shown has
     * id "57", it returns "57".
     */
    final String getLastVoucherId(List vouchers) {
        if (vouchers == null || vouchers.size() == 0) {
            return "0";
        } else {
            VoucherInfo item = (VoucherInfo) vouchers.get(vouchers.size() - 1);
            return item.getId();
        }
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        getKeyButton = (ImageButton) findViewById(R.id.getkey_btn);
        loadingBar = (ProgressBar) findViewById(R.id.loading);

        adapter = new VoucherAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListener(this));
        View view = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        loadMoreButton = (Button) view.findViewById(R.id.btn_loadmore);
        footerProgress = (ProgressBar) view.findViewById(R.id.pb_loading);
        loadMoreButton.setText(getString(R.string.btn_text_loadmore));
        loadMoreButton.setOnClickListener(loadMoreListener);
        listView.addFooterView(view);

        backButton.setOnClickListener(navigationListener);
        getKeyButton.setOnClickListener(navigationListener);

    }

    public void refresh() {
        refreshing = true;
        new VoucherLoadTask(this, "0").execute(new Void[0]);
    }

    /**
     * Swaps the key button for the loading spinner. The null checks allow calls before initViews
     * has run.
     */
    public void showLoading() {
        if (getKeyButton != null) {
            getKeyButton.setVisibility(View.GONE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (getKeyButton != null) {
            getKeyButton.setVisibility(View.VISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        initViews();
        new VoucherLoadTask(this, "0").execute(new Void[0]);
        instance = this;
    }


}
