/*
 * Configurable two-button confirmation dialog whose icon, message, and button backgrounds, labels
 * and icons come from resource ids given to the constructor, where 0 means none. onCreate picks
 * one of two layouts by the config property "isShow". bindViews wires the buttons to
 * OkClickListener and CancelClickListener, which call the shared confirmListener and then dismiss.
 * refresh is the way to display it: it calls show first, so onCreate has bound the views before
 * they are filled, then adjusts the resource fields for the "isShow" layout and applies them.
 * setMessage must come before refresh to override the message resource, and dismiss notifies any
 * DismissListener.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.util.StringUtil;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import skin.loader.base.core.manager.ThemeManager;

public class CustomDialog extends Dialog {
	private Context context;
	private View contentView;
	// 确认按钮
	RelativeLayout okButton;
	TextView okText;
	ImageView okIcon;
	// 取消按钮
	RelativeLayout cancelButton;
	TextView cancelText;
	ImageView cancelIcon;

	private LinearLayout rootLayout;
	private FrameLayout headFrame;
	private View firstDivider;
	private View secondDivider;
	LinearLayout contentLayout;

	// 图标及资源id
	ImageView iconView;// 定制图标
	private int iconRes = 0;// 图标资源id，0代表无

	private int messageRes = 0;// 显示文本

	private int okBackgroundRes = 0;// 确认按钮背景资源
	private int okTextRes = 0;// 确认按钮文本资源

	private int okIconRes = 0;// 确认按钮图标资源
	private int cancelBackgroundRes = 0;// 取消按钮背景资源
	private int cancelTextRes = 0;// 取消按钮文本资源
	private int cancelIconRes = 0;// 取消按钮图标资源
	TextView messageView;
	private String message;

	private int reserved = 0;// 保留位
    /**
     * Shared with OkClickListener and CancelClickListener through package access; when it is null,
     * both buttons ignore clicks.
     */
    ConfirmListener confirmListener;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param iconRes 图标资源
	 * @param messageRes 显示文本
	 * @param okBackgroundRes 确认按钮背景
	 * @param okTextRes 确认按钮文本
	 * @param okIconRes 确认按钮图标
	 * @param cancelBackgroundRes 取消按钮背景
	 * @param cancelTextRes 取消按钮文本
	 * @param cancelIconRes 取消按钮图标
	 * @param confirmListener 回调函数
	 */
	public CustomDialog(Context context, int iconRes, int messageRes, int okBackgroundRes, int okTextRes,
						int okIconRes, int cancelBackgroundRes, int cancelTextRes, int cancelIconRes,
						ConfirmListener confirmListener) {
		super(context, R.style.dialogstyle);
		this.context = context;
		this.iconRes = iconRes;
		this.messageRes = messageRes;
		this.okBackgroundRes = okBackgroundRes;
		this.okTextRes = okTextRes;
		this.okIconRes = okIconRes;
		this.cancelBackgroundRes = cancelBackgroundRes;
		this.cancelTextRes = cancelTextRes;
		this.cancelIconRes = cancelIconRes;
		this.confirmListener = confirmListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "1" selects the horizontal layout, the only one where headFrame, contentLayout, the
		// dividers and rootLayout are looked up. With any other value, including an absent
		// property, they stay null and refresh skips the parts that need them.
		if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
			contentView = View.inflate(context, R.layout.horizontal_dialog_layout, null);
			headFrame = (FrameLayout) contentView.findViewById(R.id.fl_dialog_head);
			contentLayout = (LinearLayout) contentView.findViewById(R.id.customdialog_ll);
			firstDivider = contentView.findViewById(R.id.customdialog_view1);
			secondDivider = contentView.findViewById(R.id.customdialog_view2);
			rootLayout = (LinearLayout) contentView.findViewById(R.id.llayout);
			com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(headFrame);
			com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(firstDivider);
			com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(secondDivider);
		} else {
			contentView = View.inflate(context, R.layout.custom_dialog_layout, null);
		}
		setContentView(contentView);
		bindViews(contentView);
	}

	/**
	 * 获取dialog的控件
	 */
	private void bindViews(View contentView) {
        iconView = (ImageView) contentView.findViewById(R.id.image);
		messageView = (TextView) contentView.findViewById(R.id.message);
		okButton = (RelativeLayout) contentView.findViewById(R.id.rl_button_ok);
		okText = (TextView) contentView.findViewById(R.id.text_ok);
		okIcon = (ImageView) contentView.findViewById(R.id.img_ok_left);
		cancelButton = (RelativeLayout) contentView.findViewById(R.id.rl_button_cancel);
		cancelText = (TextView) contentView.findViewById(R.id.text_cancel);
		cancelIcon = (ImageView) contentView.findViewById(R.id.img_cancel_left);

		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(iconView);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(messageView);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(okButton);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(okText);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(okIcon);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(cancelButton);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(cancelText);
		com.talletia.iptvclient.common.uiframe.ViewUtils.adaptView(cancelIcon);


		// Default labels, replaced by refresh whenever okTextRes or cancelTextRes is nonzero.
		okText.setText("确认");
		cancelText.setText("取消");

		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void dismiss() {
		// Also runs for OK and cancel clicks, since both listeners call dismiss, and for
		// Dialog.cancel, which goes through dismiss too.
		super.dismiss();
		if (null != dismissListener) {
			dismissListener.onDismiss();
		}
	}

	public interface ConfirmListener {
		public void onConfirm();

		public void onCancel();
	}

	public interface DismissListener {
		public void onDismiss();
	}

	/**
	 * 设置文本
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 显示并刷新页面内容
	 */
	public void refresh() {
		// show comes first because on the first call it runs onCreate, which inflates and binds
		// the views that the rest of this method reads.
		show();
		if("1".equals(ConfigMgr.readPropertie("isShow"))){
			// In this layout only custom_dialog_login_img keeps an icon, and it is swapped for
			// dialog_login_head unless messageRes is one of the three listed strings; every other
			// icon becomes 0. For example, iconRes = custom_dialog_login_img with messageRes =
			// purchase_cancel ends with no icon.
			if(iconRes != R.drawable.custom_dialog_login_img){
				iconRes = 0;
			}else{
				if(messageRes == R.string.common_delete_one_confirm
						|| messageRes == R.string.cancel_sub_order_content
						|| messageRes == R.string.purchase_cancel){
					iconRes = 0;
				}else{
					iconRes = R.drawable.dialog_login_head;
				}
			}

			// All four button resources set means a two-button dialog. Without an icon, both
			// backgrounds are cleared. With an icon, the dividers are hidden and the buttons are
			// stacked vertically, OK above cancel, on fastway_login_btn_bg with the dialog_text
			// colour.
			if(okBackgroundRes != 0 && okTextRes != 0 && cancelBackgroundRes != 0 && cancelTextRes != 0 && contentLayout != null){
				if(iconRes == 0){
					okBackgroundRes = 0;
					cancelBackgroundRes = 0;
				}else{
					if (null != firstDivider && null != secondDivider) {
						firstDivider.setVisibility(View.GONE);
						secondDivider.setVisibility(View.GONE);
					}
					contentLayout.setOrientation(LinearLayout.VERTICAL);
					if(okButton != null && cancelText != null){
						// Removing and then re-adding both buttons moves them to the end of
						// contentLayout in OK-then-cancel order, whatever their order in the
						// layout.
						contentLayout.removeView(okButton);
						contentLayout.removeView(cancelButton);
						contentLayout.addView(okButton);
						contentLayout.addView(cancelButton);
					}

					okBackgroundRes = R.drawable.fastway_login_btn_bg;
					cancelBackgroundRes = R.drawable.fastway_login_btn_bg;
					if (null != okText && null != cancelText) {
						okText.setTextColor(ThemeManager.getInstance().getColor(R.color.dialog_text));
						cancelText.setTextColor(ThemeManager.getInstance().getColor(R.color.dialog_text));
					}
				}
			}else if(okBackgroundRes != 0 && okTextRes != 0 && cancelBackgroundRes == 0 && cancelIconRes == 0){
				okBackgroundRes = 0;
				if (null != secondDivider) {
					secondDivider.setVisibility(View.GONE);
				}
			}
		}

        // 图标
		if (null != iconView && null != headFrame && null != rootLayout) {
			// 无图标则icon不显示
			if (iconRes == 0) {
				iconView.setVisibility(View.GONE);
				headFrame.setVisibility(View.GONE);
				rootLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.common_dialog_corner));
			} else {
				// registerThemeAttr here and below casts context to SupportActivity, so applying
				// any drawable requires the dialog to have been built with such an activity.
				iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(iconRes));
				((SupportActivity)context).registerThemeAttr(iconView, "src", iconRes);
				iconView.setVisibility(View.VISIBLE);
			}
		}

        // 消息文本,有传入消息，则显示传入的消息
		if (null != messageView) {
			// A non-empty setMessage text wins over messageRes; with neither, the layout's own
			// message text stays.
			if (!StringUtil.isEmptyString(message)) {
				messageView.setText(message);
			} else if (messageRes != 0) {
				messageView.setText(StringResolver.getString(messageRes));
			}
		}

        // 确认按钮
		if (null != okButton && null != okText && null != okIcon) {
			// 无确认背景按钮、图标不显示
			if (okBackgroundRes == 0) {
				// A zero background hides the icon here, but the text block below shows it again
				// when both okTextRes and okIconRes are nonzero; the cancel button follows the
				// same order.
				okIcon.setVisibility(View.GONE);
			} else {
				okButton.setBackground(ThemeManager.getInstance().getDrawable(okBackgroundRes));
				((SupportActivity)context).registerThemeAttr(okButton, "background", okBackgroundRes);
			}

			if (0 != okTextRes) {
				// Only a nonzero text resource makes the button visible, so with okTextRes at 0 it
				// keeps the layout's visibility and the default label.
				okButton.setVisibility(View.VISIBLE);
				okText.setText(StringResolver.getString(okTextRes));
				// 有确认图标
				if (okIconRes != 0) {
					okIcon.setVisibility(View.VISIBLE);
					okIcon.setBackground(ThemeManager.getInstance().getDrawable(okIconRes));
					((SupportActivity)context).registerThemeAttr(okIcon, "background", okIconRes);
				}
			}

		}

        // 取消按钮
		if (null != cancelButton && null != cancelText && null != cancelIcon) {
			// 无取消背景按钮、图标不显示
			if (cancelBackgroundRes == 0) {
				cancelIcon.setVisibility(View.GONE);
			} else {
				// Unlike the OK button, a cancel background alone is enough to make the cancel
				// button visible.
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setBackground(ThemeManager.getInstance().getDrawable(cancelBackgroundRes));
				((SupportActivity)context).registerThemeAttr(cancelButton, "background", cancelBackgroundRes);
			}

			if (0 != cancelTextRes) {
				cancelButton.setVisibility(View.VISIBLE);
				cancelText.setText(StringResolver.getString(cancelTextRes));
				if (cancelIconRes != 0) {
					cancelIcon.setVisibility(View.VISIBLE);
					cancelIcon.setBackground(ThemeManager.getInstance().getDrawable(cancelIconRes));
					((SupportActivity)context).registerThemeAttr(cancelIcon, "background", cancelIconRes);
				}
			}

		}
	}

	// 自定义监听事件管理器
	private DismissListener dismissListener;

	/**
	 * The listener is read on each dismiss, so it can be set or replaced at any time before the
	 * dialog closes.
	 */
	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

}
