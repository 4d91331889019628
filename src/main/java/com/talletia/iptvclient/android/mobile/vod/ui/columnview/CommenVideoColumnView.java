/*
 * Builds a column block made of a title row with a more label, followed by seven slots numbered 0
 * to 6, each with an image, a name, a short name, a badge image and a series update label. Both
 * constructors run initViews, which inflates the layout into this view, looks up each slot view
 * into parallel fields, fills the fixed labels, wires the title row to ColumnTitleClickListener
 * and sizes the views through ViewUtils.adaptView. On each tap that listener reads columnListener,
 * columnName and columnCode from this view.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class CommenVideoColumnView extends LinearLayout
{

	/**
	 * Callback for taps on the title row; ColumnTitleClickListener passes this view's columnName
	 * first and columnCode second, and either may be null if nothing has assigned it.
	 */
	public interface ColumnClickListener
	{
		void onColumnClick(String columnName, String columndCode);
	}

	/**
	 * Outer containers for the slot area; here they are only looked up and passed to adaptView,
	 * with no content set on them.
	 */
	private LinearLayout contentZeroLayout;
	private LinearLayout contentOneLayout;
	private LinearLayout contentTwoLayout;
	private TextView columnNameText;// 栏目名称
	/**
	 * Only the three-argument constructor assigns this field; with the two-argument constructor it
	 * stays null, and initViews works from its own parameter instead.
	 */
	private Context context;
	/**
	 * Seven, matching the slot fields suffixed 0 to 6 below.
	 */
	private final int maxItemCount = 7;
	/**
	 * Per-slot containers for slots 1 to 6; slot 0 has no field in this group.
	 */
	private LinearLayout contentOne;
	private LinearLayout content2;
	private LinearLayout content3;
	private LinearLayout content4;
	private LinearLayout content5;
	private LinearLayout content6;
	/**
	 * Slot views are kept in parallel fields that share a numeric suffix, so a change to one slot
	 * must be made in every group with that suffix, in the lookups and in the adaptView calls.
	 */
	private ImageView commendImage0;
	private ImageView commendImage1;
	private ImageView commendImage2;
	private ImageView commendImage3;
	private ImageView commendImage4;
	private ImageView commendImage5;
	private ImageView commendImage6;
	private TextView commendName0;
	private TextView commendName1;
	private TextView commendName2;
	private TextView commendName3;
	private TextView commendName4;
	private TextView commendName5;
	private TextView commendName6;

	private ImageView payFreeImage0;// 付费、免费标识
	private ImageView payFreeImage1;// 付费、免费标识
	private ImageView payFreeImage2;// 付费、免费标识
	private ImageView payFreeImage3;// 付费、免费标识
	private ImageView payFreeImage4;// 付费、免费标识
	private ImageView payFreeImage5;// 付费、免费标识
	private ImageView payFreeImage6;// 付费、免费标识

	private TextView commendShortName0;
	private TextView commendShortName1;
	private TextView commendShortName2;
	private TextView commendShortName3;
	private TextView commendShortName4;
	private TextView commendShortName5;
	private TextView commendShortName6;

	private TextView seriesUpdateText0;// 剧集更新提示
	private TextView seriesUpdateText1;// 剧集更新提示
	private TextView seriesUpdateText2;// 剧集更新提示
	private TextView seriesUpdateText3;// 剧集更新提示
	private TextView seriesUpdateText4;// 剧集更新提示
	private TextView seriesUpdateText5;// 剧集更新提示
	private TextView seriesUpdateText6;// 剧集更新提示

	private TextView moreText;// 更多

	private ArrayList<ProgramBean> items = new ArrayList<ProgramBean>();
	private long lastUpdateTime = 0;
	private Boolean hasLoaded = false;

	/**
	 * Package-private so ColumnTitleClickListener can read them on each tap; it reports the values
	 * they hold at tap time.
	 */
	ColumnClickListener columnListener;
	String columnCode;
	String columnName;

	/**
	 * Constructor for inflation with a style attribute; it stores the context before initViews,
	 * which the two-argument form below does not do.
	 */
	public CommenVideoColumnView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews(context);
	}

	/**
	 * Used when the view is inflated from XML without a style; the layout is built the same way,
	 * but the context field stays unset.
	 */
	public CommenVideoColumnView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context)
	{
		// Inflating with this view as the root attaches the layout's children to it and returns
		// this view, so every lookup below searches the inflated children.
		View view = View.inflate(context, R.layout.commen_video_column_view, this);
		columnNameText = (TextView) view.findViewById(R.id.column_name);// 栏目名称
		// columnName is read while the view is still being built, and the constructors assign
		// nothing to it beforehand; a null value leaves the title empty.
		columnNameText.setText(columnName);
		contentZeroLayout = (LinearLayout) view.findViewById(R.id.commend_content_zero_layout);
		contentOneLayout = (LinearLayout) view.findViewById(R.id.commend_content_one_layout);
		contentTwoLayout = (LinearLayout) view.findViewById(R.id.commend_content_two_layout);

		contentOne = (LinearLayout) view.findViewById(R.id.commend_content_one);
		content2 = (LinearLayout) view.findViewById(R.id.commend_content_2);
		content3 = (LinearLayout) view.findViewById(R.id.commend_content_3);
		content4 = (LinearLayout) view.findViewById(R.id.commend_content_4);
		content5 = (LinearLayout) view.findViewById(R.id.commend_content_5);
		content6 = (LinearLayout) view.findViewById(R.id.commend_content_6);

		commendImage0 = (ImageView) view.findViewById(R.id.commend_image_0);
		commendImage1 = (ImageView) view.findViewById(R.id.commend_image_1);
		commendImage2 = (ImageView) view.findViewById(R.id.commend_image_2);
		commendImage3 = (ImageView) view.findViewById(R.id.commend_image_3);
		commendImage4 = (ImageView) view.findViewById(R.id.commend_image_4);
		commendImage5 = (ImageView) view.findViewById(R.id.commend_image_5);
		commendImage6 = (ImageView) view.findViewById(R.id.commend_image_6);

		payFreeImage0 = (ImageView) view.findViewById(R.id.img_pay_free_0);// 付费、免费标识
		payFreeImage1 = (ImageView) view.findViewById(R.id.img_pay_free_1);// 付费、免费标识
		payFreeImage2 = (ImageView) view.findViewById(R.id.img_pay_free_2);// 付费、免费标识
		payFreeImage3 = (ImageView) view.findViewById(R.id.img_pay_free_3);// 付费、免费标识
		payFreeImage4 = (ImageView) view.findViewById(R.id.img_pay_free_4);// 付费、免费标识
		payFreeImage5 = (ImageView) view.findViewById(R.id.img_pay_free_5);// 付费、免费标识
		payFreeImage6 = (ImageView) view.findViewById(R.id.img_pay_free_6);// 付费、免费标识

		commendName0 = (TextView) view.findViewById(R.id.commend_name_0);
		commendName1 = (TextView) view.findViewById(R.id.commend_name_1);
		commendName2 = (TextView) view.findViewById(R.id.commend_name_2);
		commendName3 = (TextView) view.findViewById(R.id.commend_name_3);
		commendName4 = (TextView) view.findViewById(R.id.commend_name_4);
		commendName5 = (TextView) view.findViewById(R.id.commend_name_5);
		commendName6 = (TextView) view.findViewById(R.id.commend_name_6);

		commendShortName0 = (TextView) view.findViewById(R.id.commend_short_name_0);
		commendShortName1 = (TextView) view.findViewById(R.id.commend_short_name_1);
		commendShortName2 = (TextView) view.findViewById(R.id.commend_short_name_2);
		commendShortName3 = (TextView) view.findViewById(R.id.commend_short_name_3);
		commendShortName4 = (TextView) view.findViewById(R.id.commend_short_name_4);
		commendShortName5 = (TextView) view.findViewById(R.id.commend_short_name_5);
		commendShortName6 = (TextView) view.findViewById(R.id.commend_short_name_6);

		seriesUpdateText0 = (TextView) view.findViewById(R.id.series_lastupdate_txt_0);
		seriesUpdateText1 = (TextView) view.findViewById(R.id.series_lastupdate_txt_1);
		seriesUpdateText2 = (TextView) view.findViewById(R.id.series_lastupdate_txt_2);
		seriesUpdateText3 = (TextView) view.findViewById(R.id.series_lastupdate_txt_3);
		seriesUpdateText4 = (TextView) view.findViewById(R.id.series_lastupdate_txt_4);
		seriesUpdateText5 = (TextView) view.findViewById(R.id.series_lastupdate_txt_5);
		seriesUpdateText6 = (TextView) view.findViewById(R.id.series_lastupdate_txt_6);

		// Each of the seven update labels gets the same hint string, resolved from resources.
		seriesUpdateText0.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText1.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText2.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText3.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText4.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText5.setText(StringResolver.getString(R.string.series_update_hint));
		seriesUpdateText6.setText(StringResolver.getString(R.string.series_update_hint));

		moreText = (TextView) view.findViewById(R.id.more_text);// 更多
		// The label is filled from the shared 'all' string resource.
		moreText.setText(StringResolver.getString(R.string.common_all));

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.title);
		// The whole title row is the tap target, not only the more button inside it. The listener
		// holds this view and reads columnListener on each tap, so a listener set after
		// construction still receives taps.
		layout.setOnClickListener(new ColumnTitleClickListener(this));

		// 逐个适配控件
		ViewUtils.adaptView(view.findViewById(R.id.commend_columns_view));
		// Containers are adapted first. The short names, badges and update labels follow through
		// their fields, and the title row and the remaining slot views follow through fresh ID
		// lookups.
		ViewUtils.adaptView(view.findViewById(R.id.ll_all_content));
		ViewUtils.adaptView(contentZeroLayout);
		ViewUtils.adaptView(contentOneLayout);
		ViewUtils.adaptView(contentTwoLayout);

		ViewUtils.adaptView(contentOne);
		ViewUtils.adaptView(content2);
		ViewUtils.adaptView(content3);
		ViewUtils.adaptView(content4);
		ViewUtils.adaptView(content5);
		ViewUtils.adaptView(content6);

		ViewUtils.adaptView(commendShortName0);
		ViewUtils.adaptView(commendShortName1);
		ViewUtils.adaptView(commendShortName2);
		ViewUtils.adaptView(commendShortName3);
		ViewUtils.adaptView(commendShortName4);
		ViewUtils.adaptView(commendShortName5);
		ViewUtils.adaptView(commendShortName6);

		// The badge images are adapted here, but this class sets no image on them.
		ViewUtils.adaptView(payFreeImage0);
		ViewUtils.adaptView(payFreeImage1);
		ViewUtils.adaptView(payFreeImage2);
		ViewUtils.adaptView(payFreeImage3);
		ViewUtils.adaptView(payFreeImage4);
		ViewUtils.adaptView(payFreeImage5);
		ViewUtils.adaptView(payFreeImage6);

		ViewUtils.adaptView(seriesUpdateText0);
		ViewUtils.adaptView(seriesUpdateText1);
		ViewUtils.adaptView(seriesUpdateText2);
		ViewUtils.adaptView(seriesUpdateText3);
		ViewUtils.adaptView(seriesUpdateText4);
		ViewUtils.adaptView(seriesUpdateText5);
		ViewUtils.adaptView(seriesUpdateText6);

		ViewUtils.adaptView(view.findViewById(R.id.title));
		// title PART
		ViewUtils.adaptView(view.findViewById(R.id.column_img));
		ViewUtils.adaptView(view.findViewById(R.id.column_name));
		ViewUtils.adaptView(view.findViewById(R.id.more_btn));
		ViewUtils.adaptView(view.findViewById(R.id.more_text));
		ViewUtils.adaptView(view.findViewById(R.id.more_icon));
		// Names and images are adapted through new findViewById calls rather than the fields
		// filled above; the IDs are the same, so these are the same view objects.
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_0));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_0));
		// Slots 1 to 6 each also have a layout container adapted, while slot 0 has no such ID in
		// this list; the separators line1 to line4 are adapted between slots.
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_1));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_1));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_1));
		ViewUtils.adaptView(view.findViewById(R.id.line1));
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_2));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_2));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_2));
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_3));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_3));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_3));
		ViewUtils.adaptView(view.findViewById(R.id.line2));
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_4));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_4));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_4));
		ViewUtils.adaptView(view.findViewById(R.id.line3));
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_5));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_5));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_5));
		ViewUtils.adaptView(view.findViewById(R.id.line4));
		ViewUtils.adaptView(view.findViewById(R.id.commend_layout_6));
		ViewUtils.adaptView(view.findViewById(R.id.commend_name_6));
		ViewUtils.adaptView(view.findViewById(R.id.commend_image_6));
	}
}
