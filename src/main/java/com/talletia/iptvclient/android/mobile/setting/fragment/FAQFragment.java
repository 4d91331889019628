/*
 * FAQ screen that shows a fixed list of question groups in a vertical RecyclerView. onAttach
 * stores the context. onCreateView first builds the item list, then lays out the header, then
 * gives the list, the context and the RecyclerView to a FaqAdapter. The on-screen back button and
 * the system back key both pop the fragment back stack.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class FAQFragment extends SupportFragment implements View.OnClickListener {
    // 上下文
    private Context context;
    private Button btnBack;
    private TextView titleText;
    private RecyclerView faqRecycler;
    /**
     * Built in onCreateView over faqItems, which it receives together with the RecyclerView
     * itself.
     */
    private FaqAdapter faqAdapter;
    //数据
    private List<SettingItem> faqItems;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so that the layout manager and the adapter can use it.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faq, null);
        // This must run before the adapter is created, because the adapter is handed faqItems.
        // Each call to onCreateView rebuilds the list from the string resources.
        initFaqItems();
        TextView topView = v.findViewById(R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // A status bar height of zero or less falls back to 60 for the top spacer.
        topView.setHeight(height > 0 ? height : 60);

        btnBack = v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        titleText = v.findViewById(R.id.title_txt);
        titleText.setText(R.string.faqs);
        faqRecycler = v.findViewById(R.id.rv_faq_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        faqRecycler.setLayoutManager(linearLayoutManager);
        faqAdapter = new FaqAdapter(context, faqItems, faqRecycler);
        faqRecycler.setAdapter(faqAdapter);
        ViewUtils.adaptView(v.findViewById(R.id.ll_top));
        ViewUtils.adaptView(btnBack);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(v.findViewById(R.id.title_rlayout));
        return v;
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, and it pops the back stack.
        switch (v.getId()) {
            case R.id.btn_back:
                getFragmentManager().popBackStack();
                break;

            default:
                break;
        }

    }


    /**
     * Builds 17 rows in 5 groups: 3 questions in the first group, 2 in the second, 5 in the third
     * and 1 each in the fourth and fifth. Changing the order of the add calls changes the order on
     * screen.
     */
    private void initFaqItems() {
        faqItems = new ArrayList<>();
        // A first argument of 1 marks a group header. It carries the group title and leaves the
        // question and answer empty.
        SettingItem groupSetting1 = new SettingItem(1, StringResolver.getString(R.string.faq_type1), "", "", false);
        faqItems.add(groupSetting1);

        // A first argument of 2 marks a question row. Its title is empty and it carries a question
        // and its answer. Every row is created with the last argument false.
        SettingItem childSetting1 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question11), StringResolver.getString(R.string.faq_answer11), false);
        faqItems.add(childSetting1);

        SettingItem childSetting2 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question12), StringResolver.getString(R.string.faq_answer12), false);
        faqItems.add(childSetting2);

        SettingItem childSetting3 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question13), StringResolver.getString(R.string.faq_answer13), false);
        faqItems.add(childSetting3);

        SettingItem groupSetting2 = new SettingItem(1, StringResolver.getString(R.string.faq_type2), "", "", false);
        faqItems.add(groupSetting2);

        SettingItem childSetting4 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question2), StringResolver.getString(R.string.faq_answer2), false);
        faqItems.add(childSetting4);

        SettingItem childSetting5 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question21), StringResolver.getString(R.string.faq_answer21), false);
        faqItems.add(childSetting5);

        SettingItem groupSetting3 = new SettingItem(1, StringResolver.getString(R.string.faq_type3), "", "", false);
        faqItems.add(groupSetting3);

        SettingItem childSetting6 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question3), StringResolver.getString(R.string.faq_answer3), false);
        faqItems.add(childSetting6);

        SettingItem childSetting7 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question31), StringResolver.getString(R.string.faq_answer31), false);
        faqItems.add(childSetting7);

        SettingItem childSetting8 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question32), StringResolver.getString(R.string.faq_answer32), false);
        faqItems.add(childSetting8);

        SettingItem childSetting9 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question33), StringResolver.getString(R.string.faq_answer33), false);
        faqItems.add(childSetting9);

        SettingItem childSetting10 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question34), StringResolver.getString(R.string.faq_answer34), false);
        faqItems.add(childSetting10);

        SettingItem groupSetting4 = new SettingItem(1, StringResolver.getString(R.string.faq_type4), "", "", false);
        faqItems.add(groupSetting4);

        SettingItem childSetting11 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question4), StringResolver.getString(R.string.faq_answer4), false);
        faqItems.add(childSetting11);

        SettingItem groupSetting5 = new SettingItem(1, StringResolver.getString(R.string.faq_type5), "", "", false);
        faqItems.add(groupSetting5);

        SettingItem childSetting12 = new SettingItem(2, "", StringResolver.getString(R.string.faq_question5), StringResolver.getString(R.string.faq_answer5), false);
        faqItems.add(childSetting12);

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the back press has been handled.
        getFragmentManager().popBackStack();
        return true;
    }

}
