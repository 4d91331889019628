/*
 * Lets the user edit and submit a nickname. onCreate loads the stored profile. onCreateView
 * inflates the layout and fills the edit field with the saved nickname. onActivityCreated then
 * attaches listener objects, each given this fragment, to the edit field and to the back, clear
 * and submit buttons. updateNickname posts the account's email, nickname and phone as one
 * semicolon-joined profile, together with id, action type and token, to the server's ottusermod
 * address. It reports the outcome as message 0, 1 or 2 on nicknameHandler.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.mobile.user.mine.AccountInfo;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class AccountChangeNicknameFragment extends SupportFragment{

    private Button backButton;
    private Button submitButton;

    // 标题条顶部线
    private ImageView titleTopLine;
    private ImageView titleBottomLine;

    private TextView titleText;

    /**
     * Package-private, unlike the title views, so other classes in this package, such as the
     * listeners given this fragment, can reach these fields.
     */
    EditText nicknameEdit;
    ImageView clearButton;

    /**
     * Must be assigned before updateNickname runs, because that method calls dismiss on it with no
     * null check.
     */
    ProgressDialog progressDialog;

    String nickname;

    AccountInfo accountInfo;

    UserProfile settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because initViews reads the saved nickname from it during onCreateView,
        // which the fragment lifecycle calls after onCreate.
        settings = new UserProfile(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root is not attached here; the fragment framework adds
        // the returned view to its container.
        View inview = inflater.inflate(R.layout.account_change_nickname_fragment, null);
        initViews(inview);
        return inview;
    }

    private void initViews(View view) {
        backButton = (Button) view.findViewById(R.id.btn_back);
        submitButton = (Button)view.findViewById(R.id.btn_submit);
        submitButton.setText(StringResolver.getString(R.string.common_submit));

        titleTopLine = (ImageView) view.findViewById(R.id.title_top_line);
        titleBottomLine = (ImageView) view.findViewById(R.id.title_bottom_line);

        nicknameEdit = (EditText)view.findViewById(R.id.edt_nickname);
        clearButton = (ImageView)view.findViewById(R.id.nickname_clear);

        titleText = (TextView) view.findViewById(R.id.title_txt);

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(submitButton);
        ViewUtils.adaptView(titleTopLine);
        ViewUtils.adaptView(titleBottomLine);
        ViewUtils.adaptView(nicknameEdit);
        ViewUtils.adaptView(clearButton);
        ViewUtils.adaptView(titleText);

        titleText.setText(R.string.common_nickname);
        // Prefills the field from the locally stored profile, not from accountInfo.
        nicknameEdit.setText(settings.getNickname());


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so every view these listeners attach to has already been found
        // by initViews.
        this.bindListeners();
    }

    private void bindListeners() {

        nicknameEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        nicknameEdit.addTextChangedListener(new NicknameClearTextWatcher(this));
        backButton.setOnClickListener(new NicknameBackClickListener(this));
        clearButton.setOnClickListener(new NicknameClearClickListener(this));
        submitButton.setOnClickListener(new NicknameSaveClickListener(this));

    }


    /**
     * Receives the result of updateNickname: 0 when the server's returncode is "0", 1 for any
     * other returncode, and 2 for a non-200 status or any exception.
     */
    private Handler nicknameHandler = new NicknameChangeHandler(this);



    /**
     * Makes a synchronous HTTP request, so the caller waits until the server answers or the call
     * fails. accountInfo must not be null.
     */
    void updateNickname(AccountInfo accountInfo){

        String email = accountInfo.getEmail();
        String nickname = accountInfo.getNickname();
        String phone = accountInfo.getPhoneNumber();

        // 空字段以编码后的"####"占位
        if(TextUtils.isEmpty(email))
            email = "%23%23%23%23";
        if(TextUtils.isEmpty(nickname))
            nickname = "%23%23%23%23";
        if(TextUtils.isEmpty(phone)) 
            phone = "%23%23%23%23";

        // Example: empty email, nickname "a#b" and phone "123" give "%23%23%23%23;a#b;123", which
        // becomes "%23%23%23%23;a%23b;123" after the replace below.
        String profile = email + ";" + nickname + ";" + phone;
        String url;
        // Server type "1" takes the address saved in settings, and any other value uses
        // CookieHelper's address. Because the template starts with the placeholder, an address A
        // yields A/ottusermod.
        if(settings.getServerType().equals("1"))
            url = "http://{ipadd:port}/ottusermod".replace("http://{ipadd:port}", settings.getServerAddress());
        else
            url = "http://{ipadd:port}/ottusermod".replace("http://{ipadd:port}", CookieHelper.getServerAddress());
        HttpPost request = new HttpPost(url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ottuserid",accountInfo.getUserId()));
        // Escapes any literal '#' typed into a field; the placeholder contains none, so it passes
        // through unchanged.
        params.add(new BasicNameValuePair("profile",profile.replaceAll("#","%23")));
        params.add(new BasicNameValuePair("actiontype",accountInfo.getActionType()));
        params.add(new BasicNameValuePair("userToken",accountInfo.getUserToken()));

        HttpClient client = new DefaultHttpClient();
        try{
            // GBK sets the bytes used for non-ASCII characters in the encoded form fields.
            request.setEntity(new UrlEncodedFormEntity(params, "GBK"));
            HttpResponse response = client.execute(request);
            // Dismissed as soon as any response arrives, before the status or body is checked.
            progressDialog.dismiss();
            if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                String entity = EntityUtils.toString(response.getEntity());
                // Throws if the body is not JSON or has no returncode; the catch below then
                // reports message 2.
                String returnCode =  new JSONObject(entity).getString("returncode");
                LogEx.d("AccountChangeNicknameFragment","Change Nickname result=" + returnCode);
                if("0".equals(returnCode)) {
                    nicknameHandler.sendEmptyMessage(0);
                }else{
                    nicknameHandler.sendEmptyMessage(1);
                }
            }else{
                nicknameHandler.sendEmptyMessage(2);
            }
        }catch (Exception e){
           e.printStackTrace();
           progressDialog.dismiss();
           nicknameHandler.sendEmptyMessage(2);
        }finally{
            // Releases the client's connections on every path, including failures.
            client.getConnectionManager().shutdown();
        }

    }




}
