/*
 * Lets the user choose a highlight colour for each saved keyword and enter one free-text highlight
 * for a profile, then sends the result to the profile service. onCreate reads the profile code and
 * the current highlight JSON from the arguments, and initViews loads the keyword list from
 * preferences. onActivityCreated parses that JSON into genre and text items before setupListeners
 * creates the adapter and applies the stored colours, which are kept in highlightColors as row
 * index to a 1-based index into colorCodes. showColorPopup opens a bottom popup whose listeners
 * receive the row index and the popup. On back, saveHighlights rebuilds the JSON array and either
 * pops when nothing changed or sends a modify request whose result goes to
 * HighlightModifyReturnListener.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.MenuItem;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManagerHighlightFragment extends SupportFragment {
    private EditText wordEditText;
    private ListView highlightListView;
    private ImageView backButton;
    /**
     * Maps a keyword row index to a colour index from 1 to 3, one more than its position in
     * colorCodes; filled by applyHighlights and read by the adapter and saveHighlights.
     */
    HashMap<Integer, Integer>  highlightColors;
    private String profileCode;
    private TextView titleView;
    private LinearLayout highlightLayout;
    /**
     * Keywords from preferences, one per list row; row positions index into this list.
     */
    ArrayList<String> keywords;
    /**
     * Three colour codes whose order fixes the 1-based indexes stored in highlightColors.
     */
    private String[] colorCodes = new String[]{"FF8400", "7ED321", "109AF4"};
    private List<MenuItem> selectedItems;
    private List<MenuItem> genreItems;
    private List<MenuItem> textItems;
    private JSONArray highlightArray;
    private String highlightText;
    /**
     * Highlight JSON as received; saveHighlights compares the new JSON with it to skip an
     * unchanged save.
     */
    private String highlightJson;
    Handler handler;
    /**
     * Number of keyword highlights in the last save, as a string.
     */
    String highlightCount;
    String currentHighlight;
    HighlightAdapter adapter;

    public ProfileManagerHighlightFragment() {
        this.handler = new HighlightMessageHandler(this);
    }

    // Accessor used by the fragment's helper classes.
    static void showColorPopupFor(ProfileManagerHighlightFragment fragment, int selectedRow) {
        fragment.showColorPopup(selectedRow);
    }


    @Override     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        EventBus.getDefault().register(this);
        // Missing arguments default to empty strings; an empty highlight string later fails JSON
        // parsing, leaving no parsed items.
        this.profileCode = args.getString("profilecode", "");
        this.highlightJson = args.getString("highlightcc", "");
        this.currentHighlight = this.highlightJson;
        this.genreItems = new ArrayList();
        this.textItems = new ArrayList();
        if (this.activity != null) {
            Window window = this.activity.getWindow();
            if (window != null) {
                // 32 is the adjust-pan soft input mode, so the keyboard pans the window instead of
                // resizing it.
                window.setSoftInputMode(32);
            }
        }

    }

    @Override     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_highlight, container, false);
        this.initViews(root);
        return root;
    }

    private void initViews(View rootView){
        this.highlightListView = (ListView)rootView.findViewById(R.id.profile_highlight_listview);
        TextView top = (TextView)rootView.findViewById(android.support.design.R.id.top);
        this.wordEditText = (EditText)rootView.findViewById(R.id.profile_hl_word);
        this.wordEditText.setHint(StringResolver.getString(R.string.profile_hl_wordhint));
        // The spacer takes the status bar height, falling back to 60 pixels when it is unknown.
        int color = StatusBarUtil.getStatusBarHeight();
        if (color > 0) {
            top.setHeight(color);
        } else {
            top.setHeight(60);
        }

        this.titleView = (TextView)rootView.findViewById(R.id.txt_profile_title);
        this.titleView.setText(R.string.profile_pd_highlight);
        this.backButton = (ImageView)rootView.findViewById(R.id.img_profile_back);
        this.highlightLayout = (LinearLayout)rootView.findViewById(R.id.profile_hl_ll);
        ImageView highlightImage = (ImageView)rootView.findViewById(R.id.imageView2);
        TextView hlmiddleText = (TextView)rootView.findViewById(R.id.profile_hl_middle);
        hlmiddleText.setText(StringResolver.getString(R.string.profile_hl_word));
        TextView hlbottomText = (TextView)rootView.findViewById(R.id.profile_hl_bottom_txt);
        hlbottomText.setText(StringResolver.getString(R.string.profile_hl_keyword));
        ViewUtils.adaptView(hlmiddleText);
        ViewUtils.adaptView(hlbottomText);
        ViewUtils.adaptView(this.titleView);
        ViewUtils.adaptView(this.backButton);
        ViewUtils.adaptView(this.highlightLayout);
        ViewUtils.adaptView(highlightImage);
        this.highlightColors = new HashMap();
        this.keywords = new ArrayList();
        UserProfile userPreferences = new UserProfile(activity);
        String keywordText = userPreferences.getHighlightList();
        // Split on commas, so Drama,Kids gives two rows; an empty string gives one empty row.
        String[] words = keywordText.split(",");

        for(int i = 0; i < words.length; ++i) {
            this.keywords.add(words[i]);
        }

    }

    @Override     public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Parsing must finish before setupListeners, since applyHighlights matches keywords
            // against the genre items it fills.
            this.parseHighlights();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.setupListeners();
    }

    private void parseHighlights() throws JSONException {
        // Built outside the inner try, so malformed top-level JSON is thrown to onActivityCreated
        // and both item lists stay empty; a bad element inside stops the loop but keeps the items
        // already read.
        JSONArray array = new JSONArray(this.highlightJson);

        JSONObject hlObj;
        Object genre;
        Object color;
        String type;
        String text;
        MenuItem mi;
        try {
            for(int i = 0; i < array.length(); ++i) {
                hlObj = array.getJSONObject(i);
                genre = hlObj.get("genre");
                color = hlObj.get("color");
                type = (String)hlObj.get("type");
                text = (String)hlObj.get("text");
                // A missing or empty text becomes cc.
                if (text == null || text.length() == 0) {
                    text = "cc";
                }

                // Genre entries keep their genre as title and colour code as url, text entries get
                // a fixed title, and entries of any other type are skipped.
                if (type.equals("genre")) {
                    mi = new MenuItem();
                    mi.setTitle(genre.toString());
                    mi.setUrl(color.toString());
                    mi.setType("genre");
                    mi.setCover(text);
                    this.genreItems.add(mi);
                } else if (type.equals("text")) {
                    mi = new MenuItem();
                    mi.setTitle("Keyword");
                    mi.setUrl(color.toString());
                    mi.setCover(text);
                    mi.setType("text");
                    this.textItems.add(mi);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first text item fills the word field.
        if (this.textItems.size() != 0) {
            String hText = this.textItems.get(0).getCover();
            this.wordEditText.setText(hText);
        }

    }

    /**
     * For each keyword, every genre item whose title the keyword contains and whose colour code is
     * in colorCodes sets that row to the code's position plus one, later matches overwriting
     * earlier ones. For example keyword Kids Movies at row 0 with a genre item Kids coloured
     * colorCodes[1] stores 0 to 2. The adapter must already exist, as each match calls
     * notifyDataSetChanged.
     */
    private void applyHighlights() {
        for(int i = 0; i < this.keywords.size(); ++i) {
            for(int j = 0; j < this.genreItems.size(); ++j) {
                if (this.keywords.get(i).contains(this.genreItems.get(j).getTitle())) {
                    String url = this.genreItems.get(j).getUrl();

                    for(int k = 0; k < this.colorCodes.length; ++k) {
                        if (url.equals(this.colorCodes[k])) {
                            this.highlightColors.put(i, k + 1);
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    private void setupListeners(){
        this.backButton.setOnClickListener(new HighlightBackClickListener(this));
        // Created before applyHighlights runs, since that method refreshes it.
        this.adapter = new HighlightAdapter();
        this.highlightListView.setAdapter(adapter);
        this.highlightListView.setOnItemClickListener(new HighlightItemClickListener(this));
        this.applyHighlights();
    }

    void showColorPopup(int selectedRow){
        // Dims the activity window to half opacity while the popup is open.
        Window window = this.getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = 0.5F;
            window.setAttributes(wlp);
            Window win = this.activity.getWindow();
            if (win != null) {
                View rootView = win.getDecorView().findViewById(android.R.id.content);
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                View popView = inflater.inflate(R.layout.profile_highlight_popup, (ViewGroup)null);
                TextView pophd = (TextView)popView.findViewById(R.id.pop_top);
                pophd.setText(StringResolver.getString(R.string.profile_hl_popword));
                ImageView poplow1 = (ImageView)popView.findViewById(R.id.profile_high_color1);
                ImageView poplow2 = (ImageView)popView.findViewById(R.id.profile_high_color2);
                ImageView poplow3 = (ImageView)popView.findViewById(R.id.profile_high_color3);
                TextView popCancel = (TextView)popView.findViewById(R.id.profile_highlight_poptxt);
                popCancel.setText(StringResolver.getString(R.string.common_cancel_lower));
                TextView clearTxt = (TextView)popView.findViewById(R.id.profile_hl_pop_clear);
                clearTxt.setText(StringResolver.getString(R.string.profile_hl_popclear));
                // -1 and -2 are match-parent width and wrap-content height; 16 is the
                // adjust-resize soft input mode.
                PopupWindow popupWindow = new PopupWindow(popView, -1, -2);
                popupWindow.setSoftInputMode(16);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new HighlightPopupDismissListener(this));
                popCancel.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
                // Each colour button and the clear text get the popup and the row index so their
                // listeners can act on that row and close the popup.
                poplow1.setOnClickListener(new HighlightStateOneClickListener(this, popupWindow, selectedRow));
                poplow2.setOnClickListener(new HighlightStateTwoClickListener(this, popupWindow, selectedRow));
                poplow3.setOnClickListener(new HighlightStateThreeClickListener(this, popupWindow, selectedRow));
                clearTxt.setOnClickListener(new HighlightStateClearClickListener(this, popupWindow, selectedRow));
                // 81 is bottom plus horizontal-centre gravity, so the popup sits at the bottom of
                // the content view.
                popupWindow.showAtLocation(rootView, 81, 0, 0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo info) {
        // Only the hltext key is handled; its value is kept in highlightText.
        if (info.getKey().equals("hltext")) {
            this.highlightText = info.getValue();
        }

    }

    /**
     * Joins the arrays by writing each object's JSON text separated by commas, wrapping the result
     * in brackets and parsing it again; two genre objects and one text object give [g0,g1,t0]. The
     * genres array must be non-empty, as saveHighlights ensures, because the text part starts with
     * a comma. Any failure returns null.
     */
    private JSONArray mergeHighlightArrays(JSONArray genres, JSONArray texts) {
        JSONArray resArray = null;
        StringBuffer buf = new StringBuffer();
        JSONObject item;
        int glen =0;

        try {
            glen = genres.length();
            int i;
            for( i = 0; i < glen; ++i) {
                 item = (JSONObject)genres.get(i);
                 if (i == glen -1) {
                    buf.append(item.toString());
                } else {
                    buf.append(item.toString()).append(",");
                }
            }

            int len = texts.length();
            if (len > 0) {
                buf.append(",");
            }

            for(i= 0; i < len; ++i) {
                item = (JSONObject)texts.get(i);
                if (i == len - 1) {
                    buf.append(item.toString());
                } else {
                    buf.append(item.toString()).append(",");
                }
            }

            buf.insert(0, "[").append("]");
            resArray = new JSONArray(buf.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return resArray;
        }

        return resArray;

    }

    /**
     * Sets the activity window's opacity; 1.0 restores the full opacity that showColorPopup
     * halves.
     */
    public void setWindowAlpha(float alpha) {
        Window window = this.getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = alpha;
            window.setAttributes(wlp);
        }

    }

    /**
     * Always consumes the back press; saveHighlights decides whether to pop at once or send a
     * modify request.
     */
    @Override     public boolean onBackPressed() {
        this.saveHighlights();
        return true;
    }

    /**
     * Builds one genre object per highlightColors entry and at most one text object from the word
     * field, then sends the combined JSON unless it equals what was received.
     */
    final void saveHighlights() {
        JSONArray genreHighlights = new JSONArray();
        JSONArray textHighlights = new JSONArray();

        JSONObject genreJson;
        String key;
        String gObj;
        HashMap genreMap;
        Iterator<Map.Entry<Integer, Integer>> entries = this.highlightColors.entrySet().iterator();
        this.selectedItems = new ArrayList();
        // The update clause appends each object after its body has filled genreJson.
        for(; entries.hasNext(); genreHighlights.put(genreJson)) {
            MenuItem gMenu = new MenuItem();
            Map.Entry<Integer, Integer> entry = entries.next();
            Integer keywordIndex = entry.getKey();
            Integer colorIndex = entry.getValue();
            // The stored colour index must lie between 1 and 3 and the row index within keywords,
            // or these lookups throw.
            String keyword = this.keywords.get(keywordIndex.intValue());
            gMenu.setTitle(keyword);
            gObj = this.colorCodes[colorIndex.intValue() - 1];
            gMenu.setUrl(gObj);
            gMenu.setType("genre");
            gMenu.setCover(keyword);
            this.selectedItems.add(gMenu);
            genreMap = new HashMap();
            genreMap.put("type", "genre");
            genreMap.put("genre", keyword);
            genreMap.put("color", gObj);
            genreMap.put("text", keyword);
           genreJson = new JSONObject(genreMap);
        }

        // A blank or whitespace-only word adds no text highlight; otherwise it is stored with a
        // fixed colour code.
        key = this.wordEditText.getText().toString();
        if (key.trim().length() != 0) {
            MenuItem mItem = new MenuItem();
            mItem.setType("text");
            mItem.setCover(key);
            mItem.setUrl("F8E71C");
            mItem.setTitle("Ketword");
            this.textItems.add(mItem);
            HashMap textMap = new HashMap();
            textMap.put("type", "text");
            textMap.put("text", key);
            textMap.put("genre", "Keyword");
            textMap.put("color", "F8E71C");
            JSONObject textJson = new JSONObject(textMap);
            textHighlights.put(textJson);
        }

        // With no genre entries the text array alone is copied by reparsing its string form, which
        // also covers both arrays being empty and gives [].
        if(genreHighlights.length()==0){
            gObj = textHighlights.toString();
            try {
                highlightArray=new JSONArray(gObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else{
            highlightArray = this.mergeHighlightArrays(genreHighlights, textHighlights);
        }

        if (this.highlightArray != null) {
            gObj = this.highlightArray.toString();
            ModifyProfileReq modifyProfileReq = new ModifyProfileReq();
            modifyProfileReq.profilecode = this.profileCode;
            modifyProfileReq.highlight = gObj;
            // Counts only the keyword highlights, not the text one.
            this.highlightCount = "" + this.selectedItems.size();
            this.currentHighlight = gObj;
            // An unchanged string pops the fragment without a request; otherwise the request's
            // answer goes to HighlightModifyReturnListener.
            if (this.currentHighlight.equals(this.highlightJson)) {
                this.pop();
            } else {
                (new SDKProfileMgr()).modifyProfile(modifyProfileReq, new HighlightModifyReturnListener(this));
            }
        }

    }

    @Override     public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued messages so none reach this fragment after it is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Draws one row per keyword with a swatch chosen from highlightColors; getItem and getItemId
     * return null and 0, so rows are known by position alone.
     */
    class HighlightAdapter extends BaseAdapter {
        HighlightAdapter() {
        }

         @Override
         public int getCount() {
            return ProfileManagerHighlightFragment.this.keywords == null ? 0 : ProfileManagerHighlightFragment.this.keywords.size();
        }

         @Override
         public Object getItem(int position) {
            return null;
        }

         @Override
         public long getItemId(int position) {
            return 0L;
        }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = View.inflate(ProfileManagerHighlightFragment.this.activity, R.layout.profile_highlight_view, (ViewGroup)null);
            TextView textView = (TextView)view.findViewById(R.id.profile_highlight_tv);
            ImageView arrowImage = (ImageView)view.findViewById(R.id.profile_hl_list_arrow);
            ImageView rectImage = (ImageView)view.findViewById(R.id.profile_highlight_rect);
            ViewUtils.adaptView(textView);
            ViewUtils.adaptView(arrowImage);
            ViewUtils.adaptView(rectImage);
            textView.setText((CharSequence)ProfileManagerHighlightFragment.this.keywords.get(position));
            // Colour index 1 shows rectanglee2, 2 shows rectanglee3 and 3 shows rectanglee1; rows
            // without an entry keep the layout's default image.
            if (ProfileManagerHighlightFragment.this.highlightColors.containsKey(position)) {
                if (ProfileManagerHighlightFragment.this.highlightColors.get(position).equals(1)) {
                    Glide.with(ProfileManagerHighlightFragment.this.activity).load(Integer.valueOf(R.drawable.rectanglee2)).into(rectImage);
                } else if (ProfileManagerHighlightFragment.this.highlightColors.get(position).equals(2)) {
                    Glide.with(ProfileManagerHighlightFragment.this.activity).load(Integer.valueOf(R.drawable.rectanglee3)).into(rectImage);
                } else if (ProfileManagerHighlightFragment.this.highlightColors.get(position).equals(3)) {
                    Glide.with(ProfileManagerHighlightFragment.this.activity).load(Integer.valueOf(R.drawable.rectanglee1)).into(rectImage);
                }
            }

            return view;
        }
    }

}
