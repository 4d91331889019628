/*
 * Builds the skin-choice screen. The view has a title bar and a list of five fixed skin records: a
 * default entry plus four entries that name skin files. The screen marks the skin stored under the
 * SKIN_NAME preference as selected. ThemeItemClickListener updates selectedSkin.
 * ThemeConfirmListener saves it and applies it, and ThemeCancelListener closes the screen without
 * saving.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.customization.adapter.ThemeAdapter;
import com.talletia.iptvclient.android.mobile.customization.bean.LabelRecord;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomThemeFragment extends SupportFragment {
    /**
     * List positions map one to one to the rows, because ThemeItemClickListener reads this list by
     * the clicked position.
     */
    List<LabelRecord> skinItems;
    ThemeAdapter skinAdapter;
    /**
     * Must match the literal "SKIN_NAME" that ThemeConfirmListener reads and writes, or the stored
     * choice would not be found.
     */
    private final String skinNameKey = "SKIN_NAME";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up SkinConstants. ThemeConfirmListener later builds skin file paths from
        // SkinConstants.skinDir.
        SkinConstants.init(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container.
        View view = inflater.inflate(R.layout.fragment_custom_theme, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ViewUtils.adaptView(view.findViewById(R.id.rl_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_cancel));
        ViewUtils.adaptView(view.findViewById(R.id.tv_title));
        ViewUtils.adaptView(view.findViewById(R.id.tv_complete));

        ((TextView)view.findViewById(R.id.tv_cancel)).setText(StringResolver.getString(R.string.common_cancel_lower));
        ((TextView)view.findViewById(R.id.tv_title)).setText(StringResolver.getString(R.string.custom_style));
        ((TextView)view.findViewById(R.id.tv_complete)).setText(StringResolver.getString(R.string.common_ok));


        // Each record holds a display name, a value and a drawable id. The value is stored and
        // compared on confirm.
        skinItems = new ArrayList<>();
        LabelRecord recordDefault = new LabelRecord();
        recordDefault.name = getString(R.string.skin_name_default);
        // "default" is the value that ThemeConfirmListener restores directly, without loading any
        // file.
        recordDefault.value = "default";
        recordDefault.id = R.drawable.ng_skin_bg;
        skinItems.add(recordDefault);

        LabelRecord recordSpring = new LabelRecord();
        recordSpring.name = getString(R.string.skin_name_spring);
        // Non-default values are file names. On confirm, "spring.skin" loads from skinDir +
        // "/spring.skin".
        recordSpring.value = "spring.skin";
        recordSpring.id = R.drawable.ng_skin_spring;
        skinItems.add(recordSpring);

        LabelRecord recordSummer = new LabelRecord();
        recordSummer.name = getString(R.string.skin_name_summer);
        recordSummer.value = "summer.skin";
        recordSummer.id = R.drawable.ng_skin_summer;
        skinItems.add(recordSummer);

        LabelRecord recordAutumn = new LabelRecord();
        recordAutumn.name = getString(R.string.skin_name_autumn);
        recordAutumn.value = "autumn.skin";
        recordAutumn.id = R.drawable.ng_skin_autumn;
        skinItems.add(recordAutumn);

        LabelRecord recordWinter = new LabelRecord();
        recordWinter.name = getString(R.string.skin_name_winter);
        recordWinter.value = "winter.skin";
        recordWinter.id = R.drawable.ng_skin_winter;
        skinItems.add(recordWinter);

        ListView lv_theme = (ListView) view.findViewById(R.id.lv_custom_theme);
        skinAdapter = new ThemeAdapter(this.activity, skinItems);
        // Falls back to "default" when nothing is stored, so a first run shows the default row as
        // selected.
        selectedSkin = UserProfile.getString(this.activity, skinNameKey, "default");
        skinAdapter.setSelectedTheme(selectedSkin);
        lv_theme.setAdapter(skinAdapter);
        lv_theme.setOnItemClickListener(new ThemeItemClickListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ThemeCancelListener(this));
        view.findViewById(R.id.tv_complete).setOnClickListener(new ThemeConfirmListener(this));


    }

    /**
     * Holds the value of the row picked on screen. It stays unsaved until confirm, and cancel
     * discards it.
     */
    String selectedSkin;

}
