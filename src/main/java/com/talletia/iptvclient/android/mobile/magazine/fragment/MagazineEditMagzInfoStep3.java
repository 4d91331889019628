/*
 * Collects a magazine's name, description, cover, public flag and topic tags, then posts them to
 * the server to create a new magazine or update an existing one. onCreate reads the arguments and
 * registers a broadcast receiver and an EventBus subscription, which onDestroy releases.
 * onCreateView binds views and listeners. onActivityCreated builds the lists and adapters, starts
 * the tag query and prefills the form from the existing magazine (edit) or the chosen frame (new).
 * The cover can change through a camera or gallery result that goes on to the clip activity,
 * through a PosterSelectedEvent, or through a "Refresh_Poster" broadcast; each of the last two
 * sets posterUrl and reloads the cover image. Click listeners and HTTP callbacks are separate
 * classes built with this fragment, and selectedTags is shared by both grids and by the request
 * builders.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.cover.CoverSelectPopup;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.magazine.PosterSelectedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.util.IntentUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.activity.MagzPhotoClipActivity;
import com.talletia.iptvclient.android.mobile.magazine.adapter.TagAdapter;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 编辑杂志资料
 */
public class MagazineEditMagzInfoStep3 extends SupportFragment {
    /**
     * 主题列表
     */
    ArrayList<MagazineTagInfoBean> tagList;
    /**
     * Topics the user has chosen, shared by reference with TagAdapter and SelectedTagAdapter.
     * Entries rebuilt from an existing magazine carry only a name until updateTagId gives them an
     * id.
     */
    ArrayList<MagazineTagInfoBean> selectedTags;
    /**
     * Pages of at most pageSize topics built by paginateTags; it only appends, so pages from an
     * earlier run are kept.
     */
    ArrayList<ArrayList<MagazineTagInfoBean>> tagPages;
    /**
     * List handed to TagAdapter as the topics the main grid shows; filled outside this class's
     * shown methods.
     */
    ArrayList<MagazineTagInfoBean> candidateTags;
    /**
     * 每页主题数
     */
    static int pageSize = 16;
    /**
     * Number of pages, set by paginateTags as the rounded-up quotient of the tag count and
     * pageSize.
     */
    int pageCount = 0;
    int currentPage = 0;
    /**
     * Frame chosen in an earlier step; gives the default poster and, on create, the framecode
     * field.
     */
    MagazineFrameInfoBean frameInfo;
    /**
     * Magazine being edited; supplies the prefilled values and the magzid used in the update URL
     * and body.
     */
    MagazineBean magazine;
    /**
     * Poster path relative to the resource server; the server prefix is added only for display,
     * and the raw path is sent as posterurl.
     */
    String posterUrl;
    /**
     * Chooses in initData whether to prefill from magazine or from frameInfo.
     */
    boolean isEdit;
    private GridView tagGridView;
    private GridView selectedGridView;
    TagAdapter tagAdapter;
    SelectedTagAdapter selectedAdapter;
    CoverSelectPopup imagePickDialog;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private RefreshPosterReceiver refreshReceiver;
    /**
     * Created lazily by showLoading and reused for every request.
     */
    private LoadingDialog loadingDialog;

    // 拍照保存的文件名
    private static final String photoFileName = System.currentTimeMillis() + ".jpg";
    /**
     * Target of the camera capture, set only by openCamera when external storage is mounted;
     * otherwise it stays null.
     */
    private File photoFile;
    // 等待获取照片中？
    boolean awaitingImage = false;

