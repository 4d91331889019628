/*
 * Shows a card's slides as an endlessly looping banner inside a recycler row and opens the slide
 * that is tapped. bindCard takes the first element's interval and slide list, and showItems copies
 * the slides into the shared items list, then either hides the row or shows it and sets up the
 * adapter. The adapter reports a huge count, so gallery positions wrap back onto items modulo
 * itemCount. A Handler keeps running AutoScroller, which reads paused, gallery, items and
 * intervalSeconds from this holder. Touches pause the auto-scroll, swipes longer than a fifth of
 * the screen step the gallery by hand, and taps launch a detail screen or post channel events.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.GalleryEx;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CarouselHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    
    private CarouselAdapter adapter;
    GalleryEx gallery;
    /**
     * Number of real slides, written by the adapter's constructor and updateItems. It is the
     * modulo that maps wrapped gallery positions back into items.
     */
    private int itemCount = 0;
    /**
     * The adapter receives this same list object, so clearing and refilling it here changes what
     * the adapter shows.
     */
    ArrayList<CardElementDataBean> items;
    Context context;
    Handler handler = new Handler();
    /**
     * Horizontal touch positions at down and up; their difference decides whether a touch was a
     * swipe.
     */
    private float downX = 0;
    private float upX = 0;
    
    /**
     * Read by AutoScroller on each tick; true from a touch down until the matching up or cancel.
     */
    Boolean paused = false;
    /**
     * Seconds between automatic slides; keeps 3 unless bindCard finds an interval on the card.
     */
    int intervalSeconds = 3;
    Runnable scrollTask = new AutoScroller(this);
    
    public CarouselHolder(View contentView, Context context) {
        super(contentView);
        this.context = context;
        items = new ArrayList<>();
        gallery = (GalleryEx)contentView.findViewById(R.id.pager);
        gallery.setSoundEffectsEnabled(false);
        // Stays hidden until showItems receives at least one slide.
        gallery.setVisibility(View.GONE);
        ViewUtils.adaptView(gallery);
        
        gallery.setOnItemClickListener(new ItemClickListener());
        gallery.setAnimationDuration(1200);
        gallery.setSlideEnabled(true);
        gallery.dispatchSetSelected(false);
        gallery.setCallbackDuringFling(true);//设置快速滑动时的回调
        // The holder watches touches itself so it can pause and resume the auto-scroll around user
        // gestures.
        gallery.setOnTouchListener(this);
    }
    
    public void setContainerVisible(boolean isVisible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Without layout params, for example before the row is laid out, visibility is left
        // unchanged.
        if (params != null) {
            if(isVisible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // The row is also shrunk to 0 by 0 because GONE alone would not stop a
                // RecyclerView row from taking space.
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            
            itemView.setLayoutParams(params);
        }
    }
    
    private void showItems(ArrayList<CardElementDataBean> itemList) {
        // Old slides are cleared and the adapter notified before the empty check, so an empty card
        // does not keep showing the previous slides.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
        // A null or empty list hides the whole row and schedules no auto-scroll.
        if(itemList== null || itemList.size() == 0 ) {
            setContainerVisible(false);
            return;
        }
        
        setContainerVisible(true);
        gallery.setVisibility(View.VISIBLE);
        
        items.addAll(itemList);
        itemCount = items.size();
        setupAdapter();
        
        // Starts the auto-scroll chain; AutoScroller then reposts itself after each tick.
        handler.postDelayed(scrollTask, intervalSeconds*1000);
        
    }
  
    private void setupAdapter(){
        if (adapter == null) {
            adapter = new CarouselAdapter(context, items);
            // The start position sits in the middle of the adapter's Integer.MAX_VALUE count so
            // the user can scroll a long way in either direction.
            int cneterPosition = Integer.MAX_VALUE / 2;
            // A single slide gets position 0 because getCount then returns 1.
            if (itemCount < 0 || itemCount == 1) {
                cneterPosition = 0;
            } else if (1 < itemCount) {
                // Rounding down to a multiple of itemCount makes the start position show slide 0.
                // With 5 slides: 1073741823 % 5 = 3, so the start is 1073741820, and 1073741820 %
                // 5 = 0.
                int remain = (Integer.MAX_VALUE / 2) % itemCount;
                cneterPosition = (Integer.MAX_VALUE / 2) - remain;
            }
            gallery.setAdapter(adapter);
            gallery.setSelection(cneterPosition);
            
            handler.postDelayed(scrollTask, intervalSeconds*1000);
        } else {
            // On later binds the existing adapter is kept; it is handed the same shared list and
            // recounts itemCount.
            adapter.updateItems(items);
            if (adapter.getCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    public void bindCard(CardBean data) {
        // Only the first element of the card is used, for both the interval and the slides; a card
        // without elements empties and hides the banner.
        if(data.getElement() != null && data.getElement().size() > 0) {
            if (!TextUtils.isEmpty(data.getElement().get(0).getIntervalTime())) {
                // The interval text is read as whole seconds; an empty value keeps the previous
                // interval.
                intervalSeconds = Integer.parseInt(data.getElement().get(0).getIntervalTime());
            }
            
            
            showItems(data.getElement().get(0).getElementDataList());
        } else {
            showItems(null);
        }
        
    }
    
    /**
     * Maps a tapped gallery position back to a slide and opens it.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onItemClick(final AdapterView<?> parent, final View v,
                final int position, final long id) {
            
            // Taps that come too close together are ignored.
            if (NetworkUtil.isOperateTooFrequent()) {
                return;
            }

            if(itemCount > 0) {
                // Wrapped positions fold back onto the real list. With 5 slides, position
                // 1073741822 gives 1073741822 % 5 = 2, the third slide.
                int realPositon = position % itemCount;
                CardElementDataBean element = items.get(realPositon);
                openCardElement(element);
            }
            
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing pauses the auto-scroll; AutoScroller then stops rescheduling itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            paused = true;
            downX = event.getX();
        }
        
        // A cancelled gesture resumes the auto-scroll without moving a slide.
        if (event.getAction() == MotionEvent.ACTION_CANCEL){
            paused = false;
            handler.postDelayed(scrollTask, intervalSeconds*1000);
        }
        
        if (event.getAction() == MotionEvent.ACTION_UP){
            paused = false;
            upX = event.getX();
            float deltaX = upX - downX;
            // A move counts as a swipe when it travels more than a fifth of the screen width. With
            // a width of 1080 px the threshold is 216 px, so a deltaX of -300 steps forward.
            int screenWidth = getScreenWidth(context);
            if (screenWidth == 0)
            {
                // Falls back to 480 px, which gives a threshold of 96 px, when the display reports
                // no width.
                screenWidth = 480;
            }
            if (Math.abs(deltaX) > screenWidth / 5.0F)
            {
                // A negative delta means the finger moved left, which moves to the next slide,
                // sent as a right key press like the auto-scroll.
                if (deltaX < 0) {
                    if (items.size() > 1) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    
                } else {
                    if (items.size() > 1) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    }
                   
                }
                // After both swipes and short touches, the auto-scroll is restarted one full
                // interval later.
                handler.postDelayed(scrollTask, intervalSeconds*1000);
            }else{
                handler.postDelayed(scrollTask, intervalSeconds*1000);
            }
            
        }
        
        // Returning false lets the gallery still handle the event itself, so flings and item
        // clicks keep working.
        return false;
    }
    
    public static int getScreenWidth(Context context)
    {
        // Width in pixels of the default display, read through the window manager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }
    
    /**
     * Feeds the gallery with a virtual count far larger than the slide list, resolving each
     * position to a slide modulo the outer itemCount.
     */
    class CarouselAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Shadows the holder's items field; the holder passes its own list here.
         */
        private  ArrayList<CardElementDataBean> items;

        public CarouselAdapter(Context pContext,  ArrayList<CardElementDataBean> items) {

            this.items = items;
            this.inflater = LayoutInflater.from(pContext);
            // Also writes the holder's itemCount, which setupAdapter reads right after
            // construction.
            itemCount = (items == null)?0: items.size();
        }

        public void updateItems(ArrayList<CardElementDataBean> initialItems) {

            this.items = initialItems;
            itemCount = (items == null)?0: items.size();
            notifyDataSetChanged();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getCount()
        {
            // No slides give 0, a single slide gives 1 so it does not loop, and any more give
            // Integer.MAX_VALUE to make the banner appear endless.
            if (this.items == null || this.items.size() == 0)
            {
                return 0;
            }
            else if (this.items.size() == 1)
            {
                return 1;
            }

            return Integer.MAX_VALUE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getItem(final int position)
        {
            // Resolves a wrapped position with the holder's itemCount. With 3 slides, position 7
            // returns items.get(1).
            return this.items == null ? null : this.items.get(position % itemCount);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public long getItemId(final int position)
        {
            // Ids are the wrapped positions, not slide indexes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ItemViewHolder holder;
            View view = convertView;

            // The slide layout is inflated only for new views; the image and title views are
            // cached in the tag for recycled ones.
            if (view == null)
            {
                 view = this.inflater.inflate(R.layout.inf_img_carrosel, null);

                holder = new ItemViewHolder();
  
                holder.image = (ImageView) view.findViewById(R.id.imgSlideCarrosel);
                holder.title = (TextView) view.findViewById(R.id.txt_banner);
     
                ViewUtils.adaptView(holder.image);
                ViewUtils.adaptView(holder.title);
                view.setTag(holder);

            }
            else
            {
                LogEx.d("test", "===convetView==222=");
                holder = (ItemViewHolder) view.getTag();
            }

            CardElementDataBean item = (CardElementDataBean) this.getItem(position);
            
            
            //load title
            if (item != null && item.getElementName() != null) {
                holder.title.setText(item.getElementName());
            } else {
                holder.title.setText("");
            }
            
            // The title text is filled in but always hidden.
            holder.title.setVisibility(View.GONE);
            
            //load image
            if(item != null && item.getContentUrl() != null) {
                String resourceURL = item.getContentUrl();
                LogEx.d("USee", "getContenturl url = " + resourceURL);
                
                // The slide's content URL is a path that is appended to the picture resource
                // server address.
                String resourceServer = ServerAddress.getInstance().getPctResourceServer();
                
                // If either part is empty, the default thumbnail is shown instead of a remote
                // image.
                if(TextUtils.isEmpty(resourceURL) || TextUtils.isEmpty(resourceServer)) {
                    holder.image.setImageResource(R.drawable.default_video_thumb);
                } else {
                    resourceURL = resourceServer + resourceURL;
                    LogEx.d("Home1_1A3_ViewHolder", "AdapterMovie image url = " + resourceURL);
                    
                    // Glide is started only while the context is an Activity that is not finishing
                    // and whose fragment manager is not destroyed.
                    if(context instanceof Activity && !((Activity)context).isFinishing() && ! ((Activity)context).getFragmentManager().isDestroyed()) {
                        com.bumptech.glide.Glide.with(context).

                        load(resourceURL).placeholder(R.drawable.default_video_thumb).error(R.drawable.default_video_thumb).crossFade(300).into(holder.image);
                    }
                }
              
            } else {
                holder.image.setImageResource(R.drawable.default_video_thumb);
            }

             return view;
        }

        class ItemViewHolder
        {
            ImageView  image;
            TextView   title;
        }
    }

    /**
     * Only the element types program, series and channel open something; any other type or a null
     * element does nothing.
     */
    private void openCardElement(CardElementDataBean element) {
        if (element != null) {
            if (TextUtils.equals("program", element.getElementType())) {
                openProgramDetail(element.getElementCode(), "");
            } else if (TextUtils.equals("series", element.getElementType())) {
                openSeriesDetail(element.getElementCode(), "");
            } else if (TextUtils.equals("channel", element.getElementType())) {
                openChannel(element.getElementCode());
            }
        }
    }

    /**
     * Starts HostActivity, which is told by the fragmenttype extra to show the movie detail
     * screen. The column code is always passed empty by openCardElement.
     */
    private void openProgramDetail(String programCode, String columncode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columncode);

        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as openProgramDetail but asks HostActivity for the series detail screen.
     */
    private void openSeriesDetail(String programCode, String columncode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columncode);

        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Posts the channel selection first and then a switch to the TV tab, both on the default
     * EventBus.
     */
    private void openChannel(String channelCode) {
        EventBus.getDefault().post(new ChannelSelectEvent(channelCode));
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
    }
}
