/*
 * Receives the authorization code emitted for a program and either shows a not-available toast or
 * books a recording. The decision rests on the owner's authReturnCode field rather than on the
 * emitted value alone. A "-1" result is copied into that field, and any stored value other than
 * "0" blocks the booking. The isNPVR configuration property chooses between a network recording
 * through npvrManager and a schedule through orderManager, with matching toast texts.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import io.reactivex.functions.Consumer;

/**
 * Consumer for prevue order authentication response
 */
class PrevueOrderConsumer implements Consumer<Object> {
    final PrevueItemClickListener holder;
    final PrevueBean bean;

    PrevueOrderConsumer(PrevueItemClickListener holder, PrevueBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Handle authentication result and execute order
        handleAuthCode((String) obj);
    }
    
    public void handleAuthCode(String result) throws Exception{
        // A null authReturnCode stops processing, with no toast and no booking.
        if (holder.owner.authReturnCode == null)
            return;
        // Only "-1" overwrites the stored code; "0" and "-2" leave it unchanged. So a stored "0"
        // with an emitted "-2" still books, while a stored "0" with an emitted "-1" shows the
        // toast.
        if ("-1".equals(result))
            holder.owner.authReturnCode = "-1";
        if (!"0".equals(holder.owner.authReturnCode)) {
            // The property must equal "1" exactly to mean NPVR; a missing or different value uses
            // the cloud DVR text and path.
            if ("1".equals(ConfigMgr.readPropertie("isNPVR")))
                ToastHelper.getInstance().show(StringResolver.getString(R.string.npvr_not_available));
            else
                ToastHelper.getInstance().show(StringResolver.getString(R.string.clouddvr_not_available));
            return;
        }
        // If authentication passed, execute order operation
        if ("1".equals(ConfigMgr.readPropertie("isNPVR")))
            holder.owner.npvrManager.addRecord(bean.getPrevuecode(), holder.owner.channel.getMediaservices(), bean.getChannelcode(), null, null, null);
        else
            holder.owner.orderManager.addSchedule(bean.getPrevuecode(), bean.getChannelcode(), null, new ScheduleResultToast());
        // The profile code is logged only on the booking path, after the add call.
        LogEx.d(PageRefreshable.logTag, "profile code = " + holder.owner.userProfile.getProfileCode());
    }
}
