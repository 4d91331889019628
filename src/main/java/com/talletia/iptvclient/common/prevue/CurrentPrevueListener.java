package com.talletia.iptvclient.common.prevue;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answer of the current programmes of a batch of channels: one PrevueItem per channel, in the order
 * asked, handed to the batch's callback (if it was not cleared meanwhile).
 */
class CurrentPrevueListener implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    final PrevueBatchManager manager;

    CurrentPrevueListener(PrevueBatchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCurrentPrevueReturn(String returncode, String errormsg, String data) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> result = PrevueBatchManager.parseBatchResponse(data, rows);
        manager.prevues.clear();
        int code = -1;
        if (result != null && result.get("returncode") instanceof Integer) {
            code = (Integer) result.get("returncode");
            if (code == 0) {
                for (Map<String, Object> row : rows) {
                    manager.prevues.add(new PrevueItem(row));
                }
            }
        } else {
            LogEx.w("PrevueOfBatchList", "current prevue failed: " + returncode + " " + errormsg);
        }
        if (manager.currentPrevue != null) {
            manager.currentPrevue.onResult(code, errormsg, manager.prevues);
        }
    }
}
