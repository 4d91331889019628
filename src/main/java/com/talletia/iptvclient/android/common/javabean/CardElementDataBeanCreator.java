/*
 * Rebuilds CardElementDataBean objects from a Parcel for the bean's CREATOR field by passing the
 * Parcel to the bean's package-private constructor.
 */
package com.talletia.iptvclient.android.common.javabean;

import android.os.Parcel;
import android.os.Parcelable;

final class CardElementDataBeanCreator implements Parcelable.Creator<CardElementDataBean> {

	@Override
	public CardElementDataBean createFromParcel(Parcel source) {
		return new CardElementDataBean(source);
	}

	@Override
	public CardElementDataBean[] newArray(int size) {
		return new CardElementDataBean[size];
	}

}
