package com.talletia.iptvclient.common.uiframe;

/**
 * Base of the list adapters' view holders (ListView convertView tags).
 */
public class BaseViewHolder {
}
