/*
 * Shows the user's bookmarked videos in a three-column grid, split into this week's and earlier
 * groups, and lets the user pick programs from it into a horizontal strip of selections capped by
 * the MaxNum argument. Fetches go through loadBookmarksIfReady, which runs when a
 * BookMarkAddedEvent arrives or the fragment is shown again, and the canLoad flag lets only one
 * request be pending at a time. The bookmarks, sortedList and selectedPrograms lists are handed to
 * the adapters, and each change made here is followed by notifyDataSetChanged. An edit mode swaps
 * the title bar for a selection bar: confirmDelete shows a dialog, and deleteBookmarks sends the
 * delete request. Views are bound in onCreateView and listeners are set in onActivityCreated, so
 * every handler relies on both having run.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.eventbus.event.BookMarkAddedEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.adapter.BookMarkAdapter;
import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;
import com.talletia.iptvclient.android.mobile.magazine.request.ProgramCodeUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MagazineWatchAddFragment extends SupportFragment {
  
  /**
   * Created on the first showProgressDialog call and reused after that.
   */
  private LoadingDialog progressDialog;
  private TextView titleText;
  /** The back button is shown on this page (it is the first step when adding from bookmarks). */
  private boolean showBackButton = true;
  private TextView editText;
  private ImageView editIcon;
  private RecyclerView recyclerView;
  LinearLayout editLayout;
  private RelativeLayout titleLayout;
  private Button backButton;
  
  private RelativeLayout editStatusLayout;
  private TextView cancelEditText;
  private LinearLayout cancelEditLayout;
  private ImageView loadingImage;
  private RelativeLayout loadingLayout;
  private AnimationDrawable loadingAnimation;
  private FrameLayout deleteLayout;
  private TextView deleteText;
  private RelativeLayout emptyLayout;
  /**
   * Set to false when loadBookmarks starts and back to true only in onLoadFinished, so
   * loadBookmarksIfReady skips any trigger while a request is pending.
   */
  private Boolean canLoad = true;
  private SmartRefreshLayout refreshLayout;
  
  
  /**
   * Read by toggleEditMode and onBackPressed. enterEditMode and exitEditMode do not change it.
   */
  boolean editMode = false;
  
  /**
   * maxNum caps the size of selectedPrograms in toggleProgram. maxEmpty minus maxNum, plus the
   * number picked, is shown as the added count. Both values come from the arguments and default to
   * 0.
   */
  private int maxNum; private int maxEmpty; private boolean isMine;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogEx.d("MagazineWatchAddFragment", "BookMarkNewFragment onCreate");
    Bundle bundle = getArguments();
    // Without arguments both limits stay 0, so toggleProgram refuses every pick.
    if (bundle != null) {
      isMine = bundle.getBoolean("isMine");
      maxNum = bundle.getInt("MaxNum", 0);
      maxEmpty = bundle.getInt("MaxEmpty", 0);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LogEx.d("MagazineWatchAddFragment", "BookMarkNewFragment onCreateView");
    
    View rootView = inflater.inflate(R.layout.magazine_watch_add_layout, container, false);
    
    // The lists are created before initRecycler, which hands bookmarks and sortedList to
    // BookMarkAdapter. onActivityCreated later hands selectedPrograms to MagazineEditAdapter.
    bookmarks = new ArrayList();
    sortedList = new ArrayList();
    selectedPrograms = new ArrayList();
    
    // initViews must run first, because it sets recyclerView, which initRecycler uses. It also
    // reads maxNum and maxEmpty, which onCreate has already set.
    initViews(rootView);
    initRecycler();
    return rootView;
  }
  
  
  @Override
  public void onDestroy()
  {
    LogEx.d("MagazineWatchAddFragment", "BookMarkNewFragment onDestroy");
    // Matches the register call in onActivityCreated. hideLoading also stops the animation if it
    // is still running.
    EventBus.getDefault().unregister(this);
    hideLoading();
    super.onDestroy();
  }
  
  
  @Override
  public void onResume()
  {
    LogEx.d("MagazineWatchAddFragment", "BookMarkNewFragment onResume");
    super.onResume();
  }
  
  
  @Subscribe
  public void onEventMainThread(BookMarkAddedEvent event)
  {
    // Loads only when no fetch is pending. If one is pending, the event is dropped and does not
    // trigger a second load.
    loadBookmarksIfReady();
  }
  
  
  ArrayList<ItemBean> selectedPrograms;
  BookMarkAdapter bookmarkAdapter;
  private void initRecycler()
  {
    bookmarkAdapter = new BookMarkAdapter(this, bookmarks, sortedList, activity);
    // Three columns. WatchAddSpanSizeLookup is given this fragment to decide how many spans each
    // item takes.
    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
    layoutManager.setSpanSizeLookup(new WatchAddSpanSizeLookup(this));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(bookmarkAdapter);
  }
  
  
  private MagazineEditAdapter selectedAdapter;
  private ImageView closeImage;
  TextView okText;
  private TextView selectNumText;
  private TextView tipsText;
  private RelativeLayout closeLayout;
  private RecyclerView programEditGrid;
  
  
  public void initViews(View view)
  {
    programEditGrid = ((RecyclerView)view.findViewById(R.id.gv_program_edit));
    
    okText = ((TextView)view.findViewById(R.id.txt_ok));
    okText.setText(StringResolver.getString(R.string.common_ok));
    closeImage = ((ImageView)view.findViewById(R.id.img_close));
    selectNumText = ((TextView)view.findViewById(R.id.txt_select_num));
    closeLayout = ((RelativeLayout)view.findViewById(R.id.rl_close));
    tipsText = ((TextView)view.findViewById(R.id.txt_tips));
    // Example: with maxEmpty 5 and maxNum 3, the tips text shows 3 and the select-count text shows
    // 2. Because - and + are evaluated left to right, the subtraction happens before the number is
    // turned into a string.
    tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most), new Object[] { maxNum + "" }));
    selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add), new Object[] { maxEmpty - maxNum + "" }));
    ViewUtils.adaptView(view.findViewById(R.id.txt_select_num));
    ViewUtils.adaptView(view.findViewById(R.id.img_close));
    ViewUtils.adaptView(view.findViewById(R.id.rl_close));
    ViewUtils.adaptView(view.findViewById(R.id.rl_title));
    ViewUtils.adaptView(view.findViewById(R.id.txt_tips));
    ViewUtils.adaptView(view.findViewById(R.id.gv_program_edit));
    ViewUtils.adaptView(view.findViewById(R.id.txt_ok));
    
    TextView txt_add_text = (TextView)view.findViewById(R.id.txt_add_movie);
    txt_add_text.setText(StringResolver.getString(R.string.add_a_video));
    ViewUtils.adaptView(txt_add_text);
    
    // spacer view sized to the status bar height, 60 when unknown
    TextView top = (TextView)view.findViewById(android.support.design.R.id.top);
    int statusHeight = StatusBarUtil.getStatusBarHeight();
    top.setHeight(statusHeight > 0 ? statusHeight : 60);
    
    recyclerView = ((RecyclerView)view.findViewById(R.id.recycler));
    ViewUtils.adaptView(recyclerView);
    ViewUtils.adaptView(view.findViewById(R.id.bookmark_rlayout));
    
    titleLayout = ((RelativeLayout)view.findViewById(R.id.bookmark_title_rlayout));
    backButton = ((Button)view.findViewById(R.id.btn_back));
    if (showBackButton) {
      backButton.setVisibility(View.VISIBLE);
    }
    titleText = ((TextView)view.findViewById(R.id.bookmark_title_txtvew));
    titleText.setText(StringResolver.getString(R.string.tab_name_bookmark));

    editText = ((TextView)view.findViewById(R.id.bookmark_edit_txtvew));
    editText.setText(StringResolver.getString(R.string.common_edit));
    
    editIcon = ((ImageView)view.findViewById(R.id.bookmark_edit_ivew));
    
    editLayout = ((LinearLayout)view.findViewById(R.id.bookmark_edit_llayout));

    refreshLayout = ((SmartRefreshLayout)view.findViewById(R.id.refreshLayout));

    
    // A value of "1" shows the icon instead of the text. Any other value, including the default
    // "0", keeps the text.
    if ("1".equals(ConfigMgr.readPropertie("IsShowEditIconOrText", "0"))) {
      editText.setVisibility(View.GONE);
      editIcon.setVisibility(View.VISIBLE);
    }
    
    ViewUtils.adaptView(titleLayout);
    ViewUtils.adaptView(backButton);
    ViewUtils.adaptView(titleText);
    ViewUtils.adaptView(editText);
    ViewUtils.adaptView(editIcon);
    ViewUtils.adaptView(editLayout);
    
    editStatusLayout = ((RelativeLayout)view.findViewById(R.id.bookmark_edit_status_rlayout));
    selectAllText = ((TextView)view.findViewById(R.id.selected_all_txtvew));
    selectAllText.setText(StringResolver.getString(R.string.common_select_all));
    
    selectedNumText = ((TextView)view.findViewById(R.id.selected_num_txtvew));
    selectedNumText.setText(StringResolver.getString(R.string.common_select_num));
    cancelEditText = ((TextView)view.findViewById(R.id.cancel_edit_status_txtvew));
    cancelEditText.setText(StringResolver.getString(R.string.common_cancel_lower));
    cancelEditLayout = ((LinearLayout)view.findViewById(R.id.bookmark_cancel_edit_llayout));
    
    ViewUtils.adaptView(editStatusLayout);
    ViewUtils.adaptView(selectAllText);
    ViewUtils.adaptView(selectedNumText);
    ViewUtils.adaptView(cancelEditText);
    ViewUtils.adaptView(cancelEditLayout);
    
    deleteLayout = ((FrameLayout)view.findViewById(R.id.bookmark_delete_flayout));
    deleteText = ((TextView)view.findViewById(R.id.bookmark_delete_txtvew));
    deleteText.setText(StringResolver.getString(R.string.common_delete));
    

    ViewUtils.adaptView(deleteLayout);
    ViewUtils.adaptView(view.findViewById(R.id.bookmark_delete_imgvew));
    ViewUtils.adaptView(view.findViewById(R.id.bookmark_delete_txtvew));
    
    loadingImage = ((ImageView)view.findViewById(R.id.img_animation_loading));
    loadingLayout = ((RelativeLayout)view.findViewById(R.id.rl_loading));
    ViewUtils.adaptView(loadingImage);
    ViewUtils.adaptView(loadingLayout);
    // Assumes the ImageView's drawable is an AnimationDrawable. showLoading checks the result for
    // null before using it.
    loadingAnimation = ((AnimationDrawable)loadingImage.getDrawable());
    
    emptyLayout = ((RelativeLayout)view.findViewById(R.id.rl_empty));
    ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
    ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
    ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
    ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
    // Stays hidden until onLoadFinished finds no bookmarks.
    emptyLayout.setVisibility(View.GONE);

      refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
      refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
      // SmartRefreshLayout takes heights in dp, so the pixel dimensions are converted with px2dip.
      // Tablets use the _hd header dimension.
      int height = DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height));
      refreshLayout.setFooterHeight(height);
      if(BaseApp.isTablet(activity)){
          refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
      }else{
          refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
      }
      // With no-more-data set and auto load-more off, reaching the end of the list does not start
      // a load-more. Only pull-down refresh is left.
      refreshLayout.setNoMoreData(true);
      refreshLayout.setEnableAutoLoadMore(false);

  }
  
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
    // onActivityCreated from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    setListeners();
    // Must come after setListeners, because setOnClickListener makes a view clickable again. In
    // this order editLayout keeps its listener but does not react to taps.
    editLayout.setClickable(false);
    
    // horizontal strip of the programs picked so far
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    


    programEditGrid.setLayoutManager(linearLayoutManager);

    // The strip shows selectedPrograms, the list that toggleProgram edits.
    selectedAdapter = new MagazineEditAdapter(activity, selectedPrograms);
    programEditGrid.setAdapter(selectedAdapter);
    
    if (selectedAdapter != null) {
      selectedAdapter.notifyDataSetChanged();
      selectedAdapter.setRemoveListener(new ItemRemoveCallback(this));
    }
    // Posting on refreshLayout runs the runnable on the UI thread half a second later, after the
    // first layout pass.
    refreshLayout.postDelayed(new RefreshRunnable(this), 500L);
  }
  
  final void showLoading() {
    // loadingAnimation is null when the image has no drawable. In that case no loading view is
    // shown.
    if (loadingAnimation != null) {
      loadingLayout.setVisibility(View.VISIBLE);
      loadingAnimation.start();
    }
  }
  
  
  final void hideLoading()
  {
    if ((loadingAnimation != null) && (loadingAnimation.isRunning())) {
      loadingAnimation.stop();
    }
    
    // The layout is hidden even when no animation was running. This needs initViews to have set
    // loadingLayout first.
    loadingLayout.setVisibility(View.GONE);
  }
  
  private List<VoDBean> sortedList;
  
  List<VoDBean> bookmarks = null;
  private void loadBookmarks() {
    canLoad = false;
    // Clearing and notifying first makes the old entries vanish while the new request is pending.
    if (bookmarks != null) {
      bookmarks.clear();
      bookmarkAdapter.notifyDataSetChanged();
    }
    
    HashMap<String, String> params = new HashMap<>();
    // A single request for page 1 with up to 100 entries per page.
    String pageNo = "1";
    String numPerPage = "100";
    params.put("pageno", pageNo);
    params.put("numperpage", numPerPage);
    SDKBookMarkMgr sdkBookMarkMgr = new SDKBookMarkMgr();
    sdkBookMarkMgr.getUserBookMarkList(params, new UserBookMarkListCallback(this));
  }
  
  final void onLoadFinished() {
    // sortBookmarks must run before the notify. It rewrites bookmarks with header entries and
    // refills sortedList.
    sortBookmarks();
    bookmarkAdapter.notifyDataSetChanged();
    canLoad = true;

    refreshLayout.finishRefresh();
    // Every load ends outside edit mode. That also hides the delete bar and resets the list's
    // bottom margin to 10dp.
    exitEditMode();
    // This check runs after sorting, so headers are counted. Headers are only added to groups that
    // have entries, so a size of 0 means no bookmark had a savetime.
    if (bookmarks.size() == 0) {
      emptyLayout.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
      editText.setVisibility(View.GONE);
    } else {
      emptyLayout.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // Uses the same config flag as initViews, so the icon setting still hides the text after a
      // reload.
      editText.setVisibility("1".equals(ConfigMgr.readPropertie("IsShowEditIconOrText", "0")) ? View.GONE : View.VISIBLE);
    }
  }
  

  public void setListeners()
  {
    // Each listener is built with this fragment and calls back into its methods.
    closeLayout.setOnClickListener(new CloseClickListener(this));
    
    okText.setOnClickListener(new WatchAddSubmitClickListener(this));

    backButton.setOnClickListener(new BackButtonClickListener(this));
    
    editLayout.setOnClickListener(new SelectAllClickListener(this));
    
    cancelEditLayout.setOnClickListener(new CancelSelectClickListener(this));
    
    selectAllText.setOnClickListener(new WatchSelectAllClickListener(this));
    
    deleteLayout.setOnClickListener(new WatchDeleteClickListener(this));
    
    refreshLayout.setOnRefreshListener(new WatchRefreshListener(this));

  }
  
  TextView selectAllText;
  private TextView selectedNumText;
  boolean allSelected = false;
  private int selectedCount = 0;
  
  /**
   * Follows editMode instead of flipping it: true enters edit mode, false exits. Callers set
   * editMode first, as onBackPressed does.
   */
  protected void toggleEditMode() {
    if (editMode) {
      enterEditMode();
    } else {
      exitEditMode();
    }
  }
  
  void loadSeriesInfo(ArrayList<ItemBean> list)
  {
    // Example: labels A, B and C give "A,B,C", because a comma is added only when k is not the
    // last index. An empty list sends an empty string.
    StringBuffer programeCodes = new StringBuffer();
    for (int k = 0; k < list.size(); k++) {
      programeCodes.append(list.get(k).getLabel());
      if (k < list.size() - 1) {
        programeCodes.append(",");
      }
    }
    LogEx.d("MagazineWatchAddFragment", "programecode = " + programeCodes.toString());
    

    HashMap<String, String> params = new HashMap<>();
    params.put("programcode", programeCodes.toString());
    SDKVodMgr sdkVodMgr = new SDKVodMgr();
    sdkVodMgr.getSeriesHeadInfo(params, new SeriesHeadInfoCallback(this));
  }
  
  protected void deleteBookmarks() {
    LogEx.d("MagazineWatchAddFragment", "bookmark");
    LogEx.d("MagazineWatchAddFragment", "delBookMark start.");
    
    // The adapter is null until onCreateView has run.
    if (bookmarkAdapter == null) {
      return;
    }
    
    ArrayList<VoDBean> listDel = bookmarkAdapter.getSelectedList();
    if (listDel.size() == 0) {
      LogEx.d("MagazineWatchAddFragment", "listDel size is 0.");
      return;
    }
    
    try
    {
      StringBuffer contentcodes = new StringBuffer();
      StringBuffer columncodes = new StringBuffer();
      StringBuffer bookmarktypes = new StringBuffer();
      int added = 0;
      
      // Example: a selection of a "1" header, X and Y gives "X,Y". The added counter only grows
      // for real entries, so commas fall between those alone and the three strings stay aligned by
      // position.
      for (int k = 0; k < listDel.size(); k++) {
        VoDBean tmp = listDel.get(k);
        // section header entries carry weekOrEarly and are not real bookmarks
        if (TextUtils.isEmpty(tmp.getWeekOrEarly())) {
          if (added++ > 0) {
            bookmarktypes.append(",");
            columncodes.append(",");
            contentcodes.append(",");
          }
          bookmarktypes.append(tmp.getBookmarktype());
          columncodes.append(tmp.getColumncode());
          contentcodes.append(tmp.getContentcode());
        }
      }
      
      HashMap<String, String> params = new HashMap<>();
      params.put("contentcodes", contentcodes.toString());
      params.put("columncodes", columncodes.toString());
      params.put("bookmarktypes", bookmarktypes.toString());
      
      SDKBookMarkMgr sdkmgr = new SDKBookMarkMgr();
      // The callback receives the selected list together with the fragment.
      sdkmgr.doDelBookMark(params, new BookMarkDeleteCallback(this, listDel));
    } catch (Exception e) {
      // Any exception while building the parameters is logged, and no request is sent.
      LogEx.d("MagazineWatchAddFragment", "e = " + e.getMessage());
    }
  }
  
  protected void enterEditMode()
  {
    // Swaps the title bar for the edit bar. The delete bar stays under updateDeleteButton's
    // control.
    titleLayout.setVisibility(View.GONE);
    editStatusLayout.setVisibility(View.VISIBLE);
    
    if (bookmarkAdapter != null) {
      bookmarkAdapter.setEditMode(true);
      // Refreshes the count so the edit bar shows the current selection right away.
      updateSelectedCount(bookmarkAdapter.getSelectedList().size());
    }
  }
  
  protected void exitEditMode() {
    titleLayout.setVisibility(View.VISIBLE);
    editStatusLayout.setVisibility(View.GONE);
    
    deleteLayout.setVisibility(View.GONE);
    if (bookmarkAdapter != null) {
      bookmarkAdapter.setEditMode(false);
    }
    
    // A 10dp margin, of which setListMargins applies only the bottom part.
    int marg = DensityUtils.dip2px(activity, 10.0F);
    setListMargins(marg, marg, marg, marg);
  }
  
  public void updateSelectedCount(int count)
  {
    // sortedList holds only real bookmarks, so headers are ignored here. Example: 5 bookmarks in
    // two groups make bookmarks hold 7 entries, and selecting 5 counts as all selected, which
    // switches the button to its deselect text.
    if (count == sortedList.size()) {
      selectedNumText.setText(String.format(StringResolver.getString(R.string.common_select_nums), new Object[] {Integer.valueOf(count) }));
      allSelected = true;
      selectAllText.setText(StringResolver.getString(R.string.common_select_null));
    }
    else if (count <= 1) {
      selectedNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), new Object[] {Integer.valueOf(count) }));
      allSelected = false;
      selectAllText.setText(StringResolver.getString(R.string.common_select_all));
    } else {
      selectedNumText.setText(String.format(StringResolver.getString(R.string.common_select_nums), new Object[] {Integer.valueOf(count) }));
      allSelected = false;
      selectAllText.setText(StringResolver.getString(R.string.common_select_all));
    }
  }
  
  @Override
  public boolean onBackPressed()
  {
    // Back in edit mode leaves edit mode, clears the selection and consumes the key. Outside edit
    // mode it returns false so the press goes on.
    if (editMode) {
      editMode = false;
      toggleEditMode();
      if (bookmarkAdapter != null) {
        bookmarkAdapter.clearSelection();
      }
      return true;
    }
    
    return false;
  }
  
  final void loadBookmarksIfReady() {
    if (canLoad) {
      loadBookmarks();
    }
  }
  
  final void confirmDelete() {
    String confirmMsg = StringResolver.getString(R.string.confirm_delete_items);
    // The count is kept in a field and picks the singular message when exactly one item is
    // selected.
    selectedCount = bookmarkAdapter.getSelectedList().size();
    
    if (selectedCount == 1) {
      confirmMsg = StringResolver.getString(R.string.common_delete_one_confirm);
    }
    
    AlertDialogs.showConfirmDialog(activity, confirmMsg, new ActionListener(this));
  }
  
  // only the bottom margin is applied
  private void setListMargins(int left, int top, int right, int bottom) {
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The new params replace the RecyclerView's
    // current ones.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
    params.setMargins(0, 0, 0, bottom);
    recyclerView.setLayoutParams(params);
  }
  
  public void updateDeleteButton(int count)
  {
    // Reads the adapter's selection size rather than the count argument. The 58dp bottom margin
    // keeps the last row above the delete bar, and 10dp is used when the bar is hidden.
    if (bookmarkAdapter.getSelectedList().size() == 0) {
      deleteLayout.setVisibility(View.GONE);
      int marg = DensityUtils.dip2px(activity, 10.0F);
      setListMargins(marg, marg, marg, marg);
    } else {
      deleteLayout.setVisibility(View.VISIBLE);
      int marg = DensityUtils.dip2px(activity, 10.0F);
      
      setListMargins(marg, marg, marg, DensityUtils.dip2px(activity, 58.0F));
    }
  }
  
  @Override
  public void onHiddenChanged(boolean isHidden)
  {
    // Reads isHidden() when called and reloads only while the fragment is visible.
    if (!isHidden()) {
      loadBookmarksIfReady();
    }
  }
  
  // Splits bookmarks into this week's and earlier ones, each group led by a header entry
  private void sortBookmarks() {
    List<VoDBean> listWeek = new ArrayList<VoDBean>();
    List<VoDBean> listEarly = new ArrayList<VoDBean>();
    for (int i = 0; i < bookmarks.size(); i++) {
      String savetime = bookmarks.get(i).getSavetime();
      // A bookmark with an empty savetime joins neither group, so it is dropped from both lists. A
      // savetime that fails to parse sends the bookmark to the earlier group.
      if (!TextUtils.isEmpty(savetime)) {
        Date date = parseDate(savetime, "yyyy.MM.dd HH:mm:ss");
        if (date != null) {
          Long time = Long.valueOf(date.getTime());
          boolean isSameWeek = isSameWeek(time);
          if (isSameWeek) {
            listWeek.add(bookmarks.get(i));
          } else {
            listEarly.add(bookmarks.get(i));
          }
        } else {
          listEarly.add(bookmarks.get(i));
        }
      }
    }
    // sortedList is filled before the headers are inserted, and ArrayList.addAll copies the
    // elements, so sortedList holds only real bookmarks.
    sortedList.clear();
    sortedList.addAll(listWeek);
    sortedList.addAll(listEarly);
    // A header is added only to a group that has entries: "1" leads this week's group and "2"
    // leads the earlier one. Example: 2 recent and 3 older bookmarks give a sortedList of 5 and a
    // bookmarks list of 7.
    if (listWeek.size() > 0) {
      VoDBean vodBean = new VoDBean();
      vodBean.setWeekOrEarly("1");
      listWeek.add(0, vodBean);
    }
    
    if (listEarly.size() > 0) {
      VoDBean vodBean = new VoDBean();
      vodBean.setWeekOrEarly("2");
      listEarly.add(0, vodBean);
    }
    
    // bookmarks is rewritten in place, so it stays the same list object that was given to
    // BookMarkAdapter.
    bookmarks.clear();
    bookmarks.addAll(listWeek);
    bookmarks.addAll(listEarly);
  }
  
  public Date parseDate(String source, String format) {
    // SimpleDateFormat uses the default locale and time zone. It is lenient by default, so
    // out-of-range fields roll over instead of failing.
    SimpleDateFormat formatter = new SimpleDateFormat(format);
    Date date = null;
    try {
      date = formatter.parse(source);
    } catch (ParseException e) {
      // On a parse failure the method returns null, and sortBookmarks then puts the bookmark in
      // the earlier group.
      e.printStackTrace();
    }
    return date;
  }
  
  // compares Calendar.WEEK_OF_YEAR of now and of the timestamp
  private boolean isSameWeek(Long timestamp) {
    Calendar calendar = Calendar.getInstance();
    // The current time is read before the calendar is moved to the timestamp. Reading it after
    // setTime would return the bookmark's own time.
    long now = calendar.getTimeInMillis();
    // 3 is Calendar.WEEK_OF_YEAR. Equal week numbers also need the times to lie less than eight
    // days apart, so the same week number of another year does not count as this week.
    int currentWeek = calendar.get(3);
    calendar.setTime(new Date(timestamp.longValue()));
    int targetWeek = calendar.get(3);
    // Eight days is 691,200,000 ms. A bookmark with the same week number a year away is about 365
    // days off, so it lands in the earlier group.
    return targetWeek == currentWeek && Math.abs(now - timestamp.longValue()) < 8L * 24 * 60 * 60 * 1000;
  }
  
  public boolean isSelected(VoDBean info) {
    // Matches on program code, which toggleProgram stores as each item's label. This is a linear
    // scan over the picks.
    for (ItemBean item : selectedPrograms) {
      if (item.getLabel().equals(info.getProgramcode())) {
        return true;
      }
    }
    return false;
  }
  

  public void toggleProgram(VoDBean info)
  {
    if (selectedPrograms == null) {
      return;
    }
    for (int k = 0; k < selectedPrograms.size(); k++) {
      // Tapping a program that is already picked removes it. No limit check happens first, so
      // removal works even at the cap.
      if (selectedPrograms.get(k).getLabel().equals(info.getProgramcode())) {
        selectedPrograms.remove(k);
        refreshCountTexts();
        return;
      }
    }
    
    // Example: with maxNum 3 and three programs already picked, a fourth pick shows the toast and
    // nothing is added.
    if (selectedPrograms.size() >= maxNum) {
      ToastHelper
        .getInstance().show(StringResolver.getString(R.string.magz_add_complete_tips));
      return;
    }
    
    ItemBean itemBean = new ItemBean();
    itemBean.setTitle(info.getProgramname());
    itemBean.setSubtitle(info.getProgramtype());
    itemBean.setLabel(info.getProgramcode());
    // The poster file list is normalized by ProgramCodeUtils and stored in the note field.
    itemBean.setNote(ProgramCodeUtils.normalizeCodes(info.getPosterfilelist()));
    selectedPrograms.add(itemBean);
    refreshCountTexts();
  }
  
  final void refreshCountTexts() {
    selectedAdapter.notifyDataSetChanged();
    bookmarkAdapter.notifyDataSetChanged();
    
    // Example: with maxEmpty 5, maxNum 3 and one program picked, the added text shows 3 and the
    // tips text shows 2.
    selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add), new Object[] { maxEmpty - maxNum + selectedPrograms.size() + "" }));
    tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most), new Object[] { maxNum - selectedPrograms.size() + "" }));
  }
  
  final void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new LoadingDialog(activity);
    }
    progressDialog.show();
  }
  
  final void hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
  

}
