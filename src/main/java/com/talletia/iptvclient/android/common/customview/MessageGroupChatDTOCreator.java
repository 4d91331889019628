/*
 * Parcelable creator for MessageGroupChatDTO. createFromParcel builds an instance through
 * createDto and the DTO's Parcel constructor, and newArray allocates an empty array through
 * createArray.
 */
package com.talletia.iptvclient.android.common.customview;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageGroupChatDTOCreator implements Parcelable.Creator<MessageGroupChatDTO> {
    public MessageGroupChatDTO createFromParcel(Parcel in) {
        return createDto(in);
    }

    public MessageGroupChatDTO[] newArray( int size ) {
        return createArray(size);
    }

    public MessageGroupChatDTO createDto(Parcel in) {
        return new MessageGroupChatDTO(in);
    }

    public MessageGroupChatDTO[] createArray( int size ) {
        return new MessageGroupChatDTO[size];
    }
}
