/*
 * Defines sort options for many kinds of list: channels, program guide, favorites, favorite
 * folders, consumption, product content, recordings, columns, keyword search and on-demand video.
 * Each constant carries an integer code. Codes are numbered within each list and repeat across
 * lists, so an integer alone does not identify a constant; the caller chooses the constant that
 * fits the list being sorted and uses its code. toList returns all constants in declaration order.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order sets ordinal() and the order of values(), and these differ from the codes:
 * TYPE_SORTTYPE_DOWN has ordinal 1 but code 2. Reordering the constants changes the toList order
 * but not any getIntValue result.
 */
public enum SortType
{
    /**
     * 升序
     */
    TYPE_SORTTYPE_UP                                   (1),
    
    /**
     * 降序
     */
    TYPE_SORTTYPE_DOWN                                     (2), 
    
    /**
     * 按照混播号进行排序
     */
    TYPE_SORTTYPE_CHANNEL_LIST_BY_MIXNO                (1),
    
    /**
     * 按照频道名称进行排序
     */
    TYPE_SORTTYPE_CHANNEL_LIST_BY_CHANNELNAME          (2),
    
    /**
     * 按照节目时间进行排序
     */
    TYPE_SORTTYPE_PREVUE_LIST_BY_BEGINTIME             (1),
    
    /**
     * 按照节目时间进行排序
     */
    TYPE_SORTTYPE_PREVUE_LIST_BY_ENDTIME               (2),  
    
    /**
     * 按照创建时间进行排序
     */
    TYPE_SORTTYPE_FAVORITE_LIST_BY_CREATETIME          (1),
    
    /**
     * 按照频道混播号进行排序
     */
    TYPE_SORTTYPE_FAVORITE_LIST_BY_CHANNELMIXNO        (2),
    
    /**
     * 按照收藏名称进行排序
     */
    TYPE_SORTTYPE_FAVORITE_LIST_BY_FAVORITENAME        (3),

    
    /**
     * 按照创建时间进行排序
     */
    TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_CREATETIME       (1),
    
    /**
     * 按照目录名称进行排序
     */
    TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_DIRNAME          (2), 
    
    /**
     * 按照名称进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME             (0),  
    
    /**
     * 按照价格进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE            (1),
    
    /**
     * 按照名称进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_UP          (0), 

    /**
     * 按照名称进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_DOWN        (1), 
    
    /**
     * 按照价格进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_UP         (2),  
    
    /**
     * 按照价格进行排序
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_DOWN       (3),  
    
    /**
     * 按照内容类型先后顺序
     */
    TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTTYPE  (1),
    
    /**
     * 按照栏目码先后顺序
     */
    TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_COLUMNCODE   (2),
    
    /**
     * 按照内容名排序
     */
    TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTNAME  (3),
    
    /**
     * 按照频道名称进行排序
     */
    TYPE_SORTTYPE_NPVR_LIST_BY_CHANNELNAME             (1),
    
    /**
     * 按照节目名称进行排序
     */
    
    TYPE_SORTTYPE_NPVR_LIST_BY_PROGRAMNAME             (2),
    
    /**
     * 按照录制已完成时间排序
     */
    TYPE_SORTTYPE_NPVR_LIST_BY_ELAPSEDTIME             (3),
    
    /**
     * 按照节目录制开始时间排序
     */
    TYPE_SORTTYPE_NPVR_LIST_BY_RECORDBEGINTIME         (4),
    
    /**
     * 按照栏目名称升序排列
     */
    TYPE_SORTTYPE_CLOUMN_LIST_BY_NAME_UP               (13),

    /**
     * 类似度降序排列
     */
    TYPE_SORTTYPE_KEYWORDS_SEARCH_LIKE                 (0),

    /**
     * 热点序降序排列
     */
    TYPE_SORTTYPE_KEYWORDS_SEARCH_HOT                  (1),

    /**
     * 字母序升序排列
     */
    TYPE_SORTTYPE_KEYWORDS_SEARCH_ALPHA_UP             (2),

    /**
     * 代表降序排列
     */
    TYPE_SORTTYPE_VOD_DOWN                             (0),

    /**
     * 代表主演升序排列
     */
    TYPE_SORTTYPE_VOD_ACTOR_UP                         (1),

    /**
     * 代表导演升序排列
     */
    TYPE_SORTTYPE_VOD_DOCOTR_IP                        (2),

    /**
     * 代表节目名称升序排列
     */
    TYPE_SORTTYPE_PROGRAME_NAME_UP                     (3),

    /**
     * 代表系列节目集名从小到大排列
     */
    TYPE_SORTTYPE_SERIES_NUM_IP                        (4),

    /**
     * 代表系列节目索引号从小到大排列
     */
    TYPE_SORTTYPE_INDEX                                (5),

    /**
     * 代表创建时间从近到远排列
     */
    TYPE_SORTTYPE_VOD_CREATE_TIME_DOWN                 (6),

    /**
     * 代表名称升序排列
     */
    TYPE_SORTTYPE_VOD_NAME_UP                          (13);

    /**
     * Set once per constant in the constructor. Duplicates are allowed;
     * TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME and TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_UP both
     * hold 0.
     */
    private final int mValue;
    
    private SortType(int value)
    {
        this.mValue = value;
    }
    
    /**
     * Returns the stored code. A reverse lookup by code would be ambiguous, since code 1 belongs
     * to TYPE_SORTTYPE_UP, TYPE_SORTTYPE_CHANNEL_LIST_BY_MIXNO and several other constants.
     */
    public int getIntValue()
    {
        return mValue;
    }
    
    /**
     * Copies values() into a new ArrayList on each call, so callers may add, remove or reorder
     * entries without affecting the enum or later calls.
     */
    public static List<SortType> toList()
    {
        SortType[] values = SortType.values();
        List<SortType> list = new ArrayList<SortType>();
        for (SortType type : values)
        {
            list.add(type);
        }
        return list;
    }
}
