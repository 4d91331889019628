package com.talletia.iptvclient.android.common.util;

import java.util.List;

/**
 * Static null-safe helper; the raw List accepts any element type.
 */
public final class ListUtil {

	/**
	 * @return true if the list is either 'null' or empty.
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}
}
