/*
 * Binds AuntInfo items to rows of R.layout.aunts_item for the nearby-aunt and order lists. getView
 * reuses a cached AuntItemViewHolder and starts an asynchronous avatar load that AuntImageCallback
 * finishes. It fills the rating, name, score, price, date and address. The mode field picks the
 * action button's click listener: ServiceTypeClickListener, dispatch or evaluate listeners, or the
 * booking listeners chosen by aunt status.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.ApiUrlBuilder;

import java.util.List;

public class AuntListAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to AuntInfo. A null list shows as an empty adapter.
     */
    private List items = null;
    Context context;
    private double latitude;
    private double longitude;
    /**
     * 1 and 2 select the order-related button setups in getView. Any other value uses the booking
     * layout with the "预约" button.
     */
    int mode = 0;
    private String sortKey;
    OrderItem orderItem;
    boolean showDistance = false;

    public AuntListAdapter(Context context) {
        this.context = context;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    public int getCount() {
        // Null items count as zero rows, so the list never calls getView before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? (AuntInfo) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuntItemViewHolder holder = null;
        // A new row is inflated when there is no view to recycle or the view carries no holder.
        // Otherwise the cached child views are reused, which skips the findViewById calls.
        if (convertView == null
                || ((AuntItemViewHolder) convertView.getTag()) == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.aunts_item, null);
            holder = new AuntItemViewHolder();
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rate);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.summary);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.attr_money);
            holder.orderView = (TextView) convertView
                    .findViewById(R.id.attr_top);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.attr_bottom);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.address);
            holder.actionButton = (Button) convertView
                    .findViewById(R.id.list_item_action);
            convertView.setTag(holder);
        }
        else {
            holder = (AuntItemViewHolder) convertView.getTag();
        }
        AuntInfo aunt = (AuntInfo) getItem(position);
        if (aunt != null) {
            String url = aunt.getAvatarUrl();
            // The encoded form is passed to ImageLoader next to the raw url, which stays the key
            // that the callback matches.
            String portUrl = ApiUrlBuilder.encodeServiceUrl(url);
            // The tag is set before any load starts and also when the url is empty or null. A load
            // still pending from this view's earlier row then fails the callback's tag check and
            // cannot overwrite the current avatar.
            holder.avatarView.setTag(url);
            if (url != null && url.length() > 0) {
                ImageLoader.loadImage(url, portUrl, new AuntImageCallback(this,
                        holder));
            }
            else {
                holder.avatarView
                        .setImageResource(R.drawable.aunt_head);
            }
            String level = aunt.getLevel();
            // The level string is parsed as the star rating. An empty level shows zero stars, so a
            // recycled row does not keep the previous rating.
            if (StringUtil.isNotEmpty(level)) {
                float score = Float.parseFloat(level);
                holder.ratingBar.setRating(score);
            }
            else {
                holder.ratingBar.setRating(0);
            }
            // In both order modes the top line shows the order text. Mode 2 then picks the
            // listener by isDispatchable.
            if (mode == 1) {
                holder.orderView.setText(aunt.getOrderText());
                holder.actionButton
                        .setText("");
                holder.actionButton
                        .setOnClickListener(new ServiceTypeClickListener(this,
                                aunt));
            }
            else if (mode == 2) {
                holder.orderView.setText(aunt.getOrderText());
                if (aunt.isDispatchable()) {
                    holder.actionButton.setText("");
                    holder.actionButton.setOnClickListener(new ServiceTypeDispatchClickListener(this,aunt));
                }
                else {
                	holder.actionButton.setText("");
                	holder.actionButton.setOnClickListener(new EvaluateAuntClickListener(this,aunt));
                }

            }
            else {

                // A sort value of 0 hides the text with INVISIBLE rather than GONE, so the row
                // layout keeps its space.
                if (aunt.getSortValue() != 0) {
                    holder.orderView.setText(aunt.getSortValueText());
                    holder.orderView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.orderView.setVisibility(View.INVISIBLE);
                }
                holder.actionButton
                        .setText("预约");
                // Status "51" attaches AuntSelectOrBabysittingClickListener. Every other status
                // gets AuntSelectOrCleanKeepingClickListener.
                if (aunt.getStatus().equals("51")) {
                    holder.actionButton
                            .setOnClickListener(new AuntSelectOrBabysittingClickListener(
                                    this, aunt));
                }
                else {
                    holder.actionButton
                            .setOnClickListener(new AuntSelectOrCleanKeepingClickListener(
                                    this, aunt));
                }

            }

            holder.nameView.setText(aunt.getName());
            String score = aunt.getScore();
            // Scores above 999 use a smaller 12sp font, so four or more digits fit. For example,
            // "1200" gives 12 and "850" gives 13. An empty score leaves whatever size the recycled
            // row had.
            if (StringUtil.isNotEmpty(score)) {
                int scoreNum = Integer.parseInt(score);
                if (scoreNum > 999) {
                    holder.subtitleView.setTextSize(12);
                }
                else {
                    holder.subtitleView.setTextSize(13);
                }
            }
            holder.subtitleView.setText("" + aunt.getScore() + "");
            // String concatenation turns the price into text. Even a numeric price goes to
            // setText(CharSequence) rather than the overload that treats an int as a resource id.
            holder.priceView.setText(aunt.getPrice() + "");
            holder.dateView.setText(aunt.getDateText());
            // The address is reset when empty, so a recycled row never shows the previous aunt's
            // address.
            if (StringUtil.isNotEmpty(aunt.getAddress())) {
                holder.addressView.setText(aunt.getAddress());
            }
            else {
                holder.addressView.setText("");
            }
        }
        return convertView;
    }

}
