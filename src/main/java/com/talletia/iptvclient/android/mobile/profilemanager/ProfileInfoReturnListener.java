/*
 * Parses one profile's info JSON and applies it to the profile screen. It is created by
 * ProfileListReturnListener and reaches the fragment through that listener. It stores the
 * nickname, role id, theme and highlight list on the fragment, asks the handler to switch skin,
 * and starts the init-data request. It then posts name and photo change events and, while the
 * activity is alive, fills the avatar, theme, genre, function, device and rating texts. Messages
 * 5, 6 and 12 move the skin and photo work onto the handler's thread.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Message;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.javabean.HighlightBean;
import com.talletia.iptvclient.android.common.javabean.ProfileChangeBean;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list listener to reach the fragment; it is also passed on to UserInitDataListener
 * together with the team id.
 */
class ProfileInfoReturnListener implements SDKProfileMgr.OnGetProfileInfoReturnListener {
    ProfileListReturnListener listReturnListener;

    ProfileInfoReturnListener(ProfileListReturnListener listReturnListener) {
        this.listReturnListener = listReturnListener;
    }

    @Override
    public void onGetProfileInfoReturn(String resultCode, String resultDesc, String data) {
        // Non-zero result codes leave the screen untouched. equals is called on resultCode, so the
        // code must be non-null.
        if (resultCode.equals("0")) {
            try {
                JSONObject mJsonObject = new JSONObject(data);
                LogEx.d("ProfileManagerUserFragment", data);
                // get throws JSONException for a missing key, and the outer catch then skips every
                // later step. So nickname, profileroleid, teamid, themeid, funcswitch,
                // terminalflags, limitlevel and photo must all be present.
                listReturnListener.fragment.nickname = (String) mJsonObject.get("nickname");
                listReturnListener.fragment.userCc = (String) mJsonObject.get("profileroleid");
                String teamId = (String) mJsonObject.get("teamid");
                listReturnListener.fragment.theme = (String) mJsonObject.get("themeid");
                // An empty theme id falls back to "1".
                if (TextUtils.isEmpty(listReturnListener.fragment.theme) || listReturnListener.fragment.theme.length() == 0) {
                    listReturnListener.fragment.theme = "1";
                }
                // When the isGeneralVersion property reads "0", theme "0" replaces whatever the
                // server sent.
                if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion"))) {
                    listReturnListener.fragment.theme = "0";
                }
                // Theme "1" asks the handler for message 5 (white skin) and "0" for message 6
                // (black skin); any other id switches nothing.
                if (listReturnListener.fragment.theme.equals("1")) {
                    listReturnListener.fragment.handler.sendEmptyMessage(5);
                } else if (listReturnListener.fragment.theme.equals("0")) {
                    listReturnListener.fragment.handler.sendEmptyMessage(6);
                }

                // If highlight is missing or not an array, any failure falls back to an empty
                // array, so highlightCc and the loop below still get a value.
                try {
                    listReturnListener.fragment.jsonItems = (JSONArray) mJsonObject.get("highlight");
                    listReturnListener.fragment.highlightCc = listReturnListener.fragment.jsonItems.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                    listReturnListener.fragment.jsonItems = new JSONArray("[]");
                    listReturnListener.fragment.highlightCc = listReturnListener.fragment.jsonItems.toString();
                }
                // These four values are read before any view work, so a missing one stops the
                // whole update.
                String fe = (String) mJsonObject.get("funcswitch");
                String de = (String) mJsonObject.get("terminalflags");
                String ratingPm = (String) mJsonObject.get("limitlevel");
                String headPhotoCodeCC = (String) mJsonObject.get("photo");

                SDKProfileMgr mgr = new SDKProfileMgr();
                // Init data is requested before any view work, and teamId is carried to
                // UserInitDataListener.
                mgr.getProfileInitData(new UserInitDataListener(this, teamId));
                // Role "0" leaves the nickname text as it is; other roles show the server
                // nickname.
                if (!"0".equals(listReturnListener.fragment.userCc)) {
                    listReturnListener.fragment.nicknameValueText.setText(listReturnListener.fragment.nickname);
                }

                // A nickname that differs from the fragment's profileName is broadcast as a
                // changename event.
                if (!listReturnListener.fragment.nickname.equals(listReturnListener.fragment.profileName)) {
                    ProfileChangeBean nameEvent = new ProfileChangeBean("changename", listReturnListener.fragment.nickname);
                    EventBus.getDefault().post(nameEvent);
                }
                // The avatar URL is built from the server photo code before that code is compared
                // with the stored avatar below.
                String url = listReturnListener.fragment.buildPosterUrl(headPhotoCodeCC);

                String localPhoto = listReturnListener.fragment.profileSettings.getAvatarId();
                // Message 12 is sent only when the server photo and the locally stored avatar id
                // both exist and differ. The handler then builds the poster URL and posts a
                // detail_photo_change event.
                if (headPhotoCodeCC != null && localPhoto != null && !headPhotoCodeCC.equals(localPhoto)) {

                    Message message = new Message();
                    message.what = 12;
                    message.obj = headPhotoCodeCC;
                    listReturnListener.fragment.handler.sendMessage(message);
                }

                // Glide and the views are touched only while the activity exists and is not
                // finishing; otherwise only the fragment fields above are updated.
                if (listReturnListener.fragment.activity != null && !listReturnListener.fragment.activity.isFinishing()) {
                    // The avatar is cropped to a circle, and profile_userpic shows while it loads
                    // and on error.
                    Glide.with(listReturnListener.fragment.activity).load(url).transform(new BitmapTransformation[]{new CircleCropTransformation(listReturnListener.fragment.activity)}).placeholder(R.drawable.profile_userpic).error(R.drawable.profile_userpic).into(listReturnListener.fragment.headImg);
                    // The password text is set only when the enable-password toggle is already
                    // selected; otherwise it keeps its current text.
                    if (listReturnListener.fragment.enablePasswordImg.isSelected()) {
                        listReturnListener.fragment.pwdText.setText(R.string.profile_pd_pwdset);
                    }
                    // Theme "0" reads Default, and any other value, such as "1", reads White.
                    listReturnListener.fragment.themeText.setText(listReturnListener.fragment.theme.equals("0") ? "Default" : "White");

                    // The raw highlight JSON is stored in profileSettings before its entries are
                    // filtered.
                    listReturnListener.fragment.profileSettings.setHighlightList(listReturnListener.fragment.jsonItems.toString());
                    // Each highlight object needs genre, color and type. A bad entry is logged and
                    // skipped without stopping the loop. Only entries of type genre are appended
                    // to profileList; this method does not clear the list.
                    for (int i = 0; i < listReturnListener.fragment.jsonItems.length(); i++) {
                        try {
                            JSONObject highlight = listReturnListener.fragment.jsonItems.getJSONObject(i);
                            Object genrename = highlight.get("genre");
                            Object color = highlight.get("color");
                            Object type = highlight.get("type");
                            HighlightBean item = new HighlightBean();
                            item.setGenre(genrename.toString());
                            item.setColor(color.toString());
                            item.setType("genre");
                            if (type.toString().equals("genre")) {
                                listReturnListener.fragment.profileList.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // The text shows profileList's size, e.g. three genre highlights give "3
                    // Genre". The rating block below may replace this text.
                    if (listReturnListener.fragment.profileList.size() != 0 && listReturnListener.fragment.profileList != null) {
                        listReturnListener.fragment.ratingsText.setText(listReturnListener.fragment.profileList.size() + " Genre");
                    } else {
                        listReturnListener.fragment.ratingsText.setText("0 Genre");
                    }
                    // funcswitch "255" shows profile_detail_tfename, "1" the subscribe label, "2"
                    // recordings and "0" blank. Any other value leaves feText unchanged.
                    if (fe.equals("255")) {
                        listReturnListener.fragment.feText.setText(R.string.profile_detail_tfename);
                    } else if (fe.equals("1")) {
                        listReturnListener.fragment.feText.setText(R.string.common_subscribe_upper);
                    } else if (fe.equals("2")) {
                        listReturnListener.fragment.feText.setText(R.string.common_recordings);
                    } else if (fe.equals("0")) {
                        listReturnListener.fragment.feText.setText("");
                    }
                    // terminal flags are a bit mask: 1 TV, 2 Phone, 4 Pad, 8 PC
                    if (de.equals("15")) {
                        // Each value from 0 to 15 maps to the names of its set bits, e.g. 3 = 1 +
                        // 2 gives "TV,Phone". Values outside that range leave deText unchanged.
                        listReturnListener.fragment.deText.setText("TV,Phone,Pad,PC");
                    } else if (de.equals("1")) {
                        listReturnListener.fragment.deText.setText("TV");
                    } else if (de.equals("2")) {
                        listReturnListener.fragment.deText.setText("Phone");
                    } else if (de.equals("4")) {
                        listReturnListener.fragment.deText.setText("Pad");
                    } else if (de.equals("8")) {
                        listReturnListener.fragment.deText.setText("PC");
                    } else if (de.equals("3")) {
                        listReturnListener.fragment.deText.setText("TV,Phone");
                    } else if (de.equals("5")) {
                        listReturnListener.fragment.deText.setText("TV,Pad");
                    } else if (de.equals("9")) {
                        listReturnListener.fragment.deText.setText("TV,PC");
                    } else if (de.equals("6")) {
                        listReturnListener.fragment.deText.setText("Phone,Pad");
                    } else if (de.equals("10")) {
                        listReturnListener.fragment.deText.setText("Phone,PC");
                    } else if (de.equals("7")) {
                        listReturnListener.fragment.deText.setText("TV,Phone,Pad");
                    } else if (de.equals("11")) {
                        listReturnListener.fragment.deText.setText("TV,Phone,PC");
                    } else if (de.equals("14")) {
                        listReturnListener.fragment.deText.setText("Phone,Pad,PC");
                    } else if (de.equals("13")) {
                        listReturnListener.fragment.deText.setText("TV,Pad,PC");
                    } else if (de.equals("12")) {
                        listReturnListener.fragment.deText.setText("Pad,PC");
                    } else if (de.equals("0")) {
                        listReturnListener.fragment.deText.setText("");
                    }


                    // A limitlevel of "0" clears ratingsText, replacing the genre count set above.
                    if (TextUtils.equals(ratingPm, "0")) {
                        listReturnListener.fragment.ratingsText.setText("");
                    } else {
                        // Level values are added up in order while level names are appended, each
                        // after a comma. When the running sum equals limitlevel, the names so far
                        // become ratingsText. counter and builder are fragment fields and carry in
                        // whatever they held before. E.g. starting from 0 and empty, with values
                        // 1, 2, 4, names A, B, C and limitlevel 3, the sum reaches 3 at the second
                        // step and shows "A,B".
                        if (listReturnListener.fragment.levelValues != null && listReturnListener.fragment.levelValues.length > 0) {
                            for (int i = 0; i < listReturnListener.fragment.levelValues.length; i++) {
                                listReturnListener.fragment.counter = listReturnListener.fragment.counter + Integer.parseInt(listReturnListener.fragment.levelValues[i]);
                                listReturnListener.fragment.builder.append(",").append(listReturnListener.fragment.levelNames[i]);
                                // limitlevel and every level value must be decimal integers for
                                // parseInt.
                                if (Integer.parseInt(ratingPm) == listReturnListener.fragment.counter) {
                                    // Starting the subsequence at 1 drops the leading comma.
                                    listReturnListener.fragment.ratingsText.setText(listReturnListener.fragment.builder.toString().subSequence(1,
                                            listReturnListener.fragment.builder.length()));
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing required key ends processing here; fields already written to the
                // fragment keep their new values.
                e.printStackTrace();
            }
        }
    }
}
