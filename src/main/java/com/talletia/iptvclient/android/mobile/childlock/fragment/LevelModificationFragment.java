/*
 * Builds the list of limit levels from two comma-separated portal properties, marks the one that
 * matches the stored limit level and lets the user change it. onCreateView turns the value list
 * into running sums and sets selectedLevel, and LevelAdapter draws a check on that row.
 * onEditClicked switches between viewing and asking for confirmation. updateLevel sends the chosen
 * code to the profile service, and onLevelSaved writes it to ChildLockHelper and UserProfile.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;

/**
 * Limit level page (HostActivity "level_modification"): the levels of the portal properties
 * Parent_Control_Limit_Level_Value/_Name; in edit mode a level is picked and, once confirmed,
 * saved as the current profile's limit level.
 */
public class LevelModificationFragment extends SupportFragment {
    /**
     * Empty until the property is set; the list then has no rows and getLevelCode returns "".
     */
    String[] levelValues = {};
    String[] levelNames = {};
    /**
     * True between the first tap on edit and the end of updateLevel.
     */
    boolean editable = false;
    /** One-based row of the chosen level; 0 when none. */
    int selectedLevel = 0;
    LevelAdapter levelAdapter;
    TextView editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.childlock_level_modification, container, false);
        String values = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Value");
        String names = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Name");
        if (!TextUtils.isEmpty(values)) {
            // split keeps the spaces around entries, so each use below trims them.
            levelValues = values.split(",");
            // Each level's value is the running sum of the configured values, as the profile pages read them.
            for (int i = 1; i < levelValues.length; i++) {
                // For "10, 20, 30" the values become 10, 30 and 60; a non-numeric entry makes
                // parseInt throw NumberFormatException here.
                levelValues[i] = String.valueOf(Integer.parseInt(levelValues[i - 1].trim()) + Integer.parseInt(levelValues[i].trim()));
            }
        }
        if (!TextUtils.isEmpty(names)) {
            // Names pair with values by index; when the name list is shorter, the remaining rows
            // show their values.
            levelNames = names.split(",");
        }
        int current = ChildLockHelper.getHelper(activity).getLimitLevel();
        // There is no break, so when two levels share a value the later row wins, and no match
        // leaves selectedLevel at 0 with no row checked. For example, a stored level of 30 with
        // values 10, 30 and 60 gives selectedLevel 2.
        for (int i = 0; i < levelValues.length; i++) {
            if (String.valueOf(current).equals(levelValues[i].trim())) {
                selectedLevel = i + 1;
            }
        }
        ListView list = (ListView) root.findViewById(R.id.level_list);
        levelAdapter = new LevelAdapter();
        list.setAdapter(levelAdapter);
        editText = (TextView) root.findViewById(R.id.level_edit);
        editText.setOnClickListener(new LevelEditClickListener(this));
        root.findViewById(R.id.level_back).setOnClickListener(new ChildLockBackListener(this));
        return root;
    }

    /** Edit starts editing; the second tap asks whether to save the chosen level. */
    void onEditClicked() {
        // The first tap only switches to edit mode and relabels the button as submit.
        if (!editable) {
            editable = true;
            editText.setText(R.string.profile_submit);
            return;
        }
        // LevelModificationCallback is handed to the dialog for its buttons.
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.FullScreenDialog,
                R.layout.common_confirm_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok,
                R.id.more_logout_dialog_cancel, new LevelModificationCallback(this));
        dialog.setTitle(StringResolver.getString(R.string.childlock_level_title));
        dialog.setMessage(StringResolver.getString(R.string.childlock_level_ask));
    }

    String getLevelCode() {
        // Converts the one-based selectedLevel back to an index; for example, 2 returns the second
        // value, while 0 or a value past the end gives "".
        return selectedLevel > 0 && selectedLevel <= levelValues.length ? levelValues[selectedLevel - 1].trim() : "";
    }

    /** state "1" saves the level for the current profile; "0" leaves it as it was. */
    void updateLevel(String levelCode, String state) {
        // Edit mode ends on either answer, so the next tap starts editing again.
        editable = false;
        editText.setText(R.string.childlock_edit);
        // Nothing is sent for state "0" or an empty code; the local stores change only when
        // onLevelSaved runs.
        if ("1".equals(state) && !TextUtils.isEmpty(levelCode)) {
            ModifyProfileReq req = new ModifyProfileReq();
            // Targets the profile code stored in UserProfile.
            req.profilecode = new UserProfile(activity).getProfileCode();
            req.limitlevel = levelCode;
            new SDKProfileMgr().modifyProfile(req, new LevelModifyReturnListener(this, levelCode));
        }
        levelAdapter.notifyDataSetChanged();
    }

    void onLevelSaved(String levelCode) {
        // The code is parsed as an int for ChildLockHelper and kept as text in UserProfile.
        ChildLockHelper.getHelper(activity).setLimitLevel(Integer.parseInt(levelCode));
        new UserProfile(activity).setParentLevel(levelCode);
    }

    class LevelAdapter extends BaseAdapter {
        final LevelModificationFragment fragment = LevelModificationFragment.this;

        @Override
        public int getCount() {
            return levelValues.length;
        }

        @Override
        public Object getItem(int position) {
            return levelValues[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.childlock_level_item, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.level_item_name);
            // Falls back to the level value when no name exists at that index.
            name.setText(position < levelNames.length ? levelNames[position] : levelValues[position]);
            // INVISIBLE keeps the mark's space so rows stay aligned; the check follows the
            // one-based selectedLevel.
            convertView.findViewById(R.id.level_item_check).setVisibility(selectedLevel == position + 1 ? View.VISIBLE : View.INVISIBLE);
            // A new listener on each bind carries this row's position.
            convertView.setOnClickListener(new LevelItemClickListener(this, position));
            return convertView;
        }
    }
}
