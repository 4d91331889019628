/*
 * Turns a tap on a hot-word row into a search on MagazineSearchAddFragment. Only non-empty words
 * from hotWords are passed to applySearchWord, with true as the second argument.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchAddItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineSearchAddFragment fragment;

    SearchAddItemClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != fragment.hotWords.size()) { // 位置等于列表长度的附加项不处理
            // Only a position equal to hotWords.size() is filtered out, so this relies on the list
            // holding no other extra rows.
            String keyword = fragment.hotWords.get(position);
            if (!TextUtils.isEmpty(keyword)) {
                fragment.applySearchWord(keyword, true);
            }
        }
    }
}
