/*
 * Shows an about screen with the app name, the version name from the package manager, and a build
 * time taken from the classes.dex entry inside the installed APK. onAttach keeps the activity,
 * which the later steps need as their Context. onCreateView inflates the layout, fills the views
 * with label-only text in initViews and binds the back button. showBuildInfo then overwrites the
 * time and version labels with each label plus its value.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 关于类
 */
public class AboutFragment extends SupportFragment {
    private TextView titleText;//标题
    private Button backButton;//返回按钮
    /* ui变量 */
    private TextView versionText;//显示版本号
    private TextView createTimeText;//创建时间
    /**
     * Kept from onAttach; showBuildInfo and getBuildTime use it for package lookups, so attach
     * must run before onCreateView.
     */
    private Activity activity;
    private String createTime;//app创建时间

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, null);
        initViews(root);
        bindListeners();
        showBuildInfo();
        return root;
    }

    private void bindListeners() {
        backButton.setOnClickListener(new AboutFragmentClickListener(this));
    }

    /***
     * 初始化控件
     **/

    private void initViews(View root) {
        titleText = (TextView) root.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.about));
        backButton = (Button) root.findViewById(R.id.btn_back);
        versionText = (TextView) root.findViewById(R.id.txt_version);
        createTimeText = (TextView) root.findViewById(R.id.txt_time_app_create);
        ViewUtils.adaptView(root.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(root.findViewById(R.id.img_ic_launcher));
        ViewUtils.adaptView(root.findViewById(R.id.txt_app_name));
        ViewUtils.adaptView(versionText);
        ViewUtils.adaptView(createTimeText);
        ((TextView) root.findViewById(R.id.txt_app_name))
                .setText(StringResolver.getString(R.string.app_name));
        // These label-only texts are placeholders; showBuildInfo, called right after, replaces
        // both with the label followed by the value.
        versionText.setText(StringResolver
                .getString(R.string.show_version));
        createTimeText.setText(StringResolver
                .getString(R.string.app_create_time));
    }

    /***
     * 展示打包信息
     **/
    private void showBuildInfo() {
        // A return of 0 from getBuildTime means the lookup failed, and the screen then shows epoch
        // zero formatted in the device's default time zone.
        long buildTime = getBuildTime(activity);
        Date date = new Date(buildTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        createTime = sdf.format(date);
        createTimeText.setText(StringResolver
                    .getString(R.string.app_create_time)+": "+ createTime);

        try {
            PackageInfo packageInfo = null;
            PackageManager packManager = activity.getPackageManager();
            packageInfo = packManager.getPackageInfo(activity.getPackageName(),
                    0);
            // The version name is appended to the label with no separator, so any spacing has to
            // come from the label string itself.
            String version = packageInfo.versionName;
            versionText.setText(StringResolver
                    .getString(R.string.show_version) + version);
        } catch (Exception e) {
            // If the lookup fails, versionText keeps the label-only text set in initViews.
            e.printStackTrace();

        }
    }

    /***
     * 获取打包时创建时间
     **/
    private long getBuildTime(Context context) {
        // Reads the time stored on the classes.dex entry of the APK at sourceDir, in milliseconds
        // since the epoch, as the build time.
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        ZipFile zf = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ai = pi.applicationInfo;
            zf = new ZipFile(ai.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            // With no classes.dex entry, ze is null, and the resulting NullPointerException is
            // caught below so the method returns 0; getTime itself gives -1 when the entry has no
            // time.
            long time = ze.getTime();
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the archive on both the success return and the failure
            // path.
            try {
                if (zf != null)
                    zf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }
}
