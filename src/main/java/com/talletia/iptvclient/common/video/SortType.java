package com.talletia.iptvclient.common.video;

import java.util.ArrayList;
import java.util.List;

public enum SortType
{
	/**
	 * 通用排序
	 */
	TYPE_SORTTYPE_UP(1), //升序
	TYPE_SORTTYPE_DOWN(2), //降序
	/**
	 * 频道排序
	 */
	TYPE_SORTTYPE_CHANNEL_LIST_BY_MIXNO(1), //按频道号排序
	TYPE_SORTTYPE_CHANNEL_LIST_BY_CHANNELNAME(2), //按频道名称排序
	
	/**
	 * 预告单排序
	 */
	TYPE_SORTTYPE_PREVUE_LIST_BY_BEGINTIME(1), //按照开始时间排序
	TYPE_SORTTYPE_PREVUE_LIST_BY_ENDTIME(2), //按照结束时间排序
	
	/**
	 * 收藏列表排序
	 */
	TYPE_SORTTYPE_FAVORITE_LIST_BY_CREATETIME(1), //按照收藏创建时间排序
	TYPE_SORTTYPE_FAVORITE_LIST_BY_CHANNELMIXNO(2), //按照收藏频道号码排序
	TYPE_SORTTYPE_FAVORITE_LIST_BY_FAVORITENAME(3), //按照收藏名称排序
	
	/**
	 * 收藏目录排序
	 */
	TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_CREATETIME(1), //按照目录创建时间排序
	TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_DIRNAME(2), //按照目录名称排序
	
	/**
	 * 用户消费记录排序
	 */
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME(0),	//按名称排序
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE(1), //按价格排序
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_UP(0),	//按名称升序
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_DOWN(1), //按名称降序
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_UP(2), //按价格升序
	TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_DOWN(3), //按价格降序
	
	TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTTYPE(1),//按内容类型排序
	TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_COLUMNCODE(2),//按栏目code排序
	TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTNAME(3),//按内容名排序
	
	/**
	 * 录制记录列表排序
	 */
	TYPE_SORTTYPE_NPVR_LIST_BY_CHANNELNAME(1),//频道名称
	TYPE_SORTTYPE_NPVR_LIST_BY_PROGRAMNAME(2),//节目名称
	TYPE_SORTTYPE_NPVR_LIST_BY_ELAPSEDTIME(3),//已播放时间
	TYPE_SORTTYPE_NPVR_LIST_BY_RECORDBEGINTIME(4),//录制开始时间
	
	/**
	 * 栏目排序
	 */
	TYPE_SORTTYPE_CLOUMN_LIST_BY_NAME_UP(13), //按Name升序
	
	
	  /**
     * 关键字搜索节目
     * */
	
	TYPE_SORTTYPE_KEYWORDS_SEARCH_LIKE(0),//按相关度
	TYPE_SORTTYPE_KEYWORDS_SEARCH_HOT(1),//按热度
	TYPE_SORTTYPE_KEYWORDS_SEARCH_ALPHA_UP(2),//按照首字母升序
	
	/**
	 * 点播排序
	 * */
	TYPE_SORTTYPE_VOD_DOWN(0),//降序
	TYPE_SORTTYPE_VOD_ACTOR_UP(1),//演员
	TYPE_SORTTYPE_VOD_DOCOTR_IP(2),//导演
	TYPE_SORTTYPE_PROGRAME_NAME_UP(3),//节目名称升序
	TYPE_SORTTYPE_SERIES_NUM_IP(4),//集数
	TYPE_SORTTYPE_INDEX(5),//索引
	TYPE_SORTTYPE_VOD_CREATE_TIME_DOWN(6),//创建时间降序
	
	
	/**
	 * 点播名称排序
	 */
	TYPE_SORTTYPE_VOD_NAME_UP(13); //名称升序
	
	
	private SortType(int iValue) {
		m_iValue = iValue;
	}	
	
	private final int m_iValue;	
	
	
	public int getIntValue() {
		return m_iValue;
	}	

	public static List<SortType> toList()
	{
		SortType[] arrysort = SortType.values();
		List<SortType> sortList = new ArrayList<SortType>();
		for(SortType sort:arrysort)
		{
			sortList.add(sort);
		}
		return sortList;
	}
}
