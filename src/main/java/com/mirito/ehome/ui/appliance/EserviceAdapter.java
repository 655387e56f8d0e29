/*
 * A grid adapter that shows only the name of each ServiceItem in the list it was built with. The
 * list is kept by reference and never replaced, so a new list needs a new adapter, as
 * ApplianceFixOrderActivity creates.
 */
package com.mirito.ehome.ui.appliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

public class EserviceAdapter extends BaseAdapter {
    
    private Context context;
    private List eservices;

    public EserviceAdapter(Context context, List eservices) {
        this.context = context;
        this.eservices = eservices;
    }

    
    @Override
    public int getCount() {
        return eservices != null ? eservices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return eservices != null ? eservices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       
        EserviceViewHolder holder = null;
        // A row is inflated once and tagged with its holder. A recycled view that carries a tag
        // reuses that holder.
        if (convertView != null && convertView.getTag() != null) {
            holder = (EserviceViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.eservice_item, null);
            holder = new EserviceViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.eservice_title);
            convertView.setTag(holder);
        }
        ServiceItem item = (ServiceItem) getItem(position);
        // A null entry leaves the recycled row's old text in place.
        if (item != null) {
            holder.titleView.setText(item.getName());
        }
        return convertView;
    }

}
