/*
 * Shows a city picker whose rows come from the app's SQLite database, and in mode 1 also from an
 * online geocoding lookup, then saves the chosen city to the SharedPreferences file "Text" and
 * sets RESULT_OK. onCreate reads the mode and builds the views. load_Thread then starts a worker
 * that, in mode 1 with a typed key, fetches the geocoding XML into c_cur_geo_xml and posts a
 * message to load_handler. On the activity's thread, the handler runs getCitylist, which refills
 * city_data, positionList and indexList, appends any parsed geocoding results and hides the
 * loading overlay. The list click handlers read those shared lists by position.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.wrw.tools.SimpleAdapterOne;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class citylist extends Activity{
	SimpleAdapterOne Adapter;
	ImageButton btm_citylist_clear;
	EditText edt_citylist_key;

	LinearLayout lay_citylist_geohint;
	Button btn_clistlist_search;
	
	/**
	 * Suffix added to the display name of rows whose igw column is 2; the item click handler
	 * strips it again and stores city_isgw 2 instead of 1.
	 */
	String c_cur_gw_text=" - 国外";
    private View loadshowFramelayout=null;
    private ListView citylist_2, citylistIndex;
    
    /**
     * Mode taken from the intent extra c_go_lb: 2 reads the areasj table, 1 also runs the online
     * geocoding lookup for a nonempty key, and any other value reads only the area table.
     */
    private int c_cur_sou_lb=0;
    // The geocoding reply of mode 1, read by load_Thread's worker for the key it was given.
    private String c_cur_geo_xml="http_error_400";
	
	/**
	 * Holds one query at a time and is closed before being reassigned, which matters because the
	 * VM policy below ends the process on leaked SQLite objects.
	 */
	public Cursor myCursor_one;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.citylist);

        pubapplication.getInstance().addActivity(this);
	    if (Build.VERSION.SDK_INT > 10) {
	       StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
	       // penaltyDeath makes any unclosed cursor fatal, so every path in getCitylist must close
	       // myCursor_one.
	       StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
	    }

        Bundle extras = getIntent().getExtras(); 
        c_cur_sou_lb=extras.getInt("c_go_lb"); 

        goto_city_view();
	}
	
	private void goto_city_view() {
        //初始化读取数据视图
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        LinearLayout citylist_RLayout =(LinearLayout)findViewById(R.id.citylist_RLayout);
        citylist_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT ,ViewGroup.LayoutParams.FILL_PARENT);
        // The loading overlay starts hidden; closeloadshowpar shows it when a load starts and
        // hides it after the list is rebuilt.
        loadshowFramelayout.setVisibility(View.GONE);
        
        TextView txt_citylist_title=(TextView) findViewById(R.id.txt_citylist_title);
        txt_citylist_title.setText("城市选择");
        
        FrameLayout fLay_citylist_souhint=(FrameLayout) findViewById(R.id.fLay_citylist_souhint);
        fLay_citylist_souhint.setVisibility(View.GONE);

        btm_citylist_clear=(ImageButton) findViewById(R.id.btm_citylist_clear);
        btm_citylist_clear.setVisibility(View.GONE);
        // Clearing the text fires textSearchWatcher with an empty value, which hides this button
        // again.
        btm_citylist_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { 
            	edt_citylist_key.setText("");
            }
        });

    	edt_citylist_key=(EditText) findViewById(R.id.edt_citylist_key);
    	
        edt_citylist_key.setHint(getResources().getString(R.string.txt_cs_hint));
    	edt_citylist_key.addTextChangedListener(textSearchWatcher);
        // The hint is cleared while the field has focus and restored on blur only if the field is
        // still empty.
        edt_citylist_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            	if(hasFocus){
            		edt_citylist_key.setHint("");
            	}else{
            		if(edt_citylist_key.length()==0){
            			edt_citylist_key.setHint(getResources().getString(R.string.txt_cs_hint));
            		}
            	}
            }
        });

    	//返回按钮
        ImageView btn_citylist_return=(ImageView)findViewById(R.id.btn_citylist_return);
        btn_citylist_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish(); // 结束本Activity
            }
        });

    	lay_citylist_geohint=(LinearLayout)findViewById(R.id.lay_citylist_geohint);
        lay_citylist_geohint.setVisibility(View.GONE);

        TextView txt_citylist_geohint=(TextView)findViewById(R.id.txt_citylist_geohint);
        txt_citylist_geohint.setText("没有符合您要找的城市，是否继续添加？");
        Button btn_citylist_geohint=(Button)findViewById(R.id.btn_citylist_geohint);
    	// Adds the typed text as a city that has no database entry, using the info string
    	// "0@$@0@$@0" and city_isgw 1.
    	btn_citylist_geohint.setOnClickListener(new View.OnClickListener(){  
	        @Override  
	        public void onClick(View v) {  
		        String a_tmp=edt_citylist_key.getText().toString();
		        if(a_tmp.length()>0){
		        	// Single quotes are removed from the name before it is stored.
		        	a_tmp=a_tmp.replace("'","");
			        SharedPreferences preference=citylist.this.getSharedPreferences("Text",MODE_PRIVATE);  
			        SharedPreferences.Editor editor1=preference.edit();  
			        editor1.putString("city_name", a_tmp);
			        editor1.putString("city_info","0@$@0@$@0");
			        editor1.putInt("city_isgw",1);
			        // RESULT_OK is set only when the commit succeeds, but the activity finishes
			        // either way, so an empty key or a failed write returns without that result.
			        if(editor1.commit()){
			        	citylist.this.setResult(RESULT_OK);
			        }
		        }
		        finish();
	        }
    	});
    	
	    btn_clistlist_search=(Button)findViewById(R.id.btn_clistlist_search);
	    // A nonempty key reloads through the worker, and in mode 1 this also repeats the geocoding
	    // request.
	    btn_clistlist_search.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View v){
		        String a_tmp=edt_citylist_key.getText().toString();
		        if(a_tmp.length()>0){
		        	load_Thread(1);
		        }else{
		        	((pubapplication) citylist.this.getApplication()).showpubToast("请先输入要搜索的关健词！");
		        }
	        }
	    });
    	
    	// Runs before the adapters below are created; this works because getCitylist runs only
    	// when the activity's thread handles the posted message, after this method has returned.
    	load_Thread(1);

        citylist_2=(ListView)findViewById(R.id.city_list);
        citylistIndex=(ListView)findViewById(R.id.citylistIndex);        
        
        // The adapter keeps the city_data list itself, so getCitylist changes it in place and then
        // calls notifyDataSetChanged instead of building a new adapter.
        Adapter= new SimpleAdapterOne(
        	this,		//context
	        getData(),	//数据源
	        R.layout.city_list_item_1,	//显示布局
	        new String[]{"db_a"},//数据中对应的key
	        new int[]{R.id.indexitem});  //TextView
        citylist_2.setAdapter(Adapter);
        
        citylist_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击listView项执行的事件处理
            @Override
            public void onItemClick(AdapterView<?> parent,View v,int position,long id) {
            	// Each row map carries db_a (display text), db_b (areano@$@lat@$@lng) and db_c (an
            	// override name, set only on geocoding results).
            	String aaa = city_data.get(position).get("db_a").toString();
            	String bbb = city_data.get(position).get("db_b").toString();
            	String ccc = city_data.get(position).get("db_c").toString();
            	// For a geocoding result, the stored city name becomes the search key in db_c
            	// rather than the displayed address.
            	if(ccc.length()>0){
            		aaa=ccc;
            	}
            	int ddd=1;
            	int aX=aaa.indexOf(c_cur_gw_text);
            	if(aX>=0){
            		aaa=aaa.replace(c_cur_gw_text, "");
            		ddd=2;
            	}
            	// Header and message rows store the literal "", so this reference comparison skips
            	// them, while every city row's db_b is built by concatenation and is not that
            	// literal.
            	if(bbb!=""){
                    v.setBackgroundColor(Color.BLUE);
			        SharedPreferences preference=citylist.this.getSharedPreferences("Text",MODE_PRIVATE);  
			        SharedPreferences.Editor editor1=preference.edit();  
			        editor1.putString("city_name", aaa);
			        editor1.putString("city_info",bbb);
			        editor1.putInt("city_isgw",ddd);
			        if(editor1.commit()){
			        	citylist.this.setResult(RESULT_OK);
			        }
            		finish();
            	}
            }
        });
        citylistIndex.setDividerHeight(0);//分隔线处理
        citylistIndex.setVerticalScrollBarEnabled(false);
        // The index list shows indexList, whose entries are appended in step with positionList, so
        // index position n matches positionList entry n.
        ListAdapter citylistIndex_adapter=new ArrayAdapter<String>(this,R.layout.city_list_item_2, indexList);
        citylistIndex.setAdapter(citylistIndex_adapter);
        citylistIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override   
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				// Scrolls the city list so that the header row for the tapped letter sits at the
				// top.
				citylist_2.setSelectionFromTop(positionList.get(arg2),0);
			}
		});
	}
	
	/**
	 * Rows shown in the city list, rebuilt by getCitylist and read by position in the item click
	 * handler.
	 */
	List<Map<String, Object>> city_data = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> getData() {
		return city_data;
	}
	
	private List<Integer> positionList=new ArrayList<Integer>(); //存放相同城市首拼音母的postion
	/**
	 * Labels for the right-hand index; entry n names the header whose list position is
	 * positionList entry n.
	 */
	private List<String> indexList=new ArrayList<String>();

	/**
	 * Rebuilds all three shared lists for key a_tmp, where x counts the rows added so far and so
	 * gives each header its list position. For example, with one hot city: row 0 is the hot
	 * header, row 1 is the city, x becomes 2, and the first letter header is recorded at position
	 * 2.
	 */
	private void getCitylist(String a_tmp) {
		city_data.clear();
		positionList.clear();
		indexList.clear();
		String c_old_en="-1";
		int x=0;

		//先加载热门城市
		if(a_tmp.length()==0){
        	// Hot cities (itj=1) appear only when no key was typed.
        	if(c_cur_sou_lb==2){
                this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM areasj where itj=1 order by en asc,enname asc",null);
        	}else{
                this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM area where itj=1 order by en asc,enname asc",null);
        	}

    		int db_id_hot=this.myCursor_one.getColumnIndex("areano"); 
    		int db_name_hot=this.myCursor_one.getColumnIndex("name"); 
    		int db_glat_hot=this.myCursor_one.getColumnIndex("cGLat"); 
    		int db_glng_hot=this.myCursor_one.getColumnIndex("cGLng"); 
    		int db_igw_hot=this.myCursor_one.getColumnIndex("igw"); 
    		
    		// moveToFirst returns false on an empty result, so no hot header is added without hot
    		// rows.
    		if(myCursor_one.moveToFirst()){
                //将栏目名称放进去
                Map<String, Object> item1 = new HashMap<String, Object>();
                item1.put("db_a","◎热门城市");	//显示栏目信息
                item1.put("db_b","");
                item1.put("db_c","");
                city_data.add(item1);
                x++;

                //将城市查询出来一起放入
        		do{
        			Map<String, Object> item = new HashMap<String, Object>();
            		int tmp_gw=myCursor_one.getInt(db_igw_hot);
            		String tmp_gw_text="";
            		if(tmp_gw==2){
            			tmp_gw_text=c_cur_gw_text;
            		}
                	item.put("db_a",myCursor_one.getString(db_name_hot)+tmp_gw_text);	//显示城市信息
                	// City info string format: areano@$@cGLat@$@cGLng.
                	item.put("db_b",myCursor_one.getString(db_id_hot)+"@$@"+myCursor_one.getString(db_glat_hot)+"@$@"+myCursor_one.getString(db_glng_hot));
                	item.put("db_c","");	//显示城市信息
                	city_data.add(item);
                	x++;
        		}while(myCursor_one.moveToNext());        		
    		}
    		// Closed before myCursor_one is reassigned to the full query below.
    		myCursor_one.close();
		}
		
        //加载所有城市
		if(a_tmp.length()==0){
			// Mode 2 lists every areasj row, while other modes list only area rows with ijd=1.
			if(c_cur_sou_lb==2){
				this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM areasj order by en asc,enname asc",null);
			}else{
	            this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM area where ijd=1 order by en asc,enname asc",null);
			}
		}else{
			if(c_cur_sou_lb==2){
                // The key is bound as a parameter wrapped in %, so it matches anywhere in the
                // name.
                this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM areasj where name like ? order by en asc,enname asc",new String[]{"%"+a_tmp+"%"});
			}else{
			    this.myCursor_one=((pubapplication) citylist.this.getApplication()).pub_database.rawQuery("SELECT * FROM area where ijd=1 and name like ? order by en asc,enname asc",new String[]{"%"+a_tmp+"%"});
			}
		}

		int db_id=this.myCursor_one.getColumnIndex("areano"); 
		int db_name=this.myCursor_one.getColumnIndex("name"); 
		int db_glat=this.myCursor_one.getColumnIndex("cGLat"); 
		int db_glng=this.myCursor_one.getColumnIndex("cGLng"); 
		int db_enname=myCursor_one.getColumnIndex("en"); 
		int db_igw_all=myCursor_one.getColumnIndex("igw"); 

		boolean tmp_return=false,tmp_return_sou=false;
		if(myCursor_one.moveToFirst()){
    		do{
            	//相同城市不出现重复的首拼音母
                if(c_old_en.indexOf(myCursor_one.getString(db_enname))<0){
                	//将栏目名称放进去
                	Map<String, Object> item = new HashMap<String, Object>();
                	item.put("db_a",myCursor_one.getString(db_enname));	//显示栏目信息
                	item.put("db_b","");
                	item.put("db_c","");	//显示栏目信息
                	city_data.add(item);
                	//记录该首字母栏目在列表中的位置，供右侧索引跳转
                	positionList.add(x);
                    indexList.add(myCursor_one.getString(db_enname));
            		
            		c_old_en=myCursor_one.getString(db_enname);
                	x++;
                }
            	
        		int tmp_gw=myCursor_one.getInt(db_igw_all);
        		String tmp_gw_text="";
        		if(tmp_gw==2){
        			tmp_gw_text=c_cur_gw_text;
        		}
    			
            	Map<String, Object> item = new HashMap<String, Object>();
            	item.put("db_a",myCursor_one.getString(db_name)+tmp_gw_text);	//显示城市信息
            	item.put("db_b",myCursor_one.getString(db_id)+"@$@"+myCursor_one.getString(db_glat)+"@$@"+myCursor_one.getString(db_glng));
            	item.put("db_c","");
            	city_data.add(item);
            	x++;
            	
            } while(myCursor_one.moveToNext());
		}else{
			tmp_return=true;
		}
		
		// tmp_return_sou stays false outside mode 1 or with an empty key, so the "not found" row
		// below can only appear after a mode 1 search.
		if(c_cur_sou_lb==1){
			if(a_tmp.length()>0){
				try{
					tmp_return_sou=readgoogleadddataxml(a_tmp,x);
					
					// The manual-add hint is shown after every mode 1 search that throws no
					// exception, whether or not results were found.
					lay_citylist_geohint.setVisibility(View.VISIBLE);
				}catch(Exception e){
					tmp_return_sou=true;
					((pubapplication) this.getApplication()).showpubToast("搜索失败：" + e.getMessage());
				}
			}
		}

		// The "not found" row is added only when the database had no match and the geocoding reply
		// added nothing.
		if(tmp_return && tmp_return_sou){
	    	//将栏目名称放进去
        	Map<String, Object> item = new HashMap<String, Object>();
        	item.put("db_a","对不起，没有找到对应的城市名称！");	//显示栏目信息
        	item.put("db_b","");
        	item.put("db_c","");	//显示栏目信息
        	city_data.add(item);		
		}
		
		myCursor_one.close();
		myCursor_one=null;
		
		// Called on the activity's thread, because getCitylist runs only from load_handler.
		Adapter.notifyDataSetChanged();
        
		// Message 10 schedules the overlay hide through load_handler.
		Message msg = new Message();
		msg.what = 10;
        load_handler.sendMessage(msg);
	}
	
	//读取google地理编码数据
	private boolean readgoogleadddataxml(String tmp_key,int tmp_x)throws Exception{
    	//读取url接口
        boolean tmp_return=true;
        // Parses the reply the worker stored for this key, appends a "搜" header and one row per
        // result element, and returns false only when rows were appended. It returns true for the
        // error marker, a non-ok status or an empty result set.
        String xml=c_cur_geo_xml;
		
        // The worker stores this marker when the request throws, so no parsing is attempted.
        if(xml.equalsIgnoreCase("http_error_400")){
        	return tmp_return;
        }
			
		//读取xml
				
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		//不处理DOCTYPE及外部实体
		try{
			// This forbids DOCTYPE declarations; if the parser lacks the feature, entity expansion
			// is turned off instead.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}catch(ParserConfigurationException e){
			dbf.setExpandEntityReferences(false);
		}
		DocumentBuilder builder=dbf.newDocumentBuilder();
		//用来读取XML的InputStream
        InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
		Document doc=builder.parse(xmlss);
		Element root =doc.getDocumentElement();
		NodeList status =root.getElementsByTagName("status");

		// Reads the text of the first status element, and only "ok" leads on to reading result
		// elements.
		String db_status=status.item(0).getFirstChild().getNodeValue().toLowerCase();
		String db_address,db_lat,db_lng;
		if(db_status.equalsIgnoreCase("ok")){
			NodeList books = root.getElementsByTagName("result");
			if(books.getLength()>0){
				
		        	Map<String, Object> item1 = new HashMap<String, Object>();
		        	item1.put("db_a","◎其它位置搜索结果");	//显示栏目信息
		        	item1.put("db_b","");
		        	item1.put("db_c","");
		        	city_data.add(item1);
		        	// The geocoding header gets an index entry at position tmp_x, the number of
		        	// database rows already added.
		        	positionList.add(tmp_x);
		            indexList.add("搜");
				
				for (int i = 0; i < books.getLength(); i++) {
					Element book = (Element) books.item(i);
					db_address =book.getElementsByTagName("formatted_address").item(0).getFirstChild().getNodeValue();
					// Cuts the address before the marker and also drops the character just before
					// it; a marker at index 5 keeps characters 0 to 3. A marker at index 0 leaves
					// the address unchanged.
					if(db_address.indexOf("邮政")>0){
						db_address=db_address.substring(0,db_address.indexOf("邮政")-1);
					}
					db_lat="";
					db_lng="";
					// Without geometry, lat and lng stay empty, so db_b becomes "0@$@@$@".
					if(book.getElementsByTagName("geometry").item(0)!=null){
							 Element book_b = (Element) book.getElementsByTagName("geometry").item(0);
							 Element book_a = (Element) book_b.getElementsByTagName("location").item(0);
							 db_lat =book_a.getElementsByTagName("lat").item(0).getFirstChild().getNodeValue();
							 db_lng =book_a.getElementsByTagName("lng").item(0).getFirstChild().getNodeValue();
					}
			        	Map<String, Object> item = new HashMap<String, Object>();
			        	item.put("db_a",db_address);	//显示城市信息
			        	// The area number is 0 for geocoding results, so they are saved by
			        	// coordinates only.
			        	item.put("db_b","0@$@"+db_lat+"@$@"+db_lng);	//显示城市信息
			        	item.put("db_c",tmp_key);	//显示城市信息
			        	city_data.add(item);
				}
				tmp_return =false;
			}
		}

        return tmp_return;
	}
	
	/**
	 * Only toggles the clear button; searching starts from the search button, not from typing.
	 */
	private TextWatcher textSearchWatcher=new TextWatcher(){
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		    if(s.toString().length()>0){
		    	btm_citylist_clear.setVisibility(View.VISIBLE);
			}else{
				btm_citylist_clear.setVisibility(View.GONE);
			}
		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		public void afterTextChanged(Editable edt) {
		}
	};
	
	/**
	 * Shows the overlay, then loads off the activity's thread, passing tmp_lb as the message code
	 * that load_handler switches on.
	 */
	private void load_Thread(int tmp_lb){
		closeloadshowpar(true);
		// The key is read here on the activity's thread before the worker starts, so the worker
		// does not touch the EditText.
		final String tmp_key=edt_citylist_key.getText().toString();
		Thread t=new Thread(new Runnable(){
	        public void run(){
		        // This thread reads the geocoding reply of mode 1 and sends one message.
		        // load_handler belongs to the activity's thread, so getCitylist runs there, not here.
		        Looper.prepare();
		        // The network request is made only in mode 1 with a nonempty key; otherwise the
		        // worker just posts the message.
		        if(c_cur_sou_lb==1 && tmp_key.length()>0){
		        	try{
		        		// The key is URL-encoded as UTF-8 before it is added to the request
		        		// address.
		        		String url ="http://maps.google.com/maps/api/geocode/xml?address="+URLEncoder.encode(tmp_key,"utf-8")+"&sensor=true&xml=true&region=cn&language=zh-CN";
		        		c_cur_geo_xml=pubfunc.getContent(url,"utf-8",6);
		        	}catch(Exception e){
		        		// Any failure resets the reply to the marker that readgoogleadddataxml
		        		// checks first.
		        		c_cur_geo_xml="http_error_400";
		        	}
		        }
	        	Message msg=new Message();
	        	msg.what=tmp_lb;
	        	msg.obj=tmp_key;
	            // The key travels in msg.obj so that getCitylist filters by the same text the
	            // lookup used.
	            load_handler.sendMessage(msg);
		        Looper.myLooper().quit();
	        }
		});
		t.start();			
	}

    /**
     * Created when the activity is constructed, so its messages run on the activity's thread.
     */
    private Handler load_handler=new Handler() {
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	           case 1:
	            // Case 1 has no break, so after rebuilding the list, execution continues into case
	            // 10 and schedules the overlay hide.
	            getCitylist((String)msg.obj);
	           case 10:
	        	closeloadshowpar(false);
	        	break;
	        }
	    }
	};
	
	 /**
	  * true shows the overlay at once, while false hides it 1000 ms later through a Handler bound
	  * to the calling thread.
	  */
	 private void closeloadshowpar(boolean b_flag){
        if(b_flag){
        	loadshowFramelayout.setVisibility(View.VISIBLE);
        }else{
	        final Handler handler=new Handler();
	        Runnable r=new Runnable(){
		        public void run(){			
        			loadshowFramelayout.setVisibility(View.GONE);
		        }
	        };
	        handler.postDelayed(r, 1000);
        }
	}

}
