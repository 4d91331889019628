/*
 * Feeds an expandable list of order records grouped under string headers, with one child row per
 * record. Group i takes its title from groups.get(i) and its rows from children.get(i), so the two
 * lists must stay index-aligned. The setters only swap references and send no change notification,
 * so the caller must notify the list view. Each bound child row gets fresh click listeners. The
 * row itself opens the ordered content. The cancel button and the cancel-renewal label each open a
 * confirmation dialog that ends in an SDK request and, on success, a fragment refresh.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class SubscriptionAdapter extends BaseExpandableListAdapter
{
    /**
     * Package-visible so the listeners can reach it. ProgramClickListener casts it to Activity.
     */
    Context context;
    
    /**
     * Package-visible target for opening channels and for refreshing the order list after a
     * successful cancel request.
     */
    SubscriptionFragment fragment;
    
    private LayoutInflater inflater;
    
    private List<String> groups;
    
    /**
     * Parallel to groups: entry i holds the records shown under group i, and a null entry counts
     * as zero children.
     */
    private List<List<OrderRecordBean>> children;
    
    public SubscriptionAdapter(Context context, SubscriptionFragment fragment,
        List<String> groups, List<List<OrderRecordBean>> children)
    {
        super();
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.children = children;
        this.context = context;
        this.fragment = fragment;
    }
    
    /**
     * Replaces the reference only. The list view sees the new data only after the caller notifies
     * it.
     */
    public void setGroups(List<String> groups)
    {
        this.groups = groups;
    }
    
    public void setChildren(List<List<OrderRecordBean>> children)
    {
        this.children = children;
    }
    
    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Has no null checks, so the position must fall inside an existing, non-null inner list.
        return children.get(groupPosition).get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids are positions within a group, so two groups can share an id, and hasStableIds
        // returns false.
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds()
    {
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
    
    @Override
    public int getChildrenCount(int groupPosition)
    {
        int nCount = 0;
        // Null-safe for both the outer list and a missing group entry. For example, children
        // holding [null, three records] gives counts 0 and 3.
        if ((children != null) && (children.get(groupPosition) != null))
        {
            nCount = children.get(groupPosition).size();
        }
        return nCount;
    }
    
    @Override
    public int getGroupCount()
    {
        return groups == null ? 0 : groups.size();
    }

    
    /**
     * Stored in the row's tag so a recycled row skips the findViewById lookups.
     */
    class ChildViewHolder
    {
        public TextView name;
        
        public TextView time;
        
        public TextView effectiveTime;
        
        public Button unsubscribeButton;
        
        public TextView unsubscribeText;
        
        public TextView expiredText;
        
        public TextView price;
        
        public View divider;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition,
        boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder holder = null;
        String programCode = "";
        String includeRIds = "";
        String contentcode = "";
        String productType = "";
        String cdrType = "";
        String programType = "";
        // A new row is inflated, layout-adapted and given its fixed labels once. A recycled row
        // reuses its holder, and only the per-record fields below are bound again.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.contact_list_item_for_buddy, null);
            holder = new ChildViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.tv_name_subscription_product);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time_subscription_product);
            holder.effectiveTime =
                (TextView)convertView.findViewById(R.id.tv_time_effective_subscription);
            holder.unsubscribeButton = (Button)convertView.findViewById(R.id.btn_unsubscribe);
            holder.unsubscribeText = (TextView)convertView.findViewById(R.id.tv_unsubscribe);
            holder.expiredText = (TextView)convertView.findViewById(R.id.tv_subscription_product_expired);
            holder.price = (TextView)convertView.findViewById(R.id.price);
            holder.divider = convertView.findViewById(R.id.line_order_last);
            ViewUtils.adaptView(holder.name);
            ViewUtils.adaptView(holder.time);
            ViewUtils.adaptView(holder.effectiveTime);
            ViewUtils.adaptView(holder.unsubscribeButton);
            ViewUtils.adaptView(holder.unsubscribeText);
            ViewUtils.adaptView(holder.expiredText);
            ViewUtils.adaptView(holder.price);
            holder.unsubscribeButton.setText(StringResolver.getString(R.string.common_cancel_lower));
            holder.unsubscribeText.setText(StringResolver.getString(R.string.cancel_renewal));
            holder.expiredText.setText(StringResolver.getString(R.string.out_date));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder)convertView.getTag();
        }
        // getChild is cast to OrderRecordBean. The record is final so the listeners built below
        // can capture it.
        final OrderRecordBean orderRecord = (OrderRecordBean)getChild(groupPosition, childPosition);
        String name = orderRecord.getContentname();
        // Only a non-empty name is written to the label.
        if (!TextUtils.isEmpty(name))
        {
            holder.name.setText(name);
        }
        // The price text joins the label, the raw price and the currency sign with no separator.
        holder.price.setText(StringResolver.getString(R.string.video_detail_title_price)
            + orderRecord.getPrice()
            + StringResolver.getString(R.string.money_unit_sign));
        String time = orderRecord.getBegintime();
        // Begin and end times are converted by DateUtil.toStandardDateTime and prefixed with their
        // labels. An empty value leaves that line unchanged.
        if (!TextUtils.isEmpty(time))
        {
            time =
                StringResolver.getString(R.string.order_time) + " "
                    + DateUtil.toStandardDateTime(time);
            holder.time.setText(time);
        }
        String effectiveTime = orderRecord.getEndtime();
        if (!TextUtils.isEmpty(effectiveTime))
        {
            effectiveTime =
                StringResolver.getString(R.string.active_time) + " "
                    + DateUtil.toStandardDateTime(effectiveTime);
            holder.effectiveTime.setText(effectiveTime);
        }
        String autoContinue = orderRecord.getAutocontinue();
        // Auto-continue "1" shows the cancel-renewal label. Any other non-empty value hides it
        // with INVISIBLE, which keeps its space in the layout. An empty value leaves the
        // visibility as it was.
        if (!TextUtils.isEmpty(autoContinue))
        {
            if (autoContinue.equals("1"))
            {
                holder.unsubscribeText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.unsubscribeText.setVisibility(View.INVISIBLE);
            }
        }
        // Listeners are created on every bind, not at inflation. This way a recycled row acts on
        // the record it now shows rather than the one it was first built for.
        holder.unsubscribeText.setOnClickListener(new RenewalCancelClickListener(this, orderRecord));
        
        holder.unsubscribeButton.setOnClickListener(new UnsubscribeClickListener(this, orderRecord));
        
        // These values are copied into the row's click listener, and includeRIds carries the
        // column code.
        programType = orderRecord.getProgramtype();
        programCode = orderRecord.getProgramcode();
        productType = orderRecord.getProducttype();
        cdrType = orderRecord.getCdrtype();
        includeRIds = orderRecord.getColumncode();
        contentcode = orderRecord.getContentcode();
        LogEx.d("AdapterSubscription", "programCode = " + programCode
            + ", columncode = " + includeRIds);
        convertView.setOnClickListener(new ProgramClickListener(this, productType, cdrType, contentcode, programType, programCode, includeRIds));
        // The divider is removed with GONE under a group's last child and restored elsewhere.
        // Recycled rows can move between those positions, so both branches are needed.
        if (isLastChild)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    
    /**
     * Caches a group header's title and its expand arrow.
     */
    class GroupViewHolder
    {
        public TextView title;
        
        public ImageView arrow;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
        View convertView, ViewGroup parent)
    {
        
        GroupViewHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.contact_buddy_list_group, null);
            holder = new GroupViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_subscription_time);
            holder.arrow = (ImageView)convertView.findViewById(R.id.img_arrow_down);
            ViewUtils.adaptView(holder.title);
            ViewUtils.adaptView(holder.arrow);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupViewHolder)convertView.getTag();
        }
        // String.valueOf turns a null title into the text "null" rather than throwing.
        holder.title.setText(String.valueOf(getGroup(groupPosition)));
        // The arrow image follows the expanded state on every bind, including when a header is
        // recycled.
        if (isExpanded)
        {
            holder.arrow.setImageResource(R.drawable.detail_more_show_normal);
        }
        else
        {
            holder.arrow.setImageResource(R.drawable.detail_more_normal);
        }
        
        return convertView;
    }
    
}
