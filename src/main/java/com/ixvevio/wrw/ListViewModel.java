package com.ixvevio.wrw;

/**
 * Plain data holder for one row. Strings not assigned stay null, yet ListmainHDBM calls length()
 * on list_model_id, so that field must be set.
 */
public class ListViewModel {
	public int list_model_sort;			// 分类标识
	public int list_model_lmlb;			// 0列表类别
	public int list_model_desc;			// 0是否排序
	
	public int list_model_isms;			// 0操作类别
	
	public String list_model_id; 	    // 0标识
	public String list_model_date;      // 0活动日期
	public String list_model_area;      // 0活动区域编号
	public String list_model_areaname;  // 0活动区域名称
	public String list_model_remark;    // 详细说明
	public String list_model_user;      // 0用户
	public String list_model_count;     // 0浏览记录数
	public String list_model_lb;        // 0类别ID
	/**
	 * Six picture slots that start as empty strings, not null.
	 */
	public String[] c_cur_array_pic={"","","","","",""};
	public String list_model_pic;       // 0路径地址
	public String list_model_pic2;
	public String list_model_pic3;
	public String list_model_sdate;     // 0开始日期
	public String list_model_edate;     // 0结束日期
	public String list_model_monery;
	public String list_model_isfx;      // 0是否需要转发
	public String list_model_isfs;      // 0是否需要分享
	public String list_model_istj;      // 0是否需要统计
	public String list_model_kyjf;      // 0可用积分
	public String list_model_yyjf;      // 0已用积分
	public String list_model_username;  // 0用户名
	public String list_model_userpic;   // 0用户头像
	public String list_model_usersex;   // 0用户性别
	public String list_model_wxid;  	// 用户微信编号
	public String list_model_title;     // 0标题
	public String list_model_http;      // 0外链地址
	public String list_model_price;     // 0价格
	
}
