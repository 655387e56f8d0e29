/*
 * Turns a list of AuntInfo objects into aunt rows, reusing row views through an ItemViewHolder
 * kept in each view's tag. getView binds the photo, rating, name, age and price, and the mode
 * field picks the tag text, the button label and the click listener for the book button. Each
 * listener keeps this adapter and reads its context, and for evaluation also its orderItem and
 * mode, only when clicked. setItems only swaps the list reference, so notifyDataSetChanged is
 * still needed for the list to redraw.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.ApiUrlBuilder;

public class BabyCareAdapter extends BaseAdapter {
    
    /**
     * Inflates rows and formats strings, and through the click listeners starts activities;
     * EvaluateClickListener casts it to Activity.
     */
    Context context;
    
    /**
     * Raw list whose elements getItem casts to AuntInfo; null counts as an empty list.
     */
    private List items = null;

    /**
     * Chooses the binding branch in getView. 1, 2 and 3 have their own branches and any other
     * value takes the default booking branch. EvaluateClickListener also uses it as the request
     * code.
     */
    int mode = 0;
    
    private double latitude;
    private double longitude;
    private String keyword;
    
    DecimalFormat priceFormat = new DecimalFormat("#.#");
    
    /**
     * Sent with the aunt as "order_item" when EvaluateClickListener opens the evaluation screen.
     */
    OrderItem orderItem;

    public BabyCareAdapter(Context context) {
        super();
        this.context = context;
    }
    
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    /**
     * Keeps the caller's list by reference, so later changes to that list show on the next redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException, and an element that is not
        // an AuntInfo throws ClassCastException.
        return items != null ? (AuntInfo) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A view without a tag is inflated afresh, because a reused row can only be rebound
        // through the holder stored in its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.babycare_list_item, null);
            holder = new ItemViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);

            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
            holder.ageView = (TextView) convertView.findViewById(R.id.age);
            holder.tagView = (TextView) convertView.findViewById(R.id.tag);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.bookButton = (Button) convertView.findViewById(R.id.bookbutton);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        
        AuntInfo item = (AuntInfo) getItem(position);
        if (item != null) {
            String url = item.getPhotoUrl();
            // The load finishes later. The photo view is tagged with the url it now waits for, so
            // the callback of a load started before this row was reused leaves it alone.
            holder.photo.setTag(url);
            ImageLoader.loadDrawable(url, ApiUrlBuilder.encodeServiceUrl(url), new AuntImageCallback( this, holder));
            String star = item.getStar();
            // With no star value the bar is emptied. A value that is not a number throws
            // NumberFormatException.
            if (StringUtil.isNotEmpty(star)) {
                holder.ratingBar.setRating(Float.parseFloat(star));                
            } else {
                holder.ratingBar.setRating(0);
            }
            
            // Mode 1 shows the service name, and the button rebooks through the screen matching
            // the aunt's service type.
            if (mode == 1) {
                holder.tagView.setText(item.getServiceName());
                holder.bookButton.setText("再预约");
                holder.bookButton.setOnClickListener(new ServiceDispatchClickListener(this, item));
            } else if (mode == 2) {
                holder.tagView.setText(item.getServiceName());
                if (item.isEvaluated()) {
                    holder.bookButton.setText("再预约");
                    holder.bookButton.setOnClickListener(new RebookClickListener(this, item));
                } else {
                    holder.bookButton.setText("评价");
                    holder.bookButton.setOnClickListener(new EvaluateClickListener(this, item));
                }
            } else if (mode == 3) {
                holder.tagView.setVisibility(View.INVISIBLE);
                holder.statusView.setVisibility(View.GONE);
                holder.bookButton.setText("预约");
                holder.bookButton.setOnClickListener(new BabysittingClickListener(this, item));
            } else {
                
                // In the default mode the item's own tag shows only when it is non-empty.
                // INVISIBLE keeps its space in the layout. Booking goes through the cleaning
                // screen.
                if (StringUtil.isNotEmpty(item.getTag())) {
                    holder.tagView.setText(item.getTag());
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.INVISIBLE);
                }
                holder.bookButton.setText("预约");
                holder.bookButton.setOnClickListener(new CleanKeepingClickListener(this, item));
            }

            holder.nameView.setText(item.getName());
            // An empty age or price empties its text, so a recycled row shows nothing of the
            // item it showed before.
            if (StringUtil.isNotEmpty(item.getAge())) {
                holder.ageView.setText(item.getAge() + "岁");
            } else {
                holder.ageView.setText("");
            }
            if (StringUtil.isNotEmpty(item.getPrice())) {
                // The price string is the format argument of the service_price resource, so the
                // resource decides the wording around it.
                holder.priceView.setText(context.getString(R.string.service_price, item.getPrice()));
            } else {
                holder.priceView.setText("");
            }
        }
        return convertView;
    }

}
