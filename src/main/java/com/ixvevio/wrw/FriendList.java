/*
 * Shows one user's photo list in a paged ListView, loads it as XML from a web endpoint on worker
 * threads, and lets the owner add or delete photos. onCreate checks login and builds the list,
 * then load_Thread(2) starts a chain of jobs. Each worker thread posts a Message whose what equals
 * its job number, and load_handler reacts on the UI thread; for example, case 2 clears the adapter
 * and starts job 3, whose XML refreshhyxclistview parses into the adapter. Scrolling to the paging
 * threshold fetches the next page, and a long press leads through a dialog to job 4, which deletes
 * the image file and then its record before reloading page 1. The paging counters and the pending
 * delete target are fields shared by the UI thread and the worker threads.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Expects the string extras c_go_userno, c_go_username, c_go_usersex, c_go_userlogo and
 * c_go_title, plus the int extra c_go_lb.
 */
public class FriendList extends Activity
{
    String c_afferent_userno="";    // 传入-本次读取用户ID
    String c_afferent_username="";  // 传入-本次读取用户名称
    String c_afferent_usersex="";   // 传入-本次读取用户性别
    String c_afferent_userlogo="";  // 传入-本次读取用户头像
    String c_afferent_title="";     // 传入-本次读取标题
    /**
     * Sent as c_sort with every page request and passed into each row; the value 2 lets the screen
     * open without a login.
     */
    int c_afferent_sort;            // 传入参数-本次读取数据排榜类别
    /**
     * Holds the rows. The parser appends to it, clean() empties it before every page-1 reload, and
     * the long-press handler reads models back from it by position.
     */
    JieBanListAdapter adapter;
    
    /**
     * Copied from c_afferent_userno by job 2 on a worker thread and sent as c_uid on every page
     * request, so job 3 depends on job 2 having run first.
     */
    String c_cur_userlist="";       // 本次读取用户ID

    String c_cur_click_linkid="";   // 本次点要处理的项目
    String c_cur_click_uid="";

    // section = 1 ---------------- 变量定义 -------------------------------------
    private int c_cur_photo_frist=0;
    private int coefficient=1;                 // 系数(当前页码)
    private int m_cur_listitem=0;              //定义取到的list最后一项
    /**
     * Starts at 20 to match the page size. When row 20 becomes the last visible row, the threshold
     * rises to 40 and page 2 (coefficient 2) is requested.
     */
    private int m_cur_listitemcount=20;        //定义滚动条到最后一项方法的次数
    /**
     * Set by the parser when a page's date_count differs from the requested count, and cleared
     * only when page 1 is reloaded; while it is true, the scroll listener requests no more pages.
     */
    private boolean endOfAlbums=false;         // 是否加载到了最后
    private LinearLayout lay_mddrankinglist_nopic;
    /**
     * Small bar shown while a further page loads; refreshhyxclistview hides it after parsing.
     */
    ProgressBar pro_mddrankinglist_load;
    ListView mListView;
    
    /**
     * Row chosen for deletion. deluserphotoselect stores it on the UI thread, and job 4 reads it
     * later on its worker thread.
     */
    private String tmp_curdelid;
    private String tmp_curdelpic; 
    
    /**
     * Full-screen waiting overlay, inflated in oninit and toggled only through closeloadshowpar.
     */
    private View loadshowFramelayout=null;
    /**
     * Request code that onActivityResult matches for results coming back from UserPhotoAdd.
     */
    private final int RETURN_TAKEAPHOTOS_CODE = 1023;

    // section = 2 ---------------- 控件定义 -------------------------------------
    EditText txt_framelistview_msg;
    private ListView listV_framelistview=null;
    List<Map<String, Object>> lylist_data = new ArrayList<Map<String, Object>>();
    SimpleAdapter ly_adapter;

