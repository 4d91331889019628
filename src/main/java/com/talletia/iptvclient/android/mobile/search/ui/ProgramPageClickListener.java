/*
 * Page-strip handler. It records the chosen page and refreshes the indicator, then either starts
 * loading that page or rebuilds the visible items from the programs already held.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class ProgramPageClickListener implements AdapterView.OnItemClickListener {
	final ProgramListDialog dialog;
	
	ProgramPageClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view,
			int position, long id) {
		if (dialog.isBusy())
			return;
		
		dialog.currentPage = position;
		dialog.pageIndicator.refresh();
		
		// loadedPages stores 1-based page numbers, so position 0 is checked as 1. While a load is
		// running, a tap on an unloaded page starts no second load.
		if (!dialog.loadedPages.contains(dialog.currentPage + 1)) {
			if (!dialog.loading)
				dialog.loadPage(dialog.currentPage + 1);
		} else {
			dialog.currentItems = dialog.buildPage(dialog.currentPage, dialog.programs,
					dialog.gridSize);
			dialog.itemAdapter.setItems(dialog.currentItems);
			dialog.itemAdapter.refresh();
		}
	}

}
