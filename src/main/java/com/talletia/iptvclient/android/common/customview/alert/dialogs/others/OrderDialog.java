/*
 * Full-screen notice with one OK button that closes it. onCreate, run on the first show, sets the
 * layout, stretches the window attributes to match parent in both directions and centres the
 * window. It then fills the title from the UiFrameConfig value "Forbidden_Order_Prompt", falling
 * back to the order_tel string only when that value is null, so an empty value is shown as it is.
 * showDialog just calls show.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

/**
 * Dialog类型:当前用户无法订购提示
 * 
 */
public class OrderDialog extends Dialog {

	private Context context;
	private TextView titleView;// 无法提示内容
	private TextView okButton;
	private String forbiddenPrompt;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param theme
	 */
	public OrderDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度
		dialogWindow.setGravity(Gravity.CENTER);
		titleView = (TextView) findViewById(android.support.v4.R.id.title);
		okButton = (TextView) findViewById(R.id.ok);
		forbiddenPrompt = UiFrameConfig.getValue("Forbidden_Order_Prompt");
		if (null == forbiddenPrompt) {
			titleView.setText(StringResolver.getString( R.string.order_tel));
		} else {
			titleView.setText(forbiddenPrompt);
		}
		okButton.setText(StringResolver.getString( R.string.common_ok));
		// DismissClickListener only dismisses and reports no result, so a caller that needs to
		// know when the notice closes must use the Dialog's own dismiss listener.
		okButton.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * dialog显示
	 */
	public void showDialog() {
		show();
	}
}