    // 删除图片选择处理
    DialogInterface.OnClickListener userdel_select=new DialogInterface.OnClickListener()
    {
        // Item 0 is the only choice offered. Deletion needs a logged-in user who equals the viewed
        // user; a logged-in user who is not the owner gets no response, and a user who is not
        // logged in gets a toast.
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
            case 0:
                if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0)
                {
                    // 只有本人才能删除
                    if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(c_afferent_userno))
                    {
                        // Runs job 4 with the overlay shown; the picture and id come from the
                        // fields set before the dialog opened.
                        load_Thread(4,1,"","1");
                    }
                }
                else
                {
                    ((pubapplication)getApplication()).showpubToast("您还没有登陆，不能删除图片！");
                    return;
                }
                break;

            default:
                break;
            }//end:switch
        }//end:onClick
    };

    // section = 3 ---------------- 主页面函数 -------------------------------------
    public void onCreate(Bundle savedInstanceState)
    {
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mddrankinglist);  
        
        pubapplication.getInstance().addActivity(this);
        
        //声明StrictMode  
        if (Build.VERSION.SDK_INT > 10 ) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()   // or detectAll() for all detectable problems
                    .penaltyLog()
                    .build());
            // penaltyDeath on the VM policy ends the process if a leaked SQLite object is
            // detected; both policies apply only above API level 10.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }//使用上述代码，能有效检测UI线程中的耗时操作，帮助开发者进行一些性能上的优化。 

        // All screen parameters come from the starting Intent's extras.
        Bundle bundle = getIntent().getExtras();
        c_afferent_userno=bundle.getString("c_go_userno");
        c_afferent_username=bundle.getString("c_go_username");
        c_afferent_usersex=bundle.getString("c_go_usersex");
        c_afferent_userlogo=bundle.getString("c_go_userlogo");
        c_afferent_sort=bundle.getInt("c_go_lb");
        c_afferent_title=bundle.getString("c_go_title");

        TextView txt_mddrankinglist_title=(TextView) findViewById(R.id.txt_mddrankinglist_title); 
        txt_mddrankinglist_title.setText(c_afferent_title);
        // 类别2不需登陆也可以查看，其余类别未登陆时转到登陆页面
        if(c_afferent_sort!=2 && ((pubapplication)getApplication()).c_pub_cur_user.length()==0)
        {
            // Every category except 2 needs a login. Without one, this screen opens UserLogin and
            // finishes, skipping all setup.
            Intent mainIntent = new Intent();
            mainIntent.setClass(FriendList.this, UserLogin.class);
            startActivity(mainIntent);
            finish();
        }
        else
        {
            //初始化界面变量
            oninit();
            // oninit must run first: oninit_event starts loading, and the results use the adapter
            // and overlay that oninit creates.
            oninit_event();
        }
    }

    /** 初始化界面变量 */
    private void oninit()
    {
        //获取加载小圆圈
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        RelativeLayout mddrankinglist_RLayout=(RelativeLayout) findViewById(R.id.mddrankinglist_RLayout); 
        // The overlay is stacked over the whole layout so it can cover the list while loading; it
        // starts hidden.
        mddrankinglist_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE); 

        pro_mddrankinglist_load=(ProgressBar) findViewById(R.id.pro_mddrankinglist_load); 
        mListView=(ListView)findViewById(R.id.mddrankinglist_listview); 
        // 自定义适配器
        adapter = new JieBanListAdapter(null, this, mListView,null,loadshowFramelayout,
                ((pubapplication)getApplication()).c_pub_cur_user,"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
        mListView.setAdapter(adapter); 
        //绑定滚动事件
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                //判断取到的list最后一项item
                int _lastItem = firstVisibleItem + visibleItemCount;
                // Fires only when the last visible position lands exactly on the threshold. For
                // example, 14 first plus 6 visible equals 20 under the default threshold, so page
                // 2 is requested. m_cur_listitem blocks repeated onScroll calls at that same
                // position from requesting the page twice.
                if(_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount){
                    if(!endOfAlbums && m_cur_listitem != _lastItem){
                        m_cur_listitem = _lastItem;
                        pro_mddrankinglist_load.setVisibility(View.VISIBLE);
                        m_cur_listitemcount = m_cur_listitemcount + 20;
                        coefficient=coefficient+1;
                        // Job 3 without the full-screen overlay; only the small progress bar
                        // shows.
                        load_Thread(3,0, "",String.valueOf(coefficient));
                    }
                }
            }
        });
        // 绑定处理长按事件
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id) {
                //要执行的操作
                JieBanListModel model = (JieBanListModel) adapter.getItem(position);
        
                // Rows with an empty id, and screens opened without a user id, get no delete menu.
                // Returning false reports the long press as not consumed.
                if(model.list_jbmodel_jbid.length()!=0)
                {
                    if(c_afferent_userno.length()!=0)
                    {
                        deluserphotoselect(model.list_jbmodel_jbid,model.list_jbmodel_pic);   // 删除图片
                    }
                }
                return false;
            }
        });//长按点击    
    }

    /** 初始化界面事件 */
    private void oninit_event()
    {
        //绑定处理按钮事件-begin------------------------------
        
        //返回
        ImageView btn_mddrankinglist_return=(ImageView) findViewById(R.id.btn_mddrankinglist_return); 
        btn_mddrankinglist_return.setOnClickListener(new View.OnClickListener() 
        {         
            @Override
            public void onClick(View v) 
            {
            	finish();
            }
        });//返回

        //点击添加按钮时
        ImageView btn_mddrankinglist_refresh=(ImageView) findViewById(R.id.btn_mddrankinglist_refresh); 
        // The top-right button acts as an add-photo button and shows a camera icon.
        btn_mddrankinglist_refresh.setImageResource(R.drawable.nav_camera);
        btn_mddrankinglist_refresh.setOnClickListener(new View.OnClickListener() 
        {         
            @Override
            public void onClick(View v) 
            {
                // m_cur_listitem changes only when paging (to 20, 40, and so on) and returns to 0
                // on a page-1 load. The wizard therefore opens while no further page has been
                // fetched since the last reload; otherwise the six-picture message shows.
                if(m_cur_listitem<=6)
                {                
                    photoactivity("");                   // 显示采集图片向导

                }
                else
                {
                    ((pubapplication)getApplication()).showpubDialog(FriendList.this,"","对不起,目前支持6张图片!");
                    return;
                }
            }
        });//点击添加按钮

        //点击无图片提示时
        lay_mddrankinglist_nopic=(LinearLayout) findViewById(R.id.lay_mddrankinglist_nopic); 
        // Hidden until the parser finds t_count equal to "0"; tapping the hint also opens the add
        // wizard.
        lay_mddrankinglist_nopic.setVisibility(View.GONE);
        lay_mddrankinglist_nopic.setOnClickListener(new View.OnClickListener() 
        {         
            @Override
            public void onClick(View v) 
            {
                photoactivity("");                   // 显示采集图片向导
            }
        });//点击无图片提示

        // 加载数据
        load_Thread(2,1,"","1");
    }

    /**
     * Runs on the UI thread from the handler. It parses the XML into the adapter, redraws the
     * list, hides the paging bar, and then posts message 10, which hides the overlay one second
     * later.
     */
    private void refreshhyxclistview(String tmp_xml)
    {
        // 读取列表数据
        readwebfriendlisttoxml(tmp_xml,"20",adapter);
        adapter.notifyDataSetChanged();
        pro_mddrankinglist_load.setVisibility(View.GONE);

        Message msg=new Message();
        msg.what=10;
        load_handler.sendMessage(msg);
    }

    // 显示采集图片向导
    private void photoactivity(String tmp_pic)
    {
        Intent mainIntent = new Intent();
        mainIntent.setClass(FriendList.this, UserPhotoAdd.class);

        Bundle bundle = new Bundle();
        bundle.putString("c_pic", tmp_pic);
        mainIntent.putExtras(bundle);

        // The result comes back through onActivityResult under this request code.
        startActivityForResult(mainIntent,RETURN_TAKEAPHOTOS_CODE);
    }

    // 读取用户数据
    private void readuserinfodataxml()
    {
        // 直接显示传入用户
        c_cur_userlist=c_afferent_userno;
    }

    // 读取网络列表数据
    private String readwebfriendlistdata(String tmp_userlist,String tmp_num,String tmp_page)
    {
        // Returns the response body, or an empty string when the call throws or the body is
        // http_error_400; job 3 uses that empty string as its signal to retry once.
        String readpublistxml="";
        String tmp_ac="";
        String tmp_weburl="";
        String tmp_lb="27";
        try {
            // The access code is the lowercase MD5 of a fixed prefix plus GetNowDate(1), and the
            // same date string is sent as c_acdate.
            tmp_ac=MD5.lowMD5("ixvevio_pubdata_"+((pubapplication)getApplication()).GetNowDate(1));

            Map<String,String> map = new HashMap<String,String>();
            map.put("c_lb",tmp_lb);
            map.put("c_sort",String.valueOf(c_afferent_sort));
            map.put("c_uid",tmp_userlist);
            map.put("i_num",tmp_num);
            map.put("page",tmp_page);
            map.put("c_ac",tmp_ac);
            map.put("c_acdate",((pubapplication)getApplication()).GetNowDate(1));

            tmp_weburl=((pubapplication)getApplication()).c_cur_user_domain;
            // Falls back to c_pub_webdomain_m when c_cur_user_domain is empty.
            if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;

            readpublistxml=pubfunc.sendPostRequest(tmp_weburl+((pubapplication)getApplication()).c_read_pubxml_url,map,"utf-8",6);
            if(readpublistxml.equalsIgnoreCase("http_error_400"))
            {
                readpublistxml="";
            }
        } catch (Exception e) {
            readpublistxml="";
        }
        return readpublistxml;
    }

    // 处理网络列表xml为数据表
    private boolean readwebfriendlisttoxml(String tmp_xml,String tmp_num,JieBanListAdapter adapter)
    {
        // Returns true only when both root counts and every lists element parse. A missing tag or
        // empty element text throws, and the exception is swallowed: the method returns false, and
        // rows already added stay in the adapter.
        boolean tmp_return=false;

        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
            org.w3c.dom.Document doc=builder.parse(xmlss);
            Element root = doc.getDocumentElement();

            // Both counts are read as plain strings: t_count decides whether the empty hint shows,
            // and date_count decides whether paging ends.
            String c_t_count=root.getElementsByTagName("t_count").item(0).getFirstChild().getNodeValue();
            String date_count=root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();

            NodeList books = root.getElementsByTagName("lists");
            if (books.getLength() > 0) {
                for (int i = 0; i < books.getLength(); i++) {
                    Element book = (Element) books.item(i);
                    String db_id=book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                    String db_name=book.getElementsByTagName("c_name").item(0).getFirstChild().getNodeValue();
                    String db_pic=book.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                    String db_userno=book.getElementsByTagName("c_uid").item(0).getFirstChild().getNodeValue();       
                    String tmp_username=book.getElementsByTagName("c_username").item(0).getFirstChild().getNodeValue();
                    String tmp_userpic=book.getElementsByTagName("c_userpic").item(0).getFirstChild().getNodeValue();  
                    String tmp_sex=book.getElementsByTagName("c_usersex").item(0).getFirstChild().getNodeValue();
                    String db_date=book.getElementsByTagName("c_date").item(0).getFirstChild().getNodeValue();       
                    String db_plcount=book.getElementsByTagName("c_plcount").item(0).getFirstChild().getNodeValue(); 

                    // Normalises row values: the name "无" becomes empty, the username "0" becomes
                    // the user id, a picture of one character or fewer becomes the default image,
                    // and the sex "0" becomes "女".
                    if(db_name.equalsIgnoreCase("无")) db_name="";  
                    if(tmp_username.equalsIgnoreCase("0")) tmp_username=db_userno;
                    if(tmp_userpic.length()<=1) tmp_userpic=((pubapplication)getApplication()).c_pic_default_noperson;
                    if(tmp_sex.equalsIgnoreCase("0")) tmp_sex="女";

                    // Rows are appended as kind 7 and never de-duplicated, which is why every
                    // page-1 reload calls adapter.clean() first.
                    adapter.addFriendListView(7,db_userno,tmp_username,tmp_sex,tmp_userpic,0,
                            db_id,db_name,"",db_pic,"","",db_date,db_plcount,"0",c_afferent_sort);
                }
                tmp_return=true;
            }
            else
            {
                tmp_return=true;
            }
            // 判断是否最后一页了
            if(!tmp_num.equalsIgnoreCase(date_count))
            {
                endOfAlbums=true;
            }
            // A t_count of "0" reveals the empty hint; any other value hides it.
            if(c_t_count.equalsIgnoreCase("0"))
            {
                lay_mddrankinglist_nopic.setVisibility(View.VISIBLE);
            }
            else
            {
                lay_mddrankinglist_nopic.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
        }
        return tmp_return;
    }

    // 网络上删除图片文件
    private String deluserphotofile(String tmp_pic)
    {
        // Asks the picture server to delete one file with a GET request, and returns "1" only when
        // the trimmed reply is "1"; otherwise it returns an empty string.
        String returnid="";
        String tmp_return="";
        String tmp_ac="";
        String tmp_weburl="";

        // ----------------------------- 生成访问暗码
        // 删除单张图片
        tmp_ac=MD5.lowMD5("del_kp_aliyun_"+tmp_pic);
        tmp_weburl=((pubapplication)getApplication()).c_cur_picup_domain;   // 访问服务器域名
        if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;

        // ----------------------------- 读取数据(6 秒超时)
        returnid = "";
        try {
            // The file name is URL-encoded as UTF-8; if the request throws, returnid stays empty.
            returnid = pubfunc.getContent( tmp_weburl+((pubapplication)getApplication()).c_del_pic_php+"?c_ac="+tmp_ac+"&file="+URLEncoder.encode(tmp_pic,"utf-8"), "utf-8" , 6);
        } catch (Exception e) {
        }
        // Replies of 1 to 4 characters are cut to their last character, so "ok1" becomes "1".
        // Longer replies such as http_error_400 are kept whole so the check below can still match
        // them.
        if(returnid.length()>0 && returnid.length()<5)  // 只取最后1位
        {
            returnid=returnid.substring(returnid.length()-1);
        }
        if(returnid.equalsIgnoreCase("http_error_400"))
        {
            ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
        }
        else if(returnid.equalsIgnoreCase("1"))
        {
            // 删除图片成功
            tmp_return="1";
        }
        
        return tmp_return;
    }

    // 网络上删除数据
    private String deluserphotodata(String tmp_lb,String tmp_username,String tmp_id,String tmp_pic)
    {
        // Posts the record delete, identified by kind, user, id and picture. It trims the reply
        // the same way as deluserphotofile and returns "1" on success or an empty string
        // otherwise.
        String returnid="";
        String tmp_return="";
        String tmp_ac="";
        String tmp_weburl="";

        // ----------------------------- 生成访问暗码
        tmp_ac=MD5.lowMD5("ixvevio_delpuddata_"+tmp_lb+((pubapplication)getApplication()).GetNowDate(1));

        Map<String,String> map = new HashMap<String,String>();
        map.put("c_lb",tmp_lb);
        map.put("c_uid",tmp_username);
        map.put("c_id",tmp_id);
        map.put("c_pic",tmp_pic);
        map.put("c_fs","1");
        map.put("c_ac",tmp_ac);
        map.put("c_acdate",((pubapplication)getApplication()).GetNowDate(1));

        tmp_weburl=((pubapplication)getApplication()).c_cur_user_domain;
        if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;

        // ----------------------------- 读取数据
        // 执行读取动作
        returnid = "";
        try {
            returnid=pubfunc.sendPostRequest(tmp_weburl+((pubapplication)getApplication()).c_del_pubdata_m_url,map,"utf-8",12);
        } catch (Exception e) {
            returnid="";
        }

        if(returnid.length()>0 && returnid.length()<5)  // 只取最后1位
        {
            returnid=returnid.substring(returnid.length()-1);
        }
        if(returnid.equalsIgnoreCase("http_error_400"))
        {
            ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
        }
        else if(returnid.equalsIgnoreCase("1"))
        {
            // 删除数据成功
            tmp_return="1";
        }
        return tmp_return;
    }

    // 删除图片选择
    private void deluserphotoselect(String tmp_id,String tmp_pic)
    {
        String[] choices;

        choices =new String[1];
        choices[0]="删除图片";

        // The target is kept in fields because both the dialog listener and the worker thread read
        // it from there rather than from arguments.
        tmp_curdelid=tmp_id;
        tmp_curdelpic=tmp_pic; 

        AlertDialog dialog = new AlertDialog.Builder(this).setIcon(
                android.R.drawable.ic_menu_more).setTitle("微任务").setItems(choices, userdel_select)
                .setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }

    // section = 4 ---------------- 数据加载多线程处理 -------------------------------------
    /** 读取需要的所有数据 */
    private void load_Thread(final int tmp_lb,final int tmp_show,final String tmp_id,final String tmp_page)
    {
        // With tmp_show set to 1, the overlay appears before the thread starts; a
        // closeloadshowpar(false) in the handler hides it later.
        if(tmp_show==1)
        {
            closeloadshowpar(true);
        }
        //读取数据线程
        Thread t =new Thread(new Runnable()
        {
            public void run()
            {
                // Gives this worker thread a Looper for calls that need one on the current thread;
                // the Looper is quit after the result is posted.
                Looper.prepare();
                String cur_tmp_returnxml="";       // 当前线程返回结果
                Message msg=new Message();
                // what carries the job number back so the handler can route the result; job 2
                // attaches no data.
                msg.what=tmp_lb;
                Bundle bundle = new Bundle();

                switch(tmp_lb)
                {
                case 2:             // 读取数据
                    readuserinfodataxml();
                    break;
                case 3:             // 读取列表数据
                    // A page-1 request resets all paging state, on this worker thread, before
                    // fetching.
                    if(tmp_page.equalsIgnoreCase("1"))    // 读取第1页初始化变量
                    {
                        endOfAlbums=false;                          // 是否加载到了最后
                        coefficient=1;
                        m_cur_listitem=0;              //定义取到的list最后一项
                        m_cur_listitemcount=20;        //定义滚动条到最后一项方法的次数
                    }
                    // 这里用线程
                    cur_tmp_returnxml=readwebfriendlistdata(c_cur_userlist,"20",tmp_page);
                    // A single retry covers a failed or empty first response; a second failure
                    // passes an empty string to the parser, which then fails and adds nothing.
                    if(cur_tmp_returnxml.length()<1)
                    {
                        cur_tmp_returnxml=readwebfriendlistdata(c_cur_userlist,"20",tmp_page);              // 再读取一遍
                    }
                    bundle.putString("msg_a",cur_tmp_returnxml);
                    
                    msg.setData(bundle);
                    break;
                case 4:            // 执行删除
                    // The file is deleted first, and the record only after a "1". The handler
                    // therefore receives "0" when the file delete fails, "1" on full success, and
                    // an empty string when only the record delete fails.
                    cur_tmp_returnxml=deluserphotofile(tmp_curdelpic);
                    if(cur_tmp_returnxml.equalsIgnoreCase("1"))
                    {
                        cur_tmp_returnxml=deluserphotodata("7",((pubapplication)getApplication()).c_pub_cur_user,tmp_curdelid,tmp_curdelpic);
                    }
                    else
                    {
                        cur_tmp_returnxml="0";
                    }
                    bundle.putString("msg_a",cur_tmp_returnxml);
                    
                    msg.setData(bundle);
                    break;
                default:
                    break;
                }//end:switch
                // load_handler belongs to the main thread, so the result is handled there after
                // this thread ends.
                load_handler.sendMessage(msg);
                Looper.myLooper().quit();
            }
        });
        t.start();
    }//end:loadData

    // section = 4 ---------------- 消息处理 -------------------------------------
    /** 处理线程返回的消息 */
    private Handler load_handler = new Handler()
    {
        // Runs on the main thread, because the Handler is created there during construction of the
        // activity.
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
            // Clears the old rows and requests page 1 with the overlay shown.
            case 1:
            case 2:
                adapter.clean();
                load_Thread(3,1,"","1");
                break;
            case 3:             // 读取列表数据------end
            	String tmp_xml3 = msg.getData().getString("msg_a"); 
                // Parses the page; the overlay is hidden through the message 10 that
                // refreshhyxclistview posts.
                refreshhyxclistview(tmp_xml3);
                break;
            case 4:             // 删除图片与数据结果解析
            	String tmp_xml4 = msg.getData().getString("msg_a");
                // "0" means the file delete failed, "1" means both deletes succeeded and the list
                // reloads, and anything else means the record delete failed.
                if(tmp_xml4.equalsIgnoreCase("0"))
                {
                    ((pubapplication)getApplication()).showpubToast("对不起，图片文件删除失败！");
                }
                else if(tmp_xml4.equalsIgnoreCase("1"))
                {
                    // 重读列表新数据
                    adapter.clean();
                    load_Thread(3,1,"","1");
                }
                else
                {
                    ((pubapplication)getApplication()).showpubToast("对不起，图片删除失败1！");
                }
                // Whatever the branch, the overlay hides one second later.
                closeloadshowpar(false);
                break;
            // Posted after each page parse; it falls into default, which only breaks.
            case 10:
                closeloadshowpar(false);     
            default:
                break;
            }//end:switch
        }//end:handleMessage
    };//init_handler

    /** 读取等待动画显示控制  -- b_flag=true 显示 false=隐藏 */
    private void closeloadshowpar(boolean b_flag)
    {
        // Shows the overlay at once but hides it after 1000 ms. The delayed post runs on the
        // calling thread's Looper, which is the main thread for every call here.
        if(b_flag)
        {
            loadshowFramelayout.setVisibility( View.VISIBLE );           
        }
        else
        {
            // 延迟1秒隐藏
            new Handler().postDelayed( new Runnable() {
                public void run() {
                    loadshowFramelayout.setVisibility( View.GONE );
                }
            }, 1000 );
        }
    }   

    // section = 4 ---------------- 结果处理 -------------------------------------
    @Override  
    protected void onActivityResult(int requestCode, int resultCode,Intent data)  
    {  
        switch (requestCode) {  
        case RETURN_TAKEAPHOTOS_CODE:   // 1023: 获取采集图片向导返回  
            // Only RESULT_OK from UserPhotoAdd clears the list and reloads page 1; a cancelled
            // wizard leaves the list unchanged.
            if (resultCode == RESULT_OK) 
            { 
                adapter.clean();
                // 重新读取列表
                load_Thread(3,1,"","1");
            }  
            break;  
        }  
        super.onActivityResult(requestCode, resultCode, data); 
    }  

    protected void onDestroy()
    {
        // Empties lylist_data before handing teardown to the superclass.
        lylist_data.clear();
        super.onDestroy();  
    }
}
