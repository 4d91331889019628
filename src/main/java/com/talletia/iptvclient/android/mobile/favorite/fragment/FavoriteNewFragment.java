/*
 * Puts a FavoriteMobileFragment into fl_container and drives the bar around it from the list's
 * counts. The page owns editMode and passes it down. The list fragment calls refreshState back
 * whenever its data or marks change, and refreshState rebuilds every bar view from those counts.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
 * The favourites page (HostActivity type "favorite"): the phone favourites with a title bar, edit
 * mode, select all and delete.
 */
public class FavoriteNewFragment extends SupportFragment {
    private FavoriteMobileFragment listFragment;
    private TextView editText;
    private TextView selectAllText;
    private TextView countText;
    private View deleteLayout;
    boolean editMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_new_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.common_favorite));
        editText = (TextView) view.findViewById(R.id.edit_txt);
        selectAllText = (TextView) view.findViewById(R.id.txt_selected_all);
        countText = (TextView) view.findViewById(R.id.text_fav_num);
        deleteLayout = view.findViewById(R.id.fl_delete);
        // Going through onBackPressed first closes edit mode; the activity finishes only when no
        // edit mode was open.
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackPressed() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When all items are marked the press clears them, otherwise it marks all; 3 of 5
                // marked gives setAllSelected(true).
                boolean all = listFragment.getSelectedCount() == listFragment.getItemCount();
                listFragment.setAllSelected(!all);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listFragment.deleteSelected();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child manager restores the list fragment itself; it is reused and
        // linked again, since the owner link is only set in code.
        Object existing = getChildFragmentManager().findFragmentById(R.id.fl_container);
        if (existing instanceof FavoriteMobileFragment) {
            listFragment = (FavoriteMobileFragment) existing;
            listFragment.setOwnerPage(this);
            return;
        }
        listFragment = new FavoriteMobileFragment();
        listFragment.setOwnerPage(this);
        // The add is allowed even after the activity state was saved.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, listFragment).commitAllowingStateLoss();
    }

    /**
     * Needs listFragment, which exists only once onActivityCreated has run.
     */
    void setEditMode(boolean edit) {
        editMode = edit;
        listFragment.setEditMode(edit);
        refreshState();
    }

    /** Title bar and delete bar after the list or the marks changed. */
    void refreshState() {
        // Before the views or the list fragment exist there is nothing to update.
        if (editText == null || listFragment == null) {
            return;
        }
        // When the list has emptied, for example after deleting every item, edit mode is switched
        // off.
        if (editMode && !listFragment.hasFavorites()) {
            editMode = false;
            listFragment.setEditMode(false);
        }
        editText.setVisibility(listFragment.hasFavorites() ? View.VISIBLE : View.GONE);
        editText.setText(StringResolver.getString(editMode ? R.string.common_cancel_lower : R.string.common_edit));
        selectAllText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        int selected = listFragment.getSelectedCount();
        // The label reads "select none" only when something is marked and every item is; an empty
        // list shows "select all".
        selectAllText.setText(StringResolver.getString(selected > 0 && selected == listFragment.getItemCount()
                ? R.string.common_select_null : R.string.common_select_all));
        // The delete bar needs both edit mode and at least one mark.
        deleteLayout.setVisibility(editMode && selected > 0 ? View.VISIBLE : View.GONE);
        countText.setText(String.format(StringResolver.getString(R.string.total_favorite), listFragment.getItemCount()));
    }

    @Override
    public boolean onBackPressed() {
        // The press is used up only when it closes edit mode.
        if (editMode) {
            setEditMode(false);
            return true;
        }
        return false;
    }
}
