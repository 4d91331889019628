/*
 * Opens STBChangeNameFragment for one set-top box, passing it the name shown in the row and the
 * UDN from the view tag, and swaps it in over the list fragment.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 重命名按钮点击监听器
 */
class RenameStbClickListener implements View.OnClickListener {
    /**
     * adapter
     */
    private final STBMgrFragment.StbAdapter adapter;
    /**
     * holder
     */
    private final STBMgrFragment.StbAdapter.ItemViewHolder viewHolder;

    /**
     * @param adapter
     *            STBMgrFragment 的 adapter
     */
    RenameStbClickListener(STBMgrFragment.StbAdapter adapter, STBMgrFragment.StbAdapter.ItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The tag carries the device UDN; a click on a view with no tag does nothing.
        String udn = (String) view.getTag();
        if (null != udn) {
            // 执行跳转
            STBChangeNameFragment toFragment = new STBChangeNameFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("STBName", viewHolder.nameText.getText());
            bundle.putString("STBUdn", udn);
            toFragment.setArguments(bundle);
            FragmentTransaction transaction = this.adapter.fragment.getFragmentManager().beginTransaction();
            // The list fragment is hidden, not removed, so its state survives and popping the back
            // stack shows it again.
            transaction.hide(adapter.fragment);
            // Added into the list fragment's container id.
            transaction.add(adapter.fragment.getId(), toFragment, "STBChangeNameFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
