/*
 * Builds the tablet menu column from TabHostManager's tab list. Row clicks go to TabClickListener
 * and header clicks go to AccountClickListener. Each resume refreshes the header: a guest label
 * when logged out, otherwise the stored account name plus a user-detail request whose answer goes
 * to UserDetailListener. showLoginDialog and showParentalPasswordDialog build the login prompt and
 * the parental-password check, and wire their buttons to listener classes that hold this fragment.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.user.mine.MineMenuAdapter;

import java.util.List;

/**
 * Left column of the tablet "Mine" tab: the account header and the menu of the user's pages.
 * A tap posts a NavigationEvent; pages for logged-in users ask guests to log in, and parental
 * control asks for the parental password first.
 */
public class MenuFragmentHD extends SupportFragment {
    /**
     * The hosting activity, cached in onCreateView and used for the profile, the adapter, the
     * layout manager and the password dialog.
     */
    Context context;
    View headerView;
    View headView;
    View navBackgroundView;
    View accountTopView;
    String selectedTag;
    /**
     * The same list object the adapter shows, taken from TabHostManager.
     */
    List<TabConfig> menuItems;
    MineMenuAdapter adapter;
    UserProfile userInfo;
    long lastLoginPromptTime;
    private TextView accountName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.mine_menu_fragment_hd, container, false);
        navBackgroundView = view.findViewById(R.id.rl_mine_menu_hd);
        accountTopView = view.findViewById(R.id.rl_mine_account_top_hd);
        headerView = view.findViewById(R.id.rl_mine_account_header_hd);
        headView = view.findViewById(R.id.img_mine_account_head_hd);
        accountName = (TextView) view.findViewById(R.id.txt_mine_account_name_hd);
        userInfo = new UserProfile(context);
        menuItems = TabHostManager.getInstance().getTabs();
        adapter = new MineMenuAdapter(context, menuItems);
        adapter.setOnItemClickListener(new TabClickListener(this));
        RecyclerView menuList = (RecyclerView) view.findViewById(R.id.rv_mine_menu_hd);
        menuList.setLayoutManager(new LinearLayoutManager(context));
        menuList.setAdapter(adapter);
        headerView.setOnClickListener(new AccountClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the header reflects a login or logout made on another
        // page.
        if (LoginManager.isLoggedIn()) {
            accountName.setText(userInfo.getAccountName());
            SDKNetHTTPRequest request = new SDKNetHTTPRequest();
            // The session cookie from CookieHelper is attached, so the request carries the current
            // session.
            request.setHeader("Cookie", CookieHelper.getCookie());
            // The URL is CookieHelper's EPG base with sdk_getuserdetailcommon.jsp appended,
            // fetched with method "Get"; the answer goes to UserDetailListener, built with this
            // fragment.
            request.startRequest(CookieHelper.getEpgBaseUrl() + "sdk_getuserdetailcommon.jsp", "Get", new UserDetailListener(this));
        } else {
            accountName.setText(StringResolver.getString(R.string.mine_guest_account_nsername));
        }
    }

    final void showLoginDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_login_img,
                R.string.login_the_system_first, R.drawable.custom_dialog_button_blue,
                R.string.common_login_capital_big, 0, R.drawable.custom_dialog_button_blue,
                R.string.common_cancel_lower, 0, new LoginDialogListener(this));
        dialog.refresh();
        // Taps outside the dialog do not dismiss it; its buttons report to LoginDialogListener.
        dialog.setCanceledOnTouchOutside(false);
    }

    final void showParentalPasswordDialog(int position) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(StringResolver.getString(R.string.enter_passsword_check));
        EditText password = dialog.getPasswordInput();
        // PasswordCheckListener gets the password field, the menu position passed in here and the
        // dialog itself.
        dialog.setPositiveButton(R.string.common_ok, new PasswordCheckListener(this, password, position, dialog));
        dialog.setNegativeButton(R.string.common_cancel_lower, new DismissListener(this, dialog));
        // Cancelable, so the back key closes the check without running either button listener.
        dialog.setCancelable(true);
        dialog.show();
    }
}
