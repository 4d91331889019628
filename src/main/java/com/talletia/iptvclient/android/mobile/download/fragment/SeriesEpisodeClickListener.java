/*
 * Handles taps on a series episode cell. It identifies the episode by the cell's displayed text,
 * skips episodes that cannot be played here, and then either plays the episode or first asks for
 * the child-lock password. The password dialog's two buttons use PasswordConfirmListener and
 * PasswordCancelListener, which reach the fragment through this listener.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class SeriesEpisodeClickListener implements AdapterView.OnItemClickListener {

    final SeriesDetailDownloadFragment fragment;
    
    SeriesEpisodeClickListener(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // The episode is identified by its displayed name, not by position, so the three sets
        // below must hold these same strings.
        TextView childTextView = (TextView)view.findViewById(R.id.detail_series_episode_gvew_txtvew);
        String episodeName = childTextView.getText().toString();

        // The tap proceeds only for a name that is in availableEpisodes and is in neither
        // downloadingEpisodes nor downloadedEpisodes. For example, an episode "3" that is
        // available but already downloaded is ignored.
        if (!fragment.availableEpisodes.contains(episodeName) || fragment.downloadingEpisodes.contains(episodeName) ||
                fragment.downloadedEpisodes.contains(episodeName))
        {
            return;
        }
        /**
         * Check lock status
         */
        if(TextUtils.equals("1", ConfigMgr.readPropertie("IsShowChildLock")) && fragment.contentInfo != null && fragment.contentInfo.isChildLocked()
                && ChildLockHelper.isBlocked(fragment.contentRating, fragment.context))
        {

            //Display the password dialog;
            final InputDialog dialog = new InputDialog(fragment.context);
            // The dialog is shown only when all of these hold: IsShowChildLock reads "1",
            // contentInfo is non-null and child-locked, and ChildLockHelper blocks contentRating.
            // The null check comes before isChildLocked.
            dialog.setTitle(R.string.enter_passsword_check);
            final EditText passwordInput = dialog.getPasswordInput();
            // The confirm listener keeps the input field and episode name so that it can check the
            // password and play that episode when OK is clicked.
            dialog.setPositiveButton(R.string.common_ok, new PasswordConfirmListener(this,passwordInput,episodeName,dialog));
            dialog.setNegativeButton(R.string.common_cancel_lower, new PasswordCancelListener(this,dialog));
            // The back key can cancel the dialog, but a tap outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        else
        {
            fragment.playChild(episodeName);
        }
    }
}
