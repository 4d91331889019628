/*
 * Toggles a tag clicked in a TagListView: if selectedTags already holds a tag with the same tagid
 * and title, that tag is deselected; otherwise the clicked tag is selected. When selectedTags is
 * null, the click does nothing.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.widget.TextView;

import com.talletia.iptvclient.android.mobile.personaltag.ui.Tag;
import com.talletia.iptvclient.android.mobile.personaltag.ui.TagListView;
import com.talletia.iptvclient.android.mobile.personaltag.ui.TagView;

/**
 * Tag select listener.
 */
class TagSelectListener implements TagListView.OnTagClickListener {

    TagSelectListener(PersonalizedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        if(fragment.selectedTags != null) {
            // Sets the same gate value that TagItemCallback checks for and sets.
            fragment.lastTagIndex = 1;
            int i = 0;
            do {
                if(i >= fragment.selectedTags.size()) {
                    fragment.selectTag(tagView, tag);
                    return;
                }
                // Both tagid and title must match, and equals is called on the stored item's
                // fields, so a null tagid or title there throws.
                if(fragment.selectedTags.get(i).getTagid().equals(tag.getTagid()) && fragment.selectedTags.get(i).getTitle().equals(tag.getTitle())) {
                    // The stored item is passed together with a new TextView, not the clicked
                    // view.
                    fragment.deselectTag(new TextView(fragment.activity), fragment.selectedTags.get(i));
                    return;
                }
                i++;
            } while(true);
        }
    }

    final PersonalizedTagFragment fragment;
}
