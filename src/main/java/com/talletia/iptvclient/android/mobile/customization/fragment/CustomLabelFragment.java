/*
 * Builds a label picker from the "Custom_Labels" property, a semicolon-separated list of code,name
 * pairs. A label starts checked when the current user already has a stored label with the same
 * column code. Confirm replaces all of the user's stored labels with the checked ones, posts a
 * LabelChangedEvent and closes, while cancel only closes. labelList and its adapter are created in
 * initViews, so initViews must run before loadLabels.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.eventbus.customization.LabelChangedEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.customization.adapter.CustomLabelAdapter;
import com.talletia.iptvclient.android.mobile.customization.bean.LabelEntry;
import com.talletia.iptvclient.android.mobile.customization.util.UserIdHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomLabelFragment extends SupportFragment {
    private final String tag = "CustomLabelFragment";
    private GridView gridView;
    private List<LabelEntry> labelList;
    private CustomLabelAdapter labelAdapter;
    /**
     * Property key whose value lists the offered labels as code,name items joined by semicolons.
     */
    private final String labelKey = "Custom_Labels";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_label, null);
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so labelList and labelAdapter already exist when the entries
        // are added.
        loadLabels();
    }

    private void loadLabels() {
        // get all values from db file
        List<LabelEntry> existList = BaseApp.getInstance().getDbManager().getLabelsByAccount(UserIdHelper.getUserId());

        // get label keys from properties file
        String plusKey = SDKLoginMgr.getInstance().getPropertiesInfo(labelKey);
        String[] defaultPlusKeys = null;
        if (!TextUtils.isEmpty(plusKey)) {
            defaultPlusKeys = plusKey.split(";");
        }

        // A missing or empty property ends loading here and leaves the grid empty.
        if (defaultPlusKeys == null) {
            return;
        }

        int cnt = 0;

        for (int i = 0; i < defaultPlusKeys.length; i++) {
            LabelEntry labelEntry = new LabelEntry();
            // Example: "a,News;b,Sports" gives code a named News and code b named Sports. Each
            // item must contain a comma, or reading index 1 throws.
            String[] keyValueSet = defaultPlusKeys[i].split(",");
            labelEntry.setColumnCode(keyValueSet[0]);
            labelEntry.setLabelName(keyValueSet[1]);
            labelEntry.setAccount(UserIdHelper.getUserId());

            // set label status("checked")
            if (existList != null) {
                for (int k = 0; k < existList.size(); k++) {
                    if (TextUtils.equals(existList.get(k).getColumnCode(), labelEntry.getColumnCode())) {
                        cnt++;
                        labelEntry.setVisible(true);
                        break;
                    }
                }
            }
            labelList.add(labelEntry);
        }

        labelAdapter.notifyDataSetChanged();
        // Passes the adapter the number of labels that start checked.
        labelAdapter.setSelectedCount(cnt);
    }

    private void initViews(View view) {
        ViewUtils.adaptView(view.findViewById(R.id.rl_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_cancel));
        ViewUtils.adaptView(view.findViewById(R.id.tv_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_complete));

        ((TextView)view.findViewById(R.id.tv_cancel)).setText(StringResolver.getString(R.string.common_cancel_lower));
        ((TextView)view.findViewById(R.id.tv_title)).setText(StringResolver.getString(R.string.custom_tab));
        ((TextView)view.findViewById(R.id.tv_complete)).setText(StringResolver.getString(R.string.common_ok));
        ((TextView)view.findViewById(R.id.custom_label_tips)).setText(StringResolver.getString(R.string.custom_label_tips));

        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_complete).setOnClickListener(clickListener);

        gridView = (GridView)view.findViewById(R.id.gv_label);
        labelList = new ArrayList<LabelEntry>();

        labelAdapter = new CustomLabelAdapter(activity, labelList);
        gridView.setAdapter(labelAdapter);
    }

    final void saveLabels() {
        // Stored labels are replaced wholesale. Because the row carries no visible flag, a label's
        // stored row is what marks it checked on the next load.
        BaseApp.getInstance().getDbManager().deleteLabels(UserIdHelper.getUserId());
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isVisible()) {
                BaseApp.getInstance().getDbManager().insertLabel(labelList.get(i).toContentValues());
            }
        }

        // The event is posted only after all inserts, so listeners that re-read the labels see the
        // new set.
        EventBus.getDefault().post(new LabelChangedEvent());
        pop();
    }

    View.OnClickListener clickListener = new MyClient();

    class MyClient implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Routes cancel and confirm through one listener by view id, and other ids are
            // ignored.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    pop();
                    break;
                case R.id.tv_complete:
                    saveLabels();
                    break;
            }
        }

    }
}
