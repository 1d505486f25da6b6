/*
 * Holds one list row as public fields with no behavior; JieBanListAdapter fills them in
 * addFriendListView and reads them in getView, and any field left unset stays null or 0.
 */
package com.ixvevio.wrw;

import android.graphics.Typeface;

public class JieBanListModel {
	public String list_jbmodel_deviceid;// 设备号
	public int list_jbmodel_jblm;
	public int list_jbmodel_zdid;
	
	/**
	 * Only 7 is bound by JieBanListAdapter.getView; rows with other values get no content.
	 */
	public int list_jbmodel_sort;       // 分类标识
	/**
	 * Must be non-null; an empty value leaves the row's view unbound.
	 */
	public String list_jbmodel_jbid; 	// 数据ID
	public String list_jbmodel_user;        // 0用户标识
	public String list_jbmodel_userpic;     // 0用户头像
	public String list_jbmodel_username;   	// 0用户名
	public String list_jbmodel_usersex;   	// 0用户性别
	public int list_jbmodel_userrz;   		// 0用户认证级别
	public String list_jbmodel_title;     	// 0主标题
	/**
	 * Shown only when longer than one character.
	 */
	public String list_jbmodel_pic;         // 0图片
	public String list_jbmodel_pic2;
	public String list_jbmodel_pic3;
	public String list_jbmodel_text;       	// 0正文
	public String list_jbmodel_date;        // 0日期
	public String list_jbmodel_hfcount;     // 0评论数
	
	public String list_jbmodel_day;         // 日期
	public String list_jbmodel_showflag;
	public String list_jbmodel_linkid;
	/**
	 * Values 4 and 5 send c_ly 3 to PhotoViewPage; any other value sends 0.
	 */
	public int list_jbmodel_read;       // 数据阅读状态
	public int list_jbmodel_dm;
	
	public String list_jbmodel_dtcount;
	public String list_jbmodel_gzcount;	// 关注数
	
	public String list_jbmodel_ishot;	// 是否热门
	
	public String list_jbmodel_lat;	// 纬度
	public String list_jbmodel_lng;	// 经度
	public String list_jbmodel_addr;	// 地址
	public String list_jbmodel_tel;	// 电话
	public String list_jbmodel_wx;	// 微信
	public String list_jbmodel_qq;	// QQ
	public String list_jbmodel_cfd;
	public String list_jbmodel_cxdate;
	public String list_jbmodel_fyprice;// 费用价格
	public String list_jbmodel_linkcity;// 关联城市
	public String list_jbmodel_linkscenery;// 关联景区
	
	public Typeface list_jbmodel_typeface;
}
