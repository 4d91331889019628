/*
 * Full-screen recharge result dialog, built from the detail text, a success flag and a failure
 * reason given to the constructor. onCreate, run on the first show, stretches the window. It then
 * fills either the success view, with a highlighted message, or the failure views with the reason,
 * and labels the single button OK or cancel to match. The button only forwards to the
 * RechargeListener through RechargeClickListener, so setListener must be called before the user
 * can click, and the listener is responsible for closing the dialog.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

public class RechargeDialog extends Dialog {
	private TextView detailView;
	private TextView successView;
	private TextView failedReasonView;   // 充值失败原因
	private TextView failedReasonDetailView;  // 充值失败原因具体信息
	private TextView okView;
	private Context context;
	private String detail;
	private boolean success;
	private String failedReason;
	private SpannableStringBuilder messageSpan;
	RechargeDialog.RechargeListener listener;

	public RechargeDialog(Context context, int theme, String detail, boolean success, String failedReason) {
		super(context, theme);
		this.context = context;
		this.detail = detail;
		this.success = success;
		this.failedReason = failedReason;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度
		dialogWindow.setGravity(Gravity.CENTER);
		detailView = (TextView) findViewById(R.id.txt_recharge_detail);
		successView = (TextView) findViewById(R.id.txt_recharge_detail_success);
		failedReasonView = (TextView)findViewById(R.id.txt_failed_reason);
		failedReasonDetailView = (TextView)findViewById(R.id.txt_failed_reason_detail);
		okView = (TextView) findViewById(R.id.txt_ok);
		// On success, detailView is left in its layout state; the message goes to successView
		// instead.
		if (success) {
			messageSpan = new SpannableStringBuilder(StringResolver.getString(R.string.recharge_success) + " " + detail);
			int rechargeLength = StringResolver.getString(R.string.recharge_success).length();
			// Colours and enlarges the 11 characters that follow the success prefix: the space
			// plus the first ten characters of detail. With a prefix of length 4, the spans cover
			// indices 4 to 15, so detail must hold at least ten characters, because setSpan
			// rejects an end past the text.
			messageSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.concurrency_play_orange)), rechargeLength, rechargeLength+ 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
			messageSpan.setSpan(sizeSpan, rechargeLength, rechargeLength + 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			successView.setText(messageSpan);
			successView.setVisibility(View.VISIBLE);
			failedReasonView.setVisibility(View.GONE);
			failedReasonDetailView.setVisibility(View.GONE);
			okView.setText(StringResolver.getString( R.string.common_ok));
		} else {
			detailView.setText(StringResolver.getString(R.string.recharge_failure));
			detailView.setVisibility(View.VISIBLE);
			failedReasonView.setText(StringResolver.getString(R.string.failed_reason));
			failedReasonView.setVisibility(View.VISIBLE);
			failedReasonDetailView.setVisibility(View.VISIBLE);
			// failedReason is shown unchanged, and a null reason shows empty text, since
			// TextView.setText treats null as empty.
			failedReasonDetailView.setText(failedReason);
			okView.setText(StringResolver.getString(R.string.common_cancel_lower));
		}
		okView.setOnClickListener(new RechargeClickListener(this));
	}

	/**
	 * 显示
	 */
	public void showDialog() {
		show();
	}

	public interface RechargeListener {
		public void onConfirm();
	}

	/**
	 * 设置充值结果监听
	 * 
	 * @param listener
	 */
	public void setListener(RechargeDialog.RechargeListener listener) {
		this.listener = listener;
	}

}
