/*
 * Declares the name of the app's local SQLite database and of its tables, and builds the schema
 * the first time the database file is opened. Nothing is created until getWritableDatabase or
 * getReadableDatabase is first called on an instance. SQLiteOpenHelper then calls onCreate only
 * when no file named by DB_NAME exists yet. onCreate runs one CREATE TABLE IF NOT EXISTS statement
 * per table, each in its own try block, so a failing statement is caught and the later tables are
 * still created. Most columns are declared varchar, which SQLite stores with text affinity, so
 * numbers kept there compare and sort as strings.
 */
package com.ixvevio.wrw;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper uses this exact name, with no extension added, as the file name in the
	 * app's private database directory.
	 */
	public final static String DB_NAME = "auyoudata"; // 数据库名
	public final static String TB_NAME = "area";
	public final static String TB_NAME_SJ = "areasj";
	public final static String TB_NAME_HS = "ixvevio_history"; // 历史表名
	public final static String TB_NAME_JD = "jindian";
	public final static String TB_NAME_USER = "ixvevio_user"; // 用户表名
	public final static String TB_NAME_BG = "mapinfo";
	public final static String TB_NAME_DIST = "areacity"; // 省市信息
	public final static String TB_NAME_USERSET = "ixvevio_userset";
	public final static String TB_NAME_XCMASTER = "ixvevio_XCmaster"; // 行程主表名
	public final static String TB_NAME_XCDETAIL = "ixvevio_XCdetail"; // 行程动态
	public final static String TB_NAME_DATADOWN = "ixvevio_datadown"; // 目录下载
	public final static String TB_NAME_DATATHINK = "ixvevio_datathink";
	public final static String TB_NAME_VERSION = "ixvevio_version"; // 版本信息
	public final static String TB_NAME_TMP_XCPIC = "tmp_xcpic"; // 临时图片
	/**
	 * For the tables from here to the end of the list, onCreate spells the table name out in its
	 * SQL instead of using the constant, so changing one of these constants does not rename the
	 * table it points at.
	 */
	public final static String TB_NAME_MOBSMS = "ixvevio_mobsms"; // 消息表
	public final static String TB_NAME_USERSMS = "ixvevio_usersms"; // 消息表
	public final static String TB_NAME_USERLOGIN = "ixvevio_userlogin"; // 登录帐号表
	public final static String TB_NAME_ZXHMX = "ixvevio_zxhmx";
	/**
	 * Its value is wyx_userdatedr, which matches the table created near the end of onCreate even
	 * though the constant's suffix reads differently.
	 */
	public final static String TB_NAME_WYXUSERDATEJF = "wyx_userdatedr";
	public final static String TB_NAME_WYXSHARELOG = "wyx_sharelog"; // 分享记录表
	public final static String TB_NAME_WYXSHARE = "wyx_share"; // 分享表
	public final static String TB_NAME_WYXJFMOBUSER = "wyx_jfmobuser";
	public final static String TB_NAME_WYXADSET = "wyx_adset";

	/**
	 * The last argument is the schema version. SQLiteOpenHelper compares it with the version
	 * stored in an existing file and calls onUpgrade when it is higher. Because onCreate runs only
	 * for a new file, a changed schema reaches existing installs only by raising this number.
	 */
	public SQLiteHelper(Context context) {
		//CursorFactory设置为null,使用默认值
		super(context, DB_NAME, null, 1);
	}

	//数据库第一次被创建时onCreate会被调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// mapinfo declares no primary key, so SQLite gives it only the hidden rowid and accepts
		// two rows with the same cid. The history, user and version tables below have no key
		// either.
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_BG
					+ "(clb varchar,cid varchar,clinkid varchar,cName varchar,cAreano varchar,cAreaName varchar,cTel varchar,cAdd varchar,cPrice varchar,cLat varchar,cLng varchar,cxj varchar,clx varchar,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e3) {
		}

		try {
			
			// History rows hold clb, cid and a date as text, so any ordering by cdate is lexical
			// and matches time order only for a fixed-width date format.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_HS
					+ "(clb varchar,cid varchar,cdate varchar)");
		} catch (SQLException e4) {
		}

		// 用户表
		try {
			// Because of IF NOT EXISTS, a column added to this list reaches only databases created
			// after the change; an existing user table keeps its old columns untouched.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_USER
					+ "(cUid varchar,cName varchar,cPass varchar,cMob varchar,cMobPass varchar,cUserPic varchar,cUserlocPic varchar,cSex varchar,cAge varchar,cEMail varchar,cAreaNo varchar,cAreaName varchar,cCompName varchar,cAdd varchar,cContext varchar,cRsgy varchar,"
					+ "cGlat varchar,cGlng varchar,iIsOne varchar,iShow varchar,cdate varchar,"
					+ "cSWeibo_token varchar,cSWeibo_Expires varchar,cSWeibo_uid varchar,cSWeibo_date varchar,cSWeibo_user varchar,cSWeibo_name varchar,"
					+ "cQWeibo_token varchar,cQWeibo_Expires varchar,cQWeibo_Openid varchar,cQWeibo_OpenKey varchar,cQWeibo_date varchar,cQWeibo_user varchar,cQWeibo_name varchar,"
					+ "cmrbg varchar,cQQ varchar,cWX varchar,cIsYH varchar,"
					+ "cWalkKm varchar,cXueLi varchar,cJob varchar,cSHGX varchar,cLike varchar,cDescrib varchar,cChinHttp varchar,"
					+ "cCSDate varchar,cXingZuo varchar,cXueXiao varchar,cWymb varchar,cWymbpic varchar,cISMP varchar,cWXOpenID varchar,cWXUnionID varchar,cXXTSFlag varchar,cUserVIP varchar,"
					+ "cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
			
		} catch (SQLException e5) {
		}
		// 用户设置table
		try {
			// autoid as INTEGER PRIMARY KEY AUTOINCREMENT aliases the rowid, and SQLite never
			// reuses a value even after rows are deleted. Every later table with an autoid column
			// follows the same rule.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_USERSET
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cLb INTEGER,cUid varchar,cPic varchar,cTxt varchar,cDate varchar,"
					+ "cRemark varchar)");
		} catch (SQLException e6) {
		}
		
		
		
		
		// 行程主要内容 table
		try {
			// cFYPrice is declared float, which gives it real affinity, so it holds binary
			// floating-point values and amounts such as 0.1 are stored only approximately.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_XCMASTER
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,idxc INTEGER,vno varchar,vname varchar,vcontext varchar,vimgpath varchar,vstartlat varchar,vstartlng varchar,vstartadd varchar,dstartdate varchar,denddate varchar,"
					+ "isweibo INTEGER,isopen INTEGER,iswifi INTEGER,isoff INTEGER,ispush INTEGER,cFYPrice float,izwtj INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e7) {
		}

		// 行程动态 table
		try {
			// idxc and vno also appear in the master table, but no foreign key is declared. SQLite
			// therefore accepts detail rows whose idxc matches no master row and keeps them when a
			// master row is deleted.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_XCDETAIL
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,idxc INTEGER,useridxc INTEGER,vno varchar,vrecadd varchar,vtian varchar,drecdate varchar,vreclat varchar,vreclng varchar,vcontext varchar,vimgpath varchar,"
					+ "isimg INTEGER,isopen INTEGER,isweibo INTEGER,ispush INTEGER,auidxc INTEGER,cFYSort varchar,cFYSortLinkID varchar,cFYPrice float,iFYNum INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e8) {
		}
		// 目录下载文件 table
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_DATADOWN
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clb varchar,cuid varchar,clinkid varchar,careano varchar,careaname varchar,cdate varchar,cpath varchar,cname varchar,cfilename varchar,cpicpath varchar,"
					+ "ccontext varchar,claughter varchar,cflag varchar,ccurwz varchar,cRemark varchar)");
		} catch (SQLException e9) {
		}

		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_DATATHINK
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cType varchar,cSort varchar,cuid varchar,clinkid varchar,careano varchar,careaname varchar,cdate varchar,"
					+ "ccontext varchar,cRemark varchar)");
		} catch (SQLException e10) {
		}

		// 版本信息Table
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_VERSION
					+ "(cdate varchar,cedate varchar,cloginpic varchar,cbb varchar,ccolor varchar,cshow varchar,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e11) {
		}

		// 临时图片Table
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ TB_NAME_TMP_XCPIC
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
					"clb varchar,cuid varchar,cname varchar,cpicpath varchar,ccontext varchar,cdate varchar,cflag varchar,iDesc INTEGER,cRemark varchar)");
		} catch (SQLException e12) {
		}
		// 消息
		try {
			// 消息表
			db.execSQL("CREATE TABLE IF NOT EXISTS ixvevio_mobsms"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,ctype varchar,cUserNo varchar,cSendUser varchar,cDeviceID varchar,cContext varchar,cFilePath varchar,cCreTime varchar,iRead INTEGER,iSend INTEGER,iPush INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			// From this block on, a failure is logged at info level under the tag 11111111, with
			// only the message and not the exception itself.
			Log.i("11111111", "创建表出问题1");
		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS ixvevio_usersms"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,ctype varchar,cUserNo varchar,cUserName varchar,cUserPic varchar,cDeviceID varchar,cSendUser varchar,cContext varchar,cCreTime varchar,iRead INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			// Every remaining block logs this same text, so a log line alone does not tell which
			// of those tables failed to be created.
			Log.i("11111111", "创建表出问题2");
		}
		try {
			// 登录帐号存储
			db.execSQL("CREATE TABLE IF NOT EXISTS ixvevio_userlogin"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cUid varchar,cPass varchar,cMob varchar,cMobPass varchar,cCreTime varchar,iIsJR INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}

		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS ixvevio_zxhmx"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,iLinkID INTEGER,iSort INTEGER,iType INTEGER,iGrade INTEGER,cContext varchar,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}

		try {
			// 分享记录表
			db.execSQL("CREATE TABLE IF NOT EXISTS wyx_sharelog"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clb varchar,cUid varchar,cDate varchar,iFXNum INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}
		try {
			// 分享表
			db.execSQL("CREATE TABLE IF NOT EXISTS wyx_share"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clb varchar,cUid varchar,cLinkID varchar,iWXHY INTEGER,iWXPYQ INTEGER,iWB INTEGER,iQQ INTEGER,cRemark1 varchar,cRemark2 varchar,cRemark3 varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS wyx_jfmobuser"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clb varchar,cUid varchar,cMob varchar,cDate varchar,cRemark varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}

		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS wyx_userdatedr"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clb varchar,cUid varchar,cMob varchar,cDate varchar,iDRNum INTEGER,cRemark varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS wyx_adset"
					+ "(autoid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cUid varchar,cSort varchar,cPic varchar,cTitle varchar,cName varchar,cAdd varchar,cUrl varchar,cCss varchar,cADWZ varchar,cIsYD varchar,cIsZF varchar,cDate varchar,cRemark varchar)");
		} catch (SQLException e13) {
			Log.i("11111111", "创建表出问题2");
		}
	}

	//数据库版本号变化时会调用onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}

	public void updateColumn(SQLiteDatabase db, String oldColumn, String newColumn, String typeColumn) {
	}
}
