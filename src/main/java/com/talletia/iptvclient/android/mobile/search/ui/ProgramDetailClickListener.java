/*
 * Turns a tapped grid cell into a ChannelDetail and asks the dialog to open it. It skips the tap
 * while the dialog is busy, and ignores cells whose number is not in codes.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;

class ProgramDetailClickListener implements AdapterView.OnItemClickListener {
	final ProgramListDialog dialog;
	
	ProgramDetailClickListener(ProgramListDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (dialog.isBusy())
			return;
		
		int index;
		// The cell's overall number is currentPage * pageSize + position + 1, as text. For
		// example, page 2 with size 12 and position 3 gives "28". Where "28" sits in codes is also
		// the row used in infos.
		if (dialog.codes.contains(String.valueOf(((dialog.currentPage * dialog.pageSize) + (position + 1))))) {
			index = dialog.codes.indexOf(String.valueOf(String.valueOf(((dialog.currentPage * dialog.pageSize) + (position + 1)))));
		} else {
			index = -1;
		}
		
		if (index >= 0) {
			dialog.selectedIndex = position;
			dialog.selectedPage = dialog.currentPage;
			
			ChannelDetail channelDetail = new ChannelDetail();
			channelDetail.setProgramName(dialog.infos.get(index).getProgramName());
			// The leading "0" depends on the list index being below 10, not on how long the code
			// is.
			if (index < 10) {
				channelDetail.setContentCode("0" + dialog.codes.get(index)
						+ dialog.infos.get(index).getCodeSuffix());
			} else {
				channelDetail.setContentCode(dialog.codes.get(index)
						+ dialog.infos.get(index).getCodeSuffix());
			}
			channelDetail.setColumnCode(dialog.codes.get(index));
			channelDetail.setCpCode(dialog.cpCode);
			channelDetail.setTitle(dialog.selectedColumn.getColumncode());
			channelDetail.setColumnName(dialog.selectedColumn.getContentcode());
			
			dialog.openDetail(channelDetail);
		}
	}

}
