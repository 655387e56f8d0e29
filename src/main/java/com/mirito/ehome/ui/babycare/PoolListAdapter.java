package com.mirito.ehome.ui.babycare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import com.mirito.ehome.R;
import com.mirito.ehome.model.Area;

/**
 * Shows pools as rows of title, subtitle and a booking button, reusing views through a
 * PoolViewHolder in the tag. Each button gets a PoolSelectClickListener for its pool. At click
 * time that listener reads the nearby flag to decide between returning the pool to the caller and
 * starting a swim order. Once hideBookButtons is called, every row hides its button.
 */
public class PoolListAdapter extends BaseAdapter {
    
    Context context;
    
    private List items = null;

    /**
     * Set to true by hideBookButtons; no method here sets it back.
     */
    private boolean hideBookButtons = false;
    /**
     * PoolSelectClickListener reads this only at click time, so changing it also affects listeners
     * already bound.
     */
    boolean nearby = false;
    
    public PoolListAdapter(Context context) {
        super();
        this.context = context;
    }
    
    public void hideBookButtons() {
        hideBookButtons = true;
    }
    
    public void setItems(List items) {
        this.items = items;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }
    
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? (Area) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoolViewHolder holder;
        // As in BabyCareAdapter, a view without a holder tag is inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pool_list_item, null);
            holder = new PoolViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.bookButton = (Button) convertView.findViewById(R.id.bookbutton);
            convertView.setTag(holder);
        } else {
            holder = (PoolViewHolder) convertView.getTag();
        }
        
        // getItem returns null only when the list itself is null.
        Area item = (Area) getItem(position);
        
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());
        
        if (item != null) {
            holder.bookButton.setText("预约");
            holder.bookButton.setOnClickListener(new PoolSelectClickListener(this, item));
        }
        
        // Visibility is set both ways on every bind, so a reused row never keeps the state it had
        // before.
        if (hideBookButtons) {
            holder.bookButton.setVisibility(View.GONE);
        } else {
            holder.bookButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
