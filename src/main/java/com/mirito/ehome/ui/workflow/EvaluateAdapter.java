/*
 * Shows an EvaluateListActivity's comments as rows of R.layout.evaluate_list_item with title,
 * subtitle and phone number. The phone number is masked in the middle. Rows are recycled through
 * EvaluateViewHolder, and EvaluateListLoader replaces the list with setItems before calling
 * notifyDataSetChanged.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Comment;

import java.util.List;

class EvaluateAdapter extends BaseAdapter {
    private List items;
    final EvaluateListActivity activity;
    private Context context;

    public EvaluateAdapter(EvaluateListActivity main, Context c) {
    	super();
    	activity = main;
        context = c;
    }

    public void setItems(List value) {
        items = value;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        // Null items yield null, matching the zero count from getCount.
        return items != null ? (Comment) items.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup p) {
        // items is read without a null check. getCount returns 0 while items is null, so the list
        // makes no getView calls then.
        Comment comment = (Comment) items.get(pos);
        EvaluateViewHolder holder;

        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // holder stored in the tag.
        if (v == null) {
            v = View.inflate(context, R.layout.evaluate_list_item, null);
            holder = new EvaluateViewHolder(this);
            holder.titleView = (TextView) v.findViewById(R.id.item_title_view);
            holder.subtitleView = (TextView) v
                    .findViewById(R.id.item_subtitle_view);
            holder.phoneView = (TextView) v.findViewById(R.id.tel);
            v.setTag(holder);
        }
        else {
            holder = (EvaluateViewHolder) v.getTag();
        }

        if (comment != null) {
            String tel = comment.getTel();
            String maskedTel = "";
            // Mask the middle digits of the phone number
            if (StringUtil.isNotEmpty(tel) && tel.length() > 7) {
                StringBuilder sb = new StringBuilder(tel.substring(0, 3));
                sb.append("****").append(tel.substring(7, tel.length()));
                maskedTel = sb.toString();
            }
            else {
            	// A number of seven characters or fewer, or a null one, is shown unmasked.
            	maskedTel = tel;
            }
            holder.titleView.setText(comment.getTitle());
            holder.subtitleView.setText(comment.getSubtitle());
            holder.phoneView.setText(maskedTel);
        }

        return v;
    }

}