    /**
     * Reads the step's arguments and registers for poster broadcasts and EventBus events; each
     * registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            frameInfo = (MagazineFrameInfoBean) bundle.getSerializable("MagazineFrameInfoBean");
            magazine = (MagazineBean) bundle.getSerializable("MagazineBean");
            magzContent = bundle.getString("MagzContent");
            isEdit = bundle.getBoolean("IsEdit");
        }

        /** 注册广播接收器 */
        IntentFilter filter = new IntentFilter();
        // Only this action is filtered, so onReceive sees no other intents.
        filter.addAction("Refresh_Poster");
        refreshReceiver = new RefreshPosterReceiver();
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(refreshReceiver, filter);
        }

        // Subscribes both onEventMainThread methods; register throws if the class has no
        // @Subscribe method, which is why they must stay.
        EventBus.getDefault().register(this);
    }

    /**
     * bindViews must run before bindListeners, since the listeners attach to the fields bindViews
     * sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.magazine_edit_step3_layout, container, false);
        bindViews(content);
        bindListeners();
        return content;
    }

    /**
     * The lists are created before initAdapters because TagAdapter keeps references to
     * candidateTags and selectedTags; initData runs last because it calls notifyDataSetChanged on
     * both adapters.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tagList = new ArrayList<>();
        selectedTags = new ArrayList<>();
        tagPages = new ArrayList<>();
        candidateTags = new ArrayList<>();
        initAdapters();
        initData();
    }

    /**
     * Request code 1 is the camera and 2 is a gallery pick; 3, the clip activity, is not handled
     * here, because the clipped poster comes back through the broadcast or the event. Any non-OK
     * result clears awaitingImage, and results are processed only while that flag is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            awaitingImage = false;
            return;
        }
        if (!awaitingImage || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The camera wrote to photoFile, so its path is handed to the clipper; when storage is
            // not mounted, only a toast is shown.
            case 1:
                if (isSdCardMounted()) {
                    Uri uri = Uri.fromFile(photoFile);
                    startPhotoClip(uri.getPath());
                } else {
                    ToastHelper.getInstance().show("未找到存储卡，无法存储照片！");
                }
                break;
            // A gallery pick returns a content or file URI in data; a missing intent or URI ends
            // the handling quietly.
            case 2:
                if (data == null) {
                    return;
                }
                Uri destUri = data.getData();
                if (destUri == null) {
                    return;
                }
                startPhotoClip(destUri.getPath());
                break;
        }
    }

    /**
     * Mirrors onCreate; skipping either unregister would leak the receiver or keep the fragment
     * subscribed after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动截图
     *
     * @param uri 媒体资源路径信息
     */
    public void startPhotoClip(String uri) {
        // The clipper receives a file-system style path under the "path" extra and is started with
        // request code 3.
        Intent intent = new Intent(activity, MagzPhotoClipActivity.class);
        intent.putExtra("path", uri);
        /** 返回截图后的路径 */
        startActivityForResult(intent, 3);
    }

    /**
     * Runs on the main thread, so it may touch coverImage directly. It stores the new relative
     * poster path, reloads the cover and clears the waiting flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosterSelectedEvent event) {
        posterUrl = event.getPosterUrl();
        // The server prefix and the relative path are joined with no separator added, so the path
        // must carry any needed slash.
        String posterurl = ServerAddress.getInstance().getPctResourceServer() + this.posterUrl;
        LogEx.d(TAG, "posterurl = " + posterUrl);
        Glide.with(activity).load(posterurl)
                .placeholder(R.drawable.default_magz_poster)
                .error(R.drawable.default_magz_poster)
                .crossFade(300)
                .into(coverImage);

        awaitingImage = false;
        // The temporary camera file is removed once a poster is chosen; if no photo was taken,
        // photoFile is null and the resulting exception is caught and printed.
        try {
            photoFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择默认封面弹框监听
     */
    CoverSelectPopup.CoverSelectListener dialogListener = new MagazineEditStep3DialogListener(this);

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // The selected grid's adapter reads selectedTags directly, so it needs no list argument.
        selectedAdapter = new SelectedTagAdapter();
        selectedGridView.setAdapter(selectedAdapter);

        tagAdapter = new TagAdapter(activity, candidateTags, selectedTags);
        tagGridView.setAdapter(tagAdapter);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The tag query is asynchronous; prefilling below does not wait for it.
        loadTags();

        //显示已有杂志信息
        if(isEdit){
            if(magazine != null){
                posterUrl = magazine.getPosterurl();
                magzNameEdit.setText(magazine.getMagzname());
                magzDescEdit.setText(magazine.getMagzdesc());

                // Only "1" ticks the box; any other value leaves the checkbox's default state.
                if ("1".equals(magazine.getIspublic())) {
                    publicCheckBox.setChecked(true);
                }

                String posterurl = ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl();
                Glide.with(activity).load(posterurl)
                        .placeholder(R.drawable.default_magz_poster)
                        .error(R.drawable.default_magz_poster)
                        .crossFade(300)
                        .into(coverImage);
            }

            if (magazine != null) {
                // Stored names are "|"-separated; "news|sport" becomes two beans with names and no
                // ids, so isTagSelected matches them by name and buildTagIds skips them until
                // updateTagId fills the ids.
                String tags = magazine.getTagsname();
                String[] tag = null;
                if(!TextUtils.isEmpty(tags)){
                    tag = tags.split("\\|");
                }

                if (tag != null) {
                    for (int i = 0; i < tag.length; i++) {
                        MagazineTagInfoBean bean = new MagazineTagInfoBean();
                        bean.setTagname(tag[i]);
                        selectedTags.add(bean);
                    }
                    selectedAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();
                }
            }

        }else{

            // For a new magazine the frame's image is the starting poster, so posterUrl is
            // non-null even if the user never picks a cover.
            if(frameInfo != null){
                posterUrl = frameInfo.getFileimage();
                String posterurl = ServerAddress.getInstance().getPctResourceServer() + frameInfo.getFileimage();
                Glide.with(activity).load(posterurl)
                        .placeholder(R.drawable.default_magz_poster)
                        .error(R.drawable.default_magz_poster)
                        .crossFade(300)
                        .into(coverImage);
            }

        }
    }

    private TextView uploadCoverText;
    private TextView sendToHallText;

    /**
     * Finds every view, sets localized labels and scales each view through ViewUtils.adaptView.
     */
    private void bindViews(View content) {
        //状态栏
        TextView top = (TextView) content.findViewById(android.support.design.R.id.top);
        // The spacer gets the status bar height, or 60 when the helper reports zero or less.
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        if (statusHeight <= 0) {
            statusHeight = 60;
        }
        top.setHeight(statusHeight);

        //标题栏返回
        backLayout = (RelativeLayout) content.findViewById(R.id.rl_back);
        //杂志名称
        magzNameEdit = (EditText) content.findViewById(R.id.edit_magz_name);
        //杂志描述
        magzDescEdit = (EditText) content.findViewById(R.id.edit_magz_desc);
        //杂志封面
        coverLayout = (RelativeLayout) content.findViewById(R.id.rl_magz_cover);
        //默认封面
        useDefaultCoverText = (TextView) content.findViewById(R.id.txt_use_default_cover);
        useDefaultCoverText.setText(StringResolver.getString(R.string.use_default_cover));
        //设置为公开
        publicCheckBox = (CheckBox) content.findViewById(R.id.checkbox_send);
        //生成杂志
        createText = (TextView) content.findViewById(R.id.txt_create_magz);
        createText.setText(StringResolver.getString(R.string.genetate_magazine));
        //换一批
        changeLayout = (RelativeLayout) content.findViewById(R.id.rl_change);
        //封面图
        coverImage = (ImageView) content.findViewById(R.id.img_cover);
        //主题网格
        tagGridView = (GridView) content.findViewById(R.id.gridview);
        //已选主题网格
        selectedGridView = (GridView) content.findViewById(R.id.gridview_selected);
        //发布到大厅
        publishLayout = (RelativeLayout) content.findViewById(R.id.rl_publish);

        backText = (TextView) content.findViewById(R.id.txt_back);
        backText.setText(StringResolver.getString(R.string.common_back));
        titleText = (TextView) content.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.fill_magz_info));
        magzNameTitle = (TextView) content.findViewById(R.id.txt_title_magz_name);
        magzNameTitle.setText(StringResolver.getString(R.string.magazine_name));
        magzDescTitle = (TextView) content.findViewById(R.id.txt_title_magz_desc);
        magzDescTitle.setText(StringResolver.getString(R.string.magazine_describle));
        chooseThemeText = (TextView) content.findViewById(R.id.txt_choose_theme);
        chooseThemeText.setText(StringResolver.getString(R.string.select_magazine_topics));
        chooseThemeTip = (TextView) content.findViewById(R.id.txt_choose_theme_tip);
        chooseThemeTip.setText(StringResolver.getString(R.string.choose_three_magz_at_most));
        selectedText = (TextView) content.findViewById(R.id.txt_selected);
        selectedText.setText(StringResolver.getString(R.string.selected_topic));
        changeText = (TextView)content.findViewById(R.id.txt_change);
        changeText.setText(StringResolver.getString(R.string.another_batch));
        coverTitle = (TextView) content.findViewById(R.id.txt_magaz_cover);
        coverTitle.setText(StringResolver.getString(R.string.magazine_cover));
        uploadCoverText = (TextView) content.findViewById(R.id.txt_upload_cover);
        uploadCoverText.setText(StringResolver.getString(R.string.upload_cover));
        sendToHallText = (TextView) content.findViewById(R.id.txt_send_to_hall);
        sendToHallText.setText(StringResolver.getString(R.string.to_work_hall));

        // Scales the layouts listed here and the views looked up by id below; the package-visible
        // fields are included in the first group.
        ViewUtils.adaptView(backLayout);
        ViewUtils.adaptView(magzNameEdit);
        ViewUtils.adaptView(magzDescEdit);
        ViewUtils.adaptView(coverLayout);
        ViewUtils.adaptView(useDefaultCoverText);
        ViewUtils.adaptView(publicCheckBox);
        ViewUtils.adaptView(createText);
        ViewUtils.adaptView(changeLayout);
        ViewUtils.adaptView(tagGridView);
        ViewUtils.adaptView(selectedGridView);
        ViewUtils.adaptView(publishLayout);
        ViewUtils.adaptView(content.findViewById(R.id.btn_back));
        ViewUtils.adaptView(content.findViewById(R.id.txt_back));
        ViewUtils.adaptView(content.findViewById(R.id.title_txt));
        ViewUtils.adaptView(content.findViewById(R.id.txt_title_magz_name));
        ViewUtils.adaptView(content.findViewById(R.id.txt_title_magz_desc));
        ViewUtils.adaptView(content.findViewById(R.id.txt_choose_theme));
        ViewUtils.adaptView(content.findViewById(R.id.txt_choose_theme_tip));
        ViewUtils.adaptView(content.findViewById(R.id.txt_magaz_cover));
        ViewUtils.adaptView(content.findViewById(R.id.img_cover));
        ViewUtils.adaptView(content.findViewById(R.id.txt_upload_cover));
        ViewUtils.adaptView(content.findViewById(R.id.more_icon));
        ViewUtils.adaptView(content.findViewById(R.id.txt_send_to_hall));
        ViewUtils.adaptView(content.findViewById(R.id.rl_title));
        ViewUtils.adaptView(content.findViewById(R.id.img_change));
        ViewUtils.adaptView(content.findViewById(R.id.txt_change));
        ViewUtils.adaptView(content.findViewById(R.id.txt_selected));
        ViewUtils.adaptView(content.findViewById(R.id.rl_select_tag));

        // A click on the outer container goes to SaveClickListener, built with this fragment.
        LinearLayout container = (LinearLayout) content.findViewById(R.id.ll_container);
        container.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * 事件监听器绑定
     */
    private void bindListeners() {
        // Each listener receives this fragment, so it can read its package-visible fields and call
        // its package-visible methods.
        changeLayout.setOnClickListener(new TagPageClickListener(this));
        publishLayout.setOnClickListener(new PublicCheckClickListener(this));
        coverLayout.setOnClickListener(new ShowDialogClickListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));
        createText.setOnClickListener(new ToggleEditClickListener(this));
        tagGridView.setOnItemClickListener(new TagSelectItemListener(this));
        selectedGridView.setOnItemClickListener(new SelectedTagRemoveListener(this));
    }

    /**
     * Tests each selected entry first by id and then by name, so a tag matches either way; for
     * example, a candidate with id "7" and name "Music" matches a selected bean with no id named
     * "Music". An empty tag id or name skips that test, and an empty selection gives false.
     */
    boolean isTagSelected(MagazineTagInfoBean tag) {
        boolean bool = false;
        for (MagazineTagInfoBean mi : selectedTags) {
            if (!TextUtils.isEmpty(tag.getTagid()) && tag.getTagid().equals(mi.getTagid())) {
                bool = true;
                break;
            }
            if (!TextUtils.isEmpty(tag.getTagname()) && tag.getTagname().equals(mi.getTagname())) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    /**
     * 拼接已选主题的ID，以|分隔
     */
    private String buildTagIds() {
        StringBuffer tagId = new StringBuffer();
        tagId.append("");
        for (int i = 0; i < selectedTags.size(); i++) {
            if (!TextUtils.isEmpty(selectedTags.get(i).getTagid())) {
                if (tagId.length() > 0) {
                    tagId.append("|");
                }
                tagId.append(selectedTags.get(i).getTagid());
            }
        }
        return tagId.toString();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // Starts the camera with request code 1. The output file is attached only when storage is
        // mounted; photoFileName is fixed when the class loads, so every capture in a process
        // reuses the same name in the storage root.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (isSdCardMounted()) {
            photoFile = new File(Environment.getExternalStorageDirectory(), photoFileName);
            IntentUtil.putCameraOutput(activity, intent, photoFile);
        }

        startActivityForResult(intent, 1);

    }

    /**
     * 打开相册，选择背景图
     */
    public void openAlbum() {
        // Opens the album inside HostActivity with startActivity rather than for a result, so the
        // choice never reaches onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMagazine", true);
        bundle.putString("fragmenttype", "album");
        Intent intent = new Intent(getActivity(), HostActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 检查SD卡是否装载
     */
    private boolean isSdCardMounted() {
        // Compares the external storage state with MEDIA_MOUNTED; read-only or removed storage
        // counts as not mounted.
        return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 发送http请求,创建杂志
     */
    final void submitNewMagazine() {
        // Validates before showing the loading dialog, so an empty name or a tag list without ids
        // returns without a request or a dialog.
        String magzname = magzNameEdit.getText().toString().trim();
        String tagsid = buildTagIds();

        if (TextUtils.isEmpty(magzname)) {
            ToastHelper.getInstance().show(activity.getResources().getString(R.string.please_enter_magazine_name));
            return;
        }
        if (TextUtils.isEmpty(tagsid)) {
            ToastHelper.getInstance().show(activity.getResources().getString(R.string.pelase_choose_magz_theme));
            return;
        }

        showLoading();

        // Create endpoint on the PCT server; the body is JSON, and the session cookie from
        // CookieHelper is attached below.
        String addMagazine = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/add";
        LogEx.d(TAG, "url = " + addMagazine);

        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        JSONObject addMagazineBody = new JSONObject();
        try {
            addMagazineBody.put("magzname", magzNameEdit.getText().toString().trim());
            // framecode is sent only when a frame was passed in the arguments.
            if (frameInfo != null) {
                addMagazineBody.put("framecode", frameInfo.getFramecode());
            }
            addMagazineBody.put("magzdesc", magzDescEdit.getText().toString().trim());
            // The public flag travels as the string "1" or "0", the same encoding initData reads
            // back.
            addMagazineBody.put("ispublic", publicCheckBox.isChecked() ? "1" : "0");
            addMagazineBody.put("isrecommend", "1");
            addMagazineBody.put("tagsid", buildTagIds());
            addMagazineBody.put("posterurl", posterUrl);
            // userid and username both take the configured UserID value.
            addMagazineBody.put("userid", UiFrameConfig.getValue("UserID"));
            addMagazineBody.put("username", UiFrameConfig.getValue("UserID"));
            addMagazineBody.put("magzcontent", magzContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogEx.d(TAG, "body = " + addMagazineBody.toString());
        LogEx.d(TAG, "userid = " + UiFrameConfig.getValue("UserID"));

        request.setBody(addMagazineBody.toString());
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(addMagazine, "POST",
                new AddMagazineCallback(this));
    }

    /**
     * 发送http请求,修改杂志
     */
    final void updateMagazine() {
        // Same validation as submitNewMagazine; the response is handled by ModifyMagazineCallback.
        String magzname = magzNameEdit.getText().toString().trim();
        String tagsid = buildTagIds();

        if (TextUtils.isEmpty(magzname)) {
            ToastHelper.getInstance().show(activity.getResources().getString(R.string.please_enter_magazine_name));
            return;
        }

        if (TextUtils.isEmpty(tagsid)) {
            ToastHelper.getInstance().show(activity.getResources().getString(R.string.pelase_choose_magz_theme));
            return;
        }
        showLoading();
        String addMagazine = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/update/";
        // The magazine id is appended to the path; with no magazine, the URL ends at "update/" and
        // the body below stays an empty JSON object.
        if(magazine != null){
            addMagazine = addMagazine + magazine.getMagzid();
        }

        LogEx.d(TAG, "url = " + addMagazine);

        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        JSONObject addMagazineBody = new JSONObject();
        try {
            /**编辑*/
            if(magazine != null){
                addMagazineBody.put("magzid", magazine.getMagzid());
                addMagazineBody.put("magzname", magzNameEdit.getText().toString().trim());
                addMagazineBody.put("magzdesc", magzDescEdit.getText().toString().trim());
                addMagazineBody.put("ispublic", publicCheckBox.isChecked() ? "1" : "0");
                addMagazineBody.put("isrecommend", "1");
                addMagazineBody.put("tagsid", buildTagIds());
                addMagazineBody.put("posterurl", posterUrl);
                addMagazineBody.put("magzcontent", magzContent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogEx.d(TAG, "modify body = " + addMagazineBody.toString());

        request.setBody(addMagazineBody.toString());
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(addMagazine, "POST",
                new ModifyMagazineCallback(this));
    }

    /**
     * 发送http请求, 查询标签
     */
    private void loadTags() {

        // Clears the old list before querying, so the callback starts from an empty tagList.
        if (tagList != null) {
            tagList.clear();
        }
        String queryTagUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/tag/query";
        LogEx.d(TAG, "url = " + queryTagUrl);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        JSONObject jsonObject = new JSONObject();
        try {
            // The tag type is sent as the string "2" and the callback receives this fragment.
            jsonObject.put("tagtype", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setBody(jsonObject.toString());
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(queryTagUrl, "POST",
                new QueryTagCallback(this));
    }

    /**
     * 对主题列表进行分页
     */
    final void paginateTags() {

        // Rounds up: 35 tags with pageSize 16 give 35/16 = 2 plus one for the remainder of 3, so
        // three pages of 16, 16 and 3. The inner bound check skips indices past the end on the
        // last page. An empty list leaves pageCount unchanged.
        if (tagList.size() > 0) {
            pageCount = tagList.size() / pageSize;
            if (tagList.size() % pageSize > 0) {
                pageCount++;
            }
            for (int i = 0; i < pageCount; i++) {
                ArrayList<MagazineTagInfoBean> tags = new ArrayList<>();
                for (int j = pageSize * i; j < pageSize * (i + 1); j++) {
                    if (tagList.size() > j) {
                        tags.add(tagList.get(j));
                    }
                }
                tagPages.add(tags);
                LogEx.d(TAG, "list = " + tags.toString());
            }
        }
    }

    /**
     * 更新主题的ID
     */
    void updateTagId(MagazineTagInfoBean tag) {
        //更新新增的主题的id
        for (int i = 0; i < selectedTags.size(); i++) {
            // Copies the id to the first selected tag whose name matches, then stops; the
            // argument's name must be non-null because equals is called on it.
            if (tag.getTagname().equals(
                    selectedTags.get(i).getTagname())) {
                selectedTags.get(i).setTagid(tag.getTagid());
                break;
            }
        }
    }

    /**
     * 打开HostActivity并显示指定类型的fragment
     */
    void openHostFragment(String fragmentType, Bundle bundle) {
        // A null bundle is replaced; otherwise the caller's bundle gains the fragmenttype entry.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent redirect = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", fragmentType);
        redirect.putExtras(bundle);
        getActivity().startActivity(redirect);

        // Posted after the activity start is requested, so subscribers learn the magazine data
        // changed.
        EventBus.getDefault().post(new MagazineChangedEvent());
    }

    /**
     * View fields set in bindViews; they are null until onCreateView has run.
     */
    private RelativeLayout backLayout;
    private EditText magzNameEdit;
    private EditText magzDescEdit;
    RelativeLayout coverLayout;
    private TextView useDefaultCoverText;
    CheckBox publicCheckBox;
    private TextView createText;
    RelativeLayout changeLayout;
    private ImageView coverImage;
    private RelativeLayout publishLayout;
    private TextView backText;
    private TextView titleText;
    private TextView magzNameTitle;
    private TextView magzDescTitle;
    private TextView chooseThemeText;
    private TextView chooseThemeTip;
    private TextView selectedText;
    private TextView changeText;
    private TextView coverTitle;

    /**
     * Reuses one dialog instance across requests, creating it on first use.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if showLoading never ran.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the host activity when another screen posts CloseActivityEvent; a detached fragment
     * ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Reads selectedTags live, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class SelectedTagAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        public SelectedTagAdapter() {
            inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Guards the window before onActivityCreated creates the list.
            return selectedTags != null ? selectedTags.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return selectedTags != null ? selectedTags.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated and scaled only when no recycled
         * view is offered.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.magazine_selected_tag_item, null);

                vh.nameText = (TextView) convertView.findViewById(R.id.txt_tag_name);
                ViewUtils.adaptView(vh.nameText);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            MagazineTagInfoBean tagInfoBean = selectedTags.get(position);
            if (tagInfoBean != null) {
                vh.nameText.setText(tagInfoBean.getTagname());
            }
            return convertView;
        }

        /**
         * Caches the name TextView so recycled rows skip findViewById.
         */
        class ViewHolder {
            private TextView nameText;
        }
    }

    /**
     * 刷新海报广播接收器
     */
    private class RefreshPosterReceiver extends BroadcastReceiver {

        /**
         * Behaves like the PosterSelectedEvent handler, but the relative poster path comes from
         * the broadcast's "path" extra.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Refresh_Poster".equals(intent.getAction())) {
                posterUrl = intent.getStringExtra("path");
                String posterurl = ServerAddress.getInstance().getPctResourceServer() + posterUrl;
                LogEx.d(TAG, "posterurl = " + posterurl);
                Glide.with(activity).load(posterurl)
                        .placeholder(R.drawable.default_magz_poster)
                        .error(R.drawable.default_magz_poster)
                        .crossFade(300)
                        .into(coverImage);

                awaitingImage = false;
                try {
                    // Removes the temporary camera file; a null photoFile throws here and is
                    // caught and printed.
                    photoFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final String TAG = "MagazineEditMagzInfoStep3";
    /**
     * Content string from the "MagzContent" argument, sent unchanged as magzcontent by both the
     * create and the update request.
     */
    private String magzContent;


}
