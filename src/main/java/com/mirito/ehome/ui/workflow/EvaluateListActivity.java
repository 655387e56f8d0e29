/*
 * Lists customer comments for the staff member given by the "staff_id" extra, with a footer whose
 * load-more button goes to EvaluateFooterClickListener. onCreate reads the extras, builds the list
 * and footer, and starts EvaluateListLoader from id "0" only when staffId is present. Otherwise
 * the list stays empty.
 */
package com.mirito.ehome.ui.workflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Comment;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class EvaluateListActivity extends BaseActivity {

	private final String TAG = getClass().getSimpleName();

	private final int pageSize = 20;

	private ListView listView;
	Button loadMoreButton;
	ProgressBar progressBar;
	String staffId = "";
	View.OnClickListener loadMoreListener = new EvaluateFooterClickListener(this);
	List evaluates;
	EvaluateAdapter adapter;
	int evaluateType;
	boolean loading = false;

	private void initViews() {
		listView = (ListView) findViewById(R.id.evaluate_list_view);

		View footerView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.btn_load_loadmore);
		progressBar = (ProgressBar) footerView.findViewById(R.id.progressbar_loadmore);
		loadMoreButton.setText(getString(R.string.workflow_evaluate_more));
		loadMoreButton.setOnClickListener(loadMoreListener);
		listView.addFooterView(footerView);

		adapter = new EvaluateAdapter(this, this);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns "0" for a null or empty list, the same value onCreate passes for the first load.
	 * Otherwise it returns the id of the last element, which must be a Comment or the cast fails.
	 */
	String getLastEvaluateId(List list) {
		if ((list == null) || (list.size() == 0)) {
			return "0";
		}
		Comment comment = (Comment) list.get(list.size() - 1);
		return comment.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_list);
		setTitleText("客户评价");

		// evaluateType falls back to 1 when the intent carries none.
		evaluateType = getIntent().getIntExtra("evaluate_type", 1);
		staffId = getIntent().getStringExtra("staff_id");

		initViews();

		if (StringUtil.isNotEmpty(staffId)) {
			EvaluateListLoader task = new EvaluateListLoader(this, "0");
			task.execute(new Void[0]);
		}
	}
}
