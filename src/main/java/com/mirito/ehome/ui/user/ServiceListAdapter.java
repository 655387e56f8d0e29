/*
 * Drives an expandable list of aunts grouped by key. setGroups supplies a Map from group key to a
 * List of AuntInfo; group positions follow the map's key iteration order, and each group title
 * comes from StatusLabels for its key. Child rows show avatar, rating, name, order count, age,
 * address and status. The action button depends on mode: 1 gives "再预约", 2 gives "再预约" or "评价" by
 * evaluation state, and other values show the distance from setLocation plus "预约". Avatars load
 * asynchronously, and the row's tag guards against recycled rows.
 */
package com.mirito.ehome.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.GeoUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.ApiUrlBuilder;
import com.mirito.ehome.util.StatusLabels;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceListAdapter extends BaseExpandableListAdapter {
	
	private Context context;

	private double latitude;
	private double longitude;

	/**
	 * "#.#" keeps at most one decimal and drops a trailing zero, so 1234 m gives "1.2km" and 1001
	 * m gives "1km".
	 */
	DecimalFormat distanceFormat = new DecimalFormat("#.#");
	/**
	 * A raw map from group key to a List of AuntInfo; the position walk in getGroupKey relies on
	 * its key order staying the same between calls.
	 */
	private Map groups;

	/**
	 * 1 and 2 select the rebooking and evaluation buttons; 0 and any other value select the
	 * booking button with distance.
	 */
	int mode = 0;
	
	OrderItem orderItem;

	// Returns the key at the given position, or the last key when the position is past the end
	private String getGroupKey(int groupPosition) {
		// Walks the keys, counting positions. With keys A, B, C, position 1 skips A, matches B and
		// stops. An empty map returns null and a null map returns "0". Each call costs one pass
		// over the keys.
		String groupKey = null;
		if (groups != null) {
			int i = 0;
			Iterator<String> iterator = groups.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				groupKey = key;
				if (i++ == groupPosition) {
					break;
				}
			}
		} else {
			groupKey = "0";
		}
		return groupKey;
	}
	
	public ServiceListAdapter(Context context) {
		this.context = context;

	}

	public Context getContext() {
		return context;
	}
	
	/**
	 * A coordinate of 0 counts as unknown, and the distance is then hidden.
	 */
	public void setLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}
	
	public void setGroups(Map groups) {
		this.groups = groups;
	}
	/**
	 * Returns null for an unset map, a missing group or a child index past the end of the group.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		List items = null;
		if (groups != null) {
			String key = getGroupKey(groupPosition);
			items = (List) groups.get(key);
		}
		return items != null && childPosition < items.size() ? items.get(childPosition) : null;
	}
	/**
	 * Ids are constant and hasStableIds is false, so the list does not rely on them.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		AuntViewHolder holder;
		// A view with no tag is re-inflated, since only views built here carry an AuntViewHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_service_list_item, null);
			holder = new AuntViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.text1);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.addressText = (TextView) convertView.findViewById(R.id.text2);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_btn);
			convertView.setTag(holder);
		} else {
			holder = (AuntViewHolder) convertView.getTag();
		}
		
		AuntInfo auntInfo = (AuntInfo) getChild(groupPosition, childPosition);
		if (auntInfo != null) {
			String serviceUrl = auntInfo.getAvatarUrl();
			// The encoded form is what gets fetched; the raw form identifies the image.
			String url = ApiUrlBuilder.encodeServiceUrl(serviceUrl);
			// The raw URL is both the row's tag and the load key. ServiceImageCallback therefore
			// draws only if the row still wants that image; a row recycled to another aunt, or to
			// no avatar, ignores the late result.
			holder.avatar.setTag(serviceUrl);
			if (serviceUrl != null && serviceUrl.length() > 0) {
				ImageLoader.loadImage(
						serviceUrl, url, new ServiceImageCallback(this, holder));
			} else {
				holder.avatar.setImageResource(R.drawable.user_default_avatar);
			}

			String ratingValue = auntInfo.getRating();
			if (StringUtil.isNotEmpty(ratingValue)) {
				// The rating must be a numeric string; for example, "4.5" fills four and a half
				// stars.
				holder.ratingBar.setRating(Float.parseFloat(ratingValue));
			} else {
				// An empty rating clears the stars a recycled row showed before.
				holder.ratingBar.setRating(0);
			}
			
			// In mode 1 every item gets a rebooking button that opens the booking screen for its
			// service type.
			if (mode == 1) {
				holder.actionButton.setText("再预约");
				holder.actionButton.setOnClickListener(new ServiceOrderClickListener(this, auntInfo));
			} else if (mode == 2) {
				// Evaluated items get rebooking; the others get a rating entry through
				// EvaluateClickListener.
				if (auntInfo.isEvaluated()) {
					holder.actionButton.setText("再预约");
					holder.actionButton.setOnClickListener(new ServiceEntryClickListener(this, auntInfo));					
				} else {
					holder.actionButton.setText("评价");
					holder.actionButton.setOnClickListener(new EvaluateClickListener(this, auntInfo));
				}
			} else {
				// A zero coordinate on either side hides the distance; INVISIBLE keeps the view's
				// space so the row layout does not shift.
				if (latitude != 0 && longitude != 0 && auntInfo.getLatitude() != 0 && auntInfo.getLongitude() != 0) {
					long distance = GeoUtil.distance(auntInfo.getLatitude(), auntInfo.getLongitude(),
							latitude, longitude);
					String distanceString;
					// Only values strictly above 1000 m switch to kilometres, so exactly 1000
					// shows "1000m".
					if (distance > 1000) {
						distanceString = distanceFormat.format(distance / 1000.0) + "km";
					} else {
						distanceString = distance + "m";
					}
					holder.timeText.setText(distanceString);
					holder.timeText.setVisibility(View.VISIBLE);
				} else {
					holder.timeText.setVisibility(View.INVISIBLE);
				}
				holder.actionButton.setText("预约");
				// Service type "51" books through BabysittingClickListener; every other type uses
				// CleanKeepingClickListener.
				if (auntInfo.getServiceType().equals("51")) {
					holder.actionButton.setOnClickListener(new BabysittingClickListener(this, auntInfo));
				} else {
					holder.actionButton.setOnClickListener(new CleanKeepingClickListener(this, auntInfo));
				}
			}

			holder.nameText.setText(auntInfo.getName());

			String orderCount = auntInfo.getOrderCount();
			if (StringUtil.isNotEmpty(orderCount)) {
				// The count must be an integer string. Above 999, for example "1200", the title
				// shrinks to 12 so the longer number fits; otherwise it uses 13.
				int orderNum = Integer.parseInt(orderCount);
				if (orderNum > 999) { //设置字体大小，防止显示不全
					holder.titleText.setTextSize(12);
				} else {
					holder.titleText.setTextSize(13);
				}
			}
			// With an empty count neither the size nor the text is set, so a recycled row keeps
			// its previous title; the status below behaves the same way.
			if (StringUtil.isNotEmpty(auntInfo.getOrderCount())) {
				String orderString = context.getString(R.string.order_item_tips, auntInfo.getOrderCount()); 
				holder.titleText.setText(orderString);
			}
			holder.subtitleText.setText(auntInfo.getAge() + "岁");
			holder.addressText.setText(auntInfo.getAddress());

			if (StringUtil.isNotEmpty(auntInfo.getStatus())) {
				holder.statusText.setText(auntInfo.getStatus());
			}
		}
		
		return convertView;
	}
	/**
	 * Past-end positions count the last group's children, since getGroupKey falls back to the last
	 * key.
	 */
	public int getChildrenCount(int groupPosition) {
		List items = null;
		if (groups != null) {
			String key = getGroupKey(groupPosition);
			items = (List) groups.get(key);
		}
		int count = items != null ? items.size() : 0;
		return count;
	}
	/**
	 * Groups carry no object; getGroupView builds the title from the key instead.
	 */
	public Object getGroup(int groupPosition) {
		return null;
	}
	public int getGroupCount() {
		return groups != null ? groups.keySet().size() : 0;
	}
	public long getGroupId(int groupPosition) {
		return 0;
	}
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView groupTitle;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_service_list_group, null);
			groupTitle = (TextView) convertView.findViewById(R.id.group_name);
			// The title TextView itself is the tag, with no holder object.
			convertView.setTag(groupTitle);
		} else {
			groupTitle = (TextView) convertView.getTag();
		}
		String groupKey = getGroupKey(groupPosition);		
		// With no map set, the key passed here is "0".
		groupTitle.setText(StatusLabels.getServiceTitle(getContext(), groupKey));
		return convertView;
	}
	public boolean hasStableIds() {
		return false;
	}
	/**
	 * A row tap opens the aunt's page; the action button has its own listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
