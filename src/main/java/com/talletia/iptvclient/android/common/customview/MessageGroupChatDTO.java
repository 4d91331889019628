/*
 * A group-chat message flattened into a Parcel and rebuilt from it, carrying a sender and a
 * content string.
 */
package com.talletia.iptvclient.android.common.customview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group-chat message handed between screens in a Parcel (its text and sender).
 */
public class MessageGroupChatDTO implements Parcelable {
    public static final Parcelable.Creator<MessageGroupChatDTO> CREATOR = new MessageGroupChatDTOCreator();
    String sender;
    String content;

    /**
     * Reads must stay in writeToParcel's order, sender then content, or the two strings come back
     * swapped.
     */
    MessageGroupChatDTO(Parcel in) {
        sender = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(content);
    }
}
