/*
 * Binds the devices tied to the account to RecyclerView rows, showing each device's bind id, name
 * and system. The unbind button is hidden on the row matching the local id and on type "4" rows.
 * Elsewhere it opens a confirm dialog through UnbindClickListener; confirming goes through
 * UnbindDialogListener to UnbindResultListener, which removes the row found by findPosition. The
 * terminals list is shared with those listeners and changed by them.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class TerminalBindingAdapter extends RecyclerView.Adapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * May be null, which getItemCount treats as no rows.
	 */
	ArrayList<TerminalDevice> terminals;
	SDKUserMgr4CELLC userMgr;

	String tag = "BtTerminalBindingAdapter";
	 private String androidId ;
	 private String uniqueCode;
	public TerminalBindingAdapter(Context context, ArrayList<TerminalDevice> terminals2) {
		this.userMgr = new SDKUserMgr4CELLC();
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		this.terminals = terminals2;
		// Both fields get the same getAndroidId value. Binding compares one with the terminal's
		// unique id and the other with its device id.
		this.androidId =AndroidUniqueCode.getAndroidId(context);
		this.uniqueCode =AndroidUniqueCode.getAndroidId(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.bt_terminal_bunding_item, parent,
				false);
		return new TerminalViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder u1, int position) {
		TerminalViewHolder holder = (TerminalViewHolder) u1;
		TerminalDevice terminal = terminals.get(position);
		String deviceId = terminal.getBindDeviceId();
		// getProperties must return a map; absent keys give null and are defaulted below.
		String deviceName = terminal.getProperties().get("deviceName");
		String deviceType = terminal.getDeviceType();
		String ud = terminal.getDeviceId();
		String devicesystem =terminal.getProperties().get("devicesystem");
		
		// Absent values show as "unknow", and a defaulted deviceId also becomes the button tag.
		if (null == deviceId)
			deviceId = "unknow";
		if (null == deviceName)
			deviceName = "unknow";
		if (null == deviceType)
			deviceType = "unknow";

		if (null == devicesystem)
			devicesystem = "unknow";

		String uid = terminal.getUniqueId();
		holder.deviceIdText.setText("DeviceID:"+deviceId);
		holder.modelText.setText(deviceName);
		holder.typeText.setText(devicesystem);
		holder.unbindButton.setTag(deviceId);
			
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.dividerImage.getLayoutParams();
		
		// Everything below, including the click listener, is set only when the divider has
		// LinearLayout params.
		if(linearParams != null){
	
			// The device running this app shows the local marker and cannot be unbound
			if(uid.equals(androidId) || ud.equals(uniqueCode)){
				// Both branches set every field because holders are recycled. The local row gets a
				// wrap-height divider with a top margin of 10, other rows a zero-height one, and
				// requestLayout applies the change.
				holder.dividerImage.setVisibility(View.VISIBLE);
				linearParams.topMargin=10;
				linearParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
				holder.dividerImage.requestLayout();
				holder.unbindButton.setVisibility(View.GONE);
			}else{
				holder.dividerImage.setVisibility(View.INVISIBLE);
				linearParams.topMargin=0;
				linearParams.height=0;
				holder.dividerImage.requestLayout();
				holder.unbindButton.setVisibility(View.VISIBLE);
			}
			// Comes after the local check, so a type "4" row hides the button whatever that branch
			// chose.
			if("4".equals(deviceType)){
				
				holder.iconImage.setImageResource(R.drawable.icon_tv);
				holder.unbindButton.setVisibility(View.GONE);
			}
			
			holder.unbindButton.setText(StringResolver.getString(R.string.terminal_unbinding));
			holder.unbindButton.setOnClickListener(new UnbindClickListener(this,holder));
		}
		
			
	}
	

	@Override
	public int getItemCount() {
		return   (terminals == null) ? 0 : terminals.size();
	}

	/**
	 * Finds each row view once and passes it to ViewUtils.adaptView; unbindButton stays
	 * package-visible so UnbindClickListener can read its tag.
	 */
	public class TerminalViewHolder extends RecyclerView.ViewHolder {

		private ImageView iconImage;
		private ImageView dividerImage;
		private TextView deviceIdText;
		private TextView modelText;
		private TextView typeText;
		TextView unbindButton;

		public TerminalViewHolder(View itemView) {
			super(itemView);

			iconImage = (ImageView) itemView.findViewById(R.id.unbunding_local_img1);
			deviceIdText = (TextView) itemView
					.findViewById(R.id.unbunding_info_device_id_text);
			modelText = (TextView) itemView.findViewById(R.id.unbunding_info_model_text);
			typeText = (TextView) itemView.findViewById(R.id.unbunding_info_type_text);
			dividerImage =(ImageView) itemView.findViewById(R.id.unbunding_local_img2);
			unbindButton = (TextView) itemView
					.findViewById(R.id.unbunding_btn_text);


			ViewUtils.adaptView(iconImage);
			ViewUtils.adaptView(dividerImage);
			ViewUtils.adaptView(deviceIdText);
			ViewUtils.adaptView(modelText);
			ViewUtils.adaptView(typeText);
			ViewUtils.adaptView(unbindButton);
		}

	}
	/**
	 * Builds a confirm dialog tied to an UnbindDialogListener for this id and sets its message and
	 * button texts.
	 */
	void showUnbindDialog(String deviceId) {
		ConfirmDialog comfirmDilog = new ConfirmDialog(context, R.layout.common_custome_dialog, 0,
				R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content,
				R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel, new UnbindDialogListener(this,deviceId));
		comfirmDilog.setMessage(StringResolver
				.getString(R.string.terminal_binding_title));
		comfirmDilog.setPositiveText(StringResolver
				.getString(R.string.common_confirm));
		comfirmDilog.setNegativeText(StringResolver
				.getString(R.string.common_cancel_lower));
	}
	/**
	 * Returns the index of the first terminal whose bind id equals deviceId, or -1 if none does;
	 * every entry needs a non-null bind id.
	 */
	int findPosition(String deviceId) {
		for (int i = 0; i < terminals.size(); i++) {

			if (terminals.get(i).getBindDeviceId().equals(deviceId)) {
				return i;
			}
		}

		return -1;
	}

}
