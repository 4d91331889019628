/*
 * Receives the cover popup's choice. For both camera and album it closes the popup, marks the step
 * as waiting for an image, and only then launches the picker.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.cover.CoverSelectPopup;

class MagazineEditStep3DialogListener implements CoverSelectPopup.CoverSelectListener {

	final MagazineEditMagzInfoStep3 step;

	MagazineEditStep3DialogListener(MagazineEditMagzInfoStep3 stepFragment) {
		step = stepFragment;
	}

	@Override
	public void onTakePhoto() {
		step.imagePickDialog.dismiss();
		step.awaitingImage = true;
		this.step.openCamera();
	}

	@Override
	public void onPickFromAlbum() {
		step.imagePickDialog.dismiss();
		step.awaitingImage = true;
		this.step.openAlbum();
	}
}
