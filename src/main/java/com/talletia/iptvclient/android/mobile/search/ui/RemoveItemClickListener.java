/*
 * Removes a tapped program from the dialog's selection, shares the shorter list with
 * MultiPlayManager, notifies the callback and refreshes both adapters.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;

class RemoveItemClickListener implements AdapterView.OnItemClickListener {
	final ProgramListDialog dialog;
	
	RemoveItemClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position past the end of the list is ignored.
		if (position < dialog.selectedPrograms.size()) {
			dialog.selectedPrograms.remove(position);
			MultiPlayManager.getInstance().setPrograms(dialog.selectedPrograms);
			if (dialog.callback != null) {
				dialog.callback.onProgramRemoved();
			}
			
			// Assumes the edit adapter already exists. itemAdapter may be null, so it is checked
			// first.
			dialog.adapter.notifyDataSetChanged();
			
			if (dialog.itemAdapter != null)
				dialog.itemAdapter.refresh();
		}
	}

}
