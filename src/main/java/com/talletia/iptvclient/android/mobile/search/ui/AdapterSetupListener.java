/*
 * Once the dialog's recycler view has finished a layout pass, this listener removes itself so that
 * it runs only once. It then builds a ProgramEditAdapter over the selected programs, passing 1 in
 * grid mode and 0 otherwise, and attaches that adapter.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;

class AdapterSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ProgramListDialog dialog;
	
	AdapterSetupListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onGlobalLayout() {
		dialog.recyclerView.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
		
		dialog.adapter = new ProgramEditAdapter(dialog.context,
				dialog.selectedPrograms,
				dialog.gridMode ? 1 : 0);
		dialog.recyclerView.setAdapter(dialog.adapter);
		dialog.adapter.notifyDataSetChanged();
	}

}
