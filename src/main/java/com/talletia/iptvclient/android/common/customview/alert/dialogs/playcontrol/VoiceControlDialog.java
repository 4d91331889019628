/*
 * Frameless dialog that shows the current volume as a progress bar together with either a mute
 * icon or a normal speaker icon. The constructor inflates the layout and looks up the views, and
 * setVolume then updates them.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class VoiceControlDialog extends Dialog
{
	private ImageView normalIcon = null;
	private ImageView muteIcon = null;
	private ProgressBar progressBar = null;
	
	public VoiceControlDialog(Context context)
	{
		super(context, R.style.dialog_noframe);
		setContentView(R.layout.voice_control_dialog);
		initViews();
	}
	
	public void initViews()
	{
		muteIcon = (ImageView)findViewById(R.id.voice_mute);
		normalIcon = (ImageView)findViewById(R.id.voice_normal);
		progressBar = (ProgressBar)findViewById(R.id.voice_dialog_progress);
		ViewUtils.adaptView(findViewById(R.id.voice_mute));
		ViewUtils.adaptView(findViewById(R.id.voice_normal));
		ViewUtils.adaptView(findViewById(R.id.voice_dialog_progress));
	}
	
	/**
	 * Clamps the value to the range 0 to 100. For example, 150 shows the normal icon at 100; 0 or
	 * any negative value shows the mute icon at 0; and a value from 1 through 100, say 40, shows
	 * the normal icon at that value.
	 */
	public void setVolume(int volume)
	{
	    if (volume > 100)
        {
	        muteIcon.setVisibility(View.INVISIBLE);
	        normalIcon.setVisibility(View.VISIBLE);
	        progressBar.setProgress(100);
        }
	    else if (volume < 1)
        {
	        muteIcon.setVisibility(View.VISIBLE);
	        normalIcon.setVisibility(View.INVISIBLE);
	        progressBar.setProgress(0);
        }
		else
        {
            muteIcon.setVisibility(View.INVISIBLE);
            normalIcon.setVisibility(View.VISIBLE);
            progressBar.setProgress(volume);
        }
	}
}
