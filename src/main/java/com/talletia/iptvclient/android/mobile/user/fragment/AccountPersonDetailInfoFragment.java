/*
 * Shows the stored nickname in an editable field on a profile detail page, next to a district row
 * and picker data for gender and age. Views are found and sized when the view is created. Only
 * once the activity exists are the profile, option lists and picker providers built, the stored
 * nickname filled in and the listeners bound, in that order. checkNickname validates the nickname
 * field, packs it into an AccountInfo kept on the fragment and starts a background thread;
 * updateProfile sends a change as a GET request carrying the session cookie.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ActivityHelper;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.user.mine.AccountInfo;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class AccountPersonDetailInfoFragment extends SupportFragment {

    private LinearLayout nicknameLayout;
    private TextView nicknameValue;
    private TextView nicknameLabel;
    private TextView titleText;
    private Button backButton;
    Button submitButton;
    private TextView districtLabel;
    TextView districtValue;
    private RelativeLayout titleLayout;
    private RelativeLayout districtLayout;
    private ImageView titleBottomLine;
    EditText nicknameInput;
    /**
     * Host activity saved in onAttach; initData builds the profile and helper from it, so it must
     * be set before onActivityCreated runs.
     */
    Activity activity;
    String cachedNickname;

    com.bigkoo.pickerview.a_2 pickerView;
    com.bigkoo.pickerview.d.e.a_2 personDetailPickerData;
    private com.bigkoo.pickerview.d.e.a_2 fullPickerData, emptyPickerData;

    /**
     * Picker selection indexes, all starting at zero.
     */
    int provinceIndex = 0, cityIndex = 0, districtIndex = 0;
    /**
     * Single-column option lists stored under key 0: gender holds the male and female strings, age
     * holds the numbers built in initData.
     */
    SparseArray<ArrayList<String>> genderOptions;
    SparseArray<ArrayList<String>> ageOptions;

    UserProfile userProfile;
    String nickname;
    /**
     * Stays empty unless fillData finds a stored nickname, in which case it holds that value.
     */
    String originalNickname = "";
    private AccountInfo accountInfo;
    ActivityHelper helper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        userProfile = new UserProfile(activity);
        helper = new ActivityHelper(activity);

        genderOptions = new SparseArray<>(1);
        ArrayList<String> optionList = new ArrayList<>();
        optionList.add(StringResolver.getString(R.string.male));
        optionList.add(StringResolver.getString(R.string.female));
        genderOptions.put(0, optionList);


        ageOptions = new SparseArray<>(1);
        optionList = new ArrayList<>();
        // The bound is inclusive, so the list runs from "0" to "120", 121 strings in all.
        for (int i = 0; i <= 120; i++) {
            optionList.add(String.valueOf(i));
        }
        ageOptions.put(0, optionList);

        // Each provider receives this fragment and is created after both option lists exist.
        personDetailPickerData = new PersonDetailPickerData(this);
        fullPickerData = new FullPickerDataProvider(this);
        emptyPickerData = new EmptyPickerDataProvider(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_person_detail_info_fragment, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {

        TextView statusbarView = (TextView) view.findViewById(android.support.design.R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // A zero or negative status bar height falls back to 60, so the spacer view never
        // collapses to nothing.
        if (height <= 0) {
            height = 60;
        }
        statusbarView.setHeight(height);

        titleLayout = (RelativeLayout) view.findViewById(R.id.title_rlayout);
        nicknameLayout = (LinearLayout) view.findViewById(R.id.account_nickname_layout);

        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setText(StringResolver.getString(R.string.common_submit));

        nicknameLabel = (TextView) view.findViewById(R.id.txt_nickname);
        nicknameLabel.setText(StringResolver.getString(R.string.common_nickname));

        nicknameValue = (TextView) view.findViewById(R.id.setting_nickname);

        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        nicknameInput = (EditText) view.findViewById(R.id.edt_nickname);
        nicknameInput.setHint(StringResolver.getString(R.string.nickname_hint));

        titleText.setText(StringResolver.getString(R.string.login_tag_subscription));
        submitButton.setVisibility(View.GONE);
        districtLayout = (RelativeLayout) view.findViewById(R.id.district_layout);

        districtLabel = (TextView) view.findViewById(R.id.txt_district);
        districtLabel.setText(StringResolver.getString(R.string.district));

        districtValue = (TextView) view.findViewById(R.id.setting_district);
        // This placeholder is overwritten with an empty string by fillData, which runs later in
        // onActivityCreated.
        districtValue.setText(StringResolver.getString(R.string.typein));

        titleBottomLine = (ImageView) view.findViewById(R.id.title_bottom_line);

        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(districtLayout);
        ViewUtils.adaptView(districtLabel);
        ViewUtils.adaptView(districtValue);
        ViewUtils.adaptView(nicknameLayout);
        ViewUtils.adaptView(submitButton);
        ViewUtils.adaptView(titleBottomLine);
        ViewUtils.adaptView(nicknameLabel);
        ViewUtils.adaptView(nicknameValue);
        ViewUtils.adaptView(nicknameInput);
        ViewUtils.adaptView(view.findViewById(R.id.title_line1));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates userProfile, which fillData reads, and bindListeners
        // attaches to views found in initView.
        initData();
        fillData();
        bindListeners();
    }

    private void fillData() {

        if (!StringUtil.isEmptyString(userProfile.getNickname())) {
            nicknameInput.setText(userProfile.getNickname());
            originalNickname = userProfile.getNickname();
        }
        districtValue.setText("");
    }


    private void bindListeners() {
        backButton.setOnClickListener(new FinishButtonListener(this));
        districtLayout.setOnClickListener(new DistrictClickListener(this));
        nicknameInput.setOnEditorActionListener(new EditorActionListener(this));
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public boolean onBackPressed() {
        if (pickerView != null) {
            pickerView.f();
        }
        hideKeyboard();
        // The host activity is finished only while the fragment is still attached; returning true
        // reports the back press as handled.
        if (getActivity() != null) getActivity().finish();
        return true;
    }

    void updateProfile(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            // An empty nickname is sent as "####", percent-encoded, instead of an empty profile value.
            nickname = "%23%23%23%23";
        }
        String url = "http://{epgdomain}/iptvepg/datasource/dochangeuserprofile.jsp";
        // The placeholder scheme and host are swapped for the server address from CookieHelper,
        // leaving the path unchanged.
        url = url.replace("http://{epgdomain}", CookieHelper.getServerAddress());

        // The nickname is appended as given, with no encoding applied here, and the action type is
        // always 1.
        url += "?profile=" + nickname + "&actiontype=1";
        LogEx.d("AccountPersonDetailInfoFragment", "sdkAddFavorite url = " + url);
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        // The response is decoded as GBK and delivered to a PersonDetailReturnListener built from
        // this fragment.
        httpRequest.setCharset("gbk");
        httpRequest.startRequest(url, "GET", new PersonDetailReturnListener(this));

    }


    /**
     * 检查昵称, 合法时提交修改
     *
     * @return false: 已提交修改
     */
    final boolean checkNickname() {
        // Checks run in order and the first failure wins: an empty value shows a toast, a value
        // equal to the stored nickname pops the back stack, then the character pattern and the
        // length are tested; each of these paths returns true.
        if (StringUtil.isEmptyString(nickname)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.nickname_empty));
            return true;
        } else if (nickname.equals(userProfile.getNickname())) {
            //不需要修改
            getFragmentManager().popBackStack();
            return true;
        } else if (!nickname.matches("^[a-zA-Z0-9_\u4E00-\u9FA5]+$")) {
            // The pattern accepts one or more ASCII letters, digits, underscores or CJK ideographs
            // in U+4E00 to U+9FA5, and nothing else.
            ToastHelper.getInstance().show(StringResolver.getString(R.string.nickname_unmatch));
            return true;
        } else if (nickname.length() > 15) {
            // More than 15 characters is rejected, so "abc_123" (7 characters) passes while a
            // 16-letter name fails; because the pattern is tested first, a long name containing a
            // space gets the pattern message instead.
            ToastHelper.getInstance().show(StringResolver.getString(R.string.nickname_too_long));
            return true;
        }
        hideKeyboard();
        // The nickname travels in the email field, together with action type "1" and the user ID
        // and token read from UiFrameConfig.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setActionType("1");
        accountInfo.setUserId(UiFrameConfig.getValue("UserID"));
        accountInfo.setUserToken(UiFrameConfig.getValue("UserToken"));
        accountInfo.setEmail(nickname);
        LogEx.d("AccountPersonDetailInfoFragment", "UserID=" + accountInfo.getUserId() + "nickname="
                + accountInfo.getEmail());
        // Stored on the fragment before the thread is started, since the thread is given only this
        // fragment.
        this.accountInfo = accountInfo;
        new PersonDetailUpdateThread(this).start();
        return false;
    }

    /** Closes the picker and the keyboard before the page goes away. */
    final void prepareExit() {
        // A null picker is skipped, so this can run before any picker was created.
        if (pickerView != null) {
            pickerView.f();
        }
        hideKeyboard();
    }

    final void hideKeyboard() {
        InputMethodManager manger = (InputMethodManager) this.nicknameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the window token of nicknameInput, so the view from initView must exist;
        // nothing is done while the input method manager reports itself inactive.
        if (manger.isActive()) {
            manger.hideSoftInputFromWindow(nicknameInput.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Created with the fragment instance, so it exists before any lifecycle callback runs.
     */
    Handler handler = new PersonDetailHandler(this);


}
