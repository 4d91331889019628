package com.video.androidsdk.service.search;

import com.video.androidsdk.service.bean.BaseReqParams;

/**
 * Search request parameters, all held as public strings with no validation here, so numeric values
 * such as pageno and numperpage must be formatted by the caller.
 */
public class SearchProgramListReq extends BaseReqParams {
	/** 搜索类型 */
	public String searchtype;
	/** 节目类型 */
	public String contenttype;
	/** 子类型 */
	public String subtype;
	public String genre;
	/** 子流派 */
	public String subgenre;
	/** 节目评级 */
	public String ratingid;
	/** 年份 */
	public String releaseyear;
	/**
	 * Lower year bound, paired with releaseyearmax below.
	 */
	public String releaseyearmin;
	/** 最大年份 */
	public String releaseyearmax;
	/** 起始时间 */
	public String starttime;
	/** 结束时间 */
	public String endtime;
	public String showtime;
	/** 演员 */
	public String actor;
	/** 导演 */
	public String director;
	/** 页码 */
	public String pageno;
	/** 每页条数 */
	public String numperpage;
	/** 搜索关键字 */
	public String keywords;
	/** 过滤类型 */
	public String filtertype;
	/** 条件类型 */
	public String conditiontype;
	/** 筛选条件 */
	public String condition;
	/** 内容编码 */
	public String contentcode;
	public String prevuecode;
	/** 不包含的内容编码 */
	public String uncontentcode;
	/** 国家 */
	public String countryname;
	public String languagetype;
	/** 操作符 */
	public String operatorflag;
	/** 用户编号 */
	public String usercode;
	/** 平台编号 */
	public String platformid;
	public String teamid;
	/** 排序方式 */
	public String ordertype;
}
