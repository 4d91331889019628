/*
 * On save, takes the adapter's current tag list as the fragment's selectedTags and rebuilds
 * favoriteTags from it as PersonalTagItem copies whose source is "PersonnalizedTag". It then syncs
 * the tag changes and closes the activity.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagItem;

import java.util.ArrayList;

/**
 * save tags click listener
 */
class SaveTagsClickListener implements View.OnClickListener {

    SaveTagsClickListener(PersonalizedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.selectedTags = (ArrayList)fragment.tagAdapter.getTagList();
        if(fragment.selectedTags.size() > 0 || fragment.selectedTags != null)
        {
            // favoriteTags is cleared before it is refilled, so afterwards it holds exactly the
            // adapter's tags in the adapter's order.
            fragment.favoriteTags.clear();
            for(int i = 0; i < fragment.selectedTags.size(); i++)
            {
                PersonalTagItem tagItem = new PersonalTagItem();
                tagItem.setImgPath(fragment.selectedTags.get(i).getImgpath());
                tagItem.setTitle(fragment.selectedTags.get(i).getTitle());
                tagItem.setTagId(fragment.selectedTags.get(i).getTagid());
                tagItem.setSource("PersonnalizedTag");
                fragment.favoriteTags.add(tagItem);
            }

        }
        // syncTagChanges runs whether or not any tag was copied, and it runs before the activity
        // is closed.
        fragment.syncTagChanges();
        fragment.closeActivity();
    }

    final PersonalizedTagFragment fragment;
}
