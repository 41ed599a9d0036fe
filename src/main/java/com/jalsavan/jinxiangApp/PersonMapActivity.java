/*
 * Lets the user pick an address from a map. Location fixes and search results reach one Handler as
 * messages 0 and 1. The first good fix centres and marks the map and searches around the fix's
 * place name. Results are appended to mListDeal, which backs addresslistview. Typing requests
 * input tips, shown in a popup list. Picking a tip or pressing the search button runs a keyword
 * search and draws its results on the map. Tapping a result returns its formatted address as the
 * "Snippet" extra with result code 1, then finishes. search replaces query and poiSearch, so each
 * searchPOIAsyn call must follow a search call.
 */
package com.jalsavan.jinxiangApp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalsavan.jinxiangApp.adapter.personlistadpter;
import com.jalsavan.jinxiangApp.adapter.popWinadpter;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.Mylistview;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.PersonMapItem;
import com.jalsavan.jinxiangApp.model.personListitem;
import com.jalsavan.jinxiangApp.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class PersonMapActivity extends BaseActivity implements TextWatcher {

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Cleared before each good fix is added, so it holds at most one entry.
     */
    private ArrayList<AMapLocation> aMapLocationList = new ArrayList<>();
    /**
     * Also read by the search listener, which drops any result whose query is not this latest one.
     */
    private PoiSearch.Query query = null;
    private String keyWord = null;
    private AMapLocation mapLocation = null;
    private PoiSearch poiSearch = null;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Backing list of mAdapter. Only the message-1 branch appends to it, so every new search
     * clears it first.
     */
    private ArrayList<PersonMapItem> mListDeal = new ArrayList<>();
    private personlistadpter mAdapter;
    private Mylistview addresslistview;
    private ClearEditText edtSearch;
    private Button btnSearch;
    private SDSimpleTitleView mTitle;
    private Intent intent;
    //key为1 修改地址传过来的
    // key为2 添加地址传过来的
    private int key = -1;
    private boolean isshow = true;
    private Inputtips inputTips=null;
    private Mylistview itemlistview=null;
    private PopupWindow popWin;
    private popWinadpter popWinAdapter;
    /**
     * Text length recorded after a tip is chosen. The popup reopens only when the length differs.
     * For example, after choosing a 3-character tip, typing a fourth character reopens it.
     */
    private int  fontLength=0;
    /**
     * Backing list of popWinAdapter; holds at most four tips from the last successful tip request.
     */
    private ArrayList<personListitem> listmodel=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_map);
        mapView = (MapView) findViewById(R.id.map);

        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);

        // Views, adapters and aMap must exist before location fixes start arriving. The handler
        // writes to mAdapter and aMap.
        init();
        initLocationClient();
        initEvent();
    }

    private void initEvent() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is used, so a keyword made only of spaces is not treated as empty
                // and is searched.
                keyWord = edtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    SDToast.showToast("搜索地址不能为空");
                } else {
                    mListDeal.clear();
                    mAdapter.notifyDataSetChanged();
                    // search replaces query and poiSearch, so searchPOIAsyn has to be called
                    // after it on the new instance. mListDeal is cleared first because result
                    // messages only append to it.
                    search(keyWord, mapLocation,true);
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                    }
                    poiSearch.searchPOIAsyn();
                }
            }
        });
    }


    /**
     * Created on the main thread with the no-argument constructor, so every message is handled
     * there. That keeps list, adapter and map changes on one thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The cast only happens when what is 0, because && stops at the first false test.
            if (what == 0 && ((AMapLocation) msg.obj).getErrorCode() == 0) {
                // Only the first good fix is used; failed ones (no permission or no signal) are
                // skipped while the client keeps locating. It marks the position and searches
                // around the fix's place name without redrawing the overlay. It then stops the
                // client so later fixes do not repeat this.
                AMapLocation location = (AMapLocation) msg.obj;
                aMapLocationList.clear();
                mapLocation = location;
                aMapLocationList.add(location);
                initGroundOverlay(location);
                // flag is false here, so the map keeps the red marker just added and only the list
                // is filled.
                search(mapLocation.getPoiName(), mapLocation,false);
                poiSearch.searchPOIAsyn();
                locationClient.stopLocation();
            }

            // Appends one row per PoiItem, copying title, snippet, district, city and province.
            if (what == 1) {
                poiItems = (ArrayList<PoiItem>) msg.obj;
                for (int i = 0; i < poiItems.size(); i++) {
                    PersonMapItem personmapitem = new PersonMapItem();
                    personmapitem.setTitle(poiItems.get(i).getTitle());
                    personmapitem.setSnippet(poiItems.get(i).getSnippet());
                    personmapitem.setAdName(poiItems.get(i).getAdName());
                    personmapitem.setCityName(poiItems.get(i).getCityName());
                    personmapitem.setProvinceName(poiItems.get(i).getProvinceName());
                    // false leaves the row unselected; onItemClick sets true on the tapped row.
                    personmapitem.setIsImageGone(false);
                    mListDeal.add(personmapitem);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Builds a six-per-page, page 0 query limited to the city of aMapLocation (to none while it
     * is null, before the first fix). With a null keyWord
     * the previous query is reused. flag true replaces the map contents with the result overlay.
     */
    public void search(String keyWord, AMapLocation aMapLocation,final boolean flag) {
        // Always page 0, so only the first six matches of a query are ever fetched.
        int currentPage = 0;

        if (keyWord != null) {
            query = new PoiSearch.Query(keyWord, "商务住宅|地名地址信息|汽车维修|生活服务|医疗保健服务|汽车服务|汽车销售|住宿服务|风景名胜|商务住宅|政府机构及社会团体|公司企业|地名地址信息",
                    // 得到当前的城市
                    aMapLocation != null ? aMapLocation.getCity() : "");
        }
        // 设置每页最多返回多少条poi item
        query.setPageSize(6);
        query.setPageNum(currentPage);
        // A new PoiSearch is built on every call, so the caller must call searchPOIAsyn on the
        // poiSearch field afterwards.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only result code 0 is handled. Any other code, or an empty result, sends no
                // message, and the list stays as the caller left it.
                if (i == 0) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // Compared with the query field, which the latest search call set. Results
                        // from an older search that arrive late are therefore ignored.
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            poiItems.clear();
                            poiItems = poiResult.getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                // With flag true, the whole map is cleared, including the location
                                // marker. The result markers are then added and the camera zooms
                                // to fit them all.
                                if (flag){
                                    aMap.clear();
                                    PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                                    poiOverlay.removeFromMap();
                                    poiOverlay.addToMap();
                                    poiOverlay.zoomToSpan();
                                }
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = poiItems;
                                // Rows reach mListDeal only through this what-1 message.
                                handler.sendMessage(message);
                            }

                        }
                    }

                }

            }

            @Override
            public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

            }

        });
    }


    //定位自己的经纬度 并加描点
    private void initGroundOverlay(AMapLocation location) {
        // Only the centre moves; the zoom level set in init is kept.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(location.getLatitude(), location.getLongitude())).
                icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        aMap.addMarker(markerOption);
    }



    /**
     * 添加标记方法
     */
    private void drawMarkers(AMapLocation location) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude())).title("设置为配送地址")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                .draggable(false));
        marker.showInfoWindow();
    }

    private void initLocationClient() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();


        locationOption = new AMapLocationClientOption();
        //设置定位参数
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        // The mode and the 1000 ms interval are set after the first startLocation and take effect
        // on the second setLocationOption/startLocation call. Fixes would keep coming, because
        // setOnceLocation is false, until the handler stops the client or onDestroy destroys it.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // 设置发送定位请求的时间间隔
        locationOption.setInterval(1000l);

        // 设置定位监听者
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Every fix is posted as message 0, failed ones included; the handler filters them
                // by error code.
                Message message = Message.obtain();
                message.obj = amapLocation;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        initView();
        initIntent();
        // aMap is obtained from the view once, after mapView.onCreate has run in onCreate.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置普通地图
            // Zoom 18 is set before any fix, so the first fix only pans the camera.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }
    }

    private void initIntent() {
        intent = getIntent();
        // -1 when the starting intent carries no "key" extra.
        key = intent.getIntExtra("key", -1);
    }

    private void initView() {
        edtSearch = (ClearEditText) findViewById(R.id.edtSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        addresslistview = (Mylistview) findViewById(R.id.addresslistview);
        mTitle = (SDSimpleTitleView) findViewById(R.id.person_map_title);
        // Built in code rather than found in the layout; it becomes the popup's content the first
        // time the popup is created.
        itemlistview=new Mylistview(this);
        // This activity's onTextChanged drives tip requests and the popup.
        edtSearch.addTextChangedListener(this);//添加文本监听的监听器
        inputTips=new Inputtips(this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // listmodel is cleared only on code 0, so a failed tip request leaves the previous
                // tips in the popup.
                if (i==0){
                    listmodel.clear();
                    // At most four tips are kept. Seven tips give four rows; two tips give two.
                    for (int j=0;j<4&&j<list.size();j++){
                        personListitem personListitem=new personListitem();
                        personListitem.setDistrict(list.get(j).getDistrict());
                        personListitem.setName(list.get(j).getName());
                        listmodel.add(personListitem);
                    }
                    popWinAdapter.notifyDataSetChanged();
                }
            }
        });
        initTitle();
        BindingData();
    }

    private void initTitle() {
        mTitle.setLeftButton("", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                finish();
            }
        }, null);
        mTitle.setTitle("修改地址");
    }

    private void BindingData() {
        popWinAdapter =new popWinadpter(this,listmodel);
        itemlistview.setAdapter(popWinAdapter);
        // Tapping a tip searches it and puts it in the box. setText calls onTextChanged while the
        // popup is still showing, so no second drop-down opens. fontLength then records the new
        // length so the popup is not reopened for this text.
        popWinAdapter.setOnclick(new popWinadpter.onclick() {
            @Override
            public void isclick(boolean isClick,String keyword) {
                // Cleared before searching because result messages only append.
                mListDeal.clear();
                mAdapter.notifyDataSetChanged();
                search(keyword,mapLocation,true);
                isshow=true;
                edtSearch.setText(keyword);
                // popWin exists here, since the tip rows are only visible inside it and it is
                // created in onTextChanged.
                if (popWin.isShowing()){
                    popWin.dismiss();
                }
                fontLength=edtSearch.getText().toString().length();
                poiSearch.searchPOIAsyn();
            }
        });
        mAdapter = new personlistadpter(this, mListDeal);
        addresslistview.setAdapter(mAdapter);
        addresslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped row as selected, so at most one row has its image hidden.
                for (int i = 0; i < mListDeal.size(); i++) {
                    if (i == position) {
                        mListDeal.get(i).setIsImageGone(true);
                    } else {
                        mListDeal.get(i).setIsImageGone(false);
                    }
                }
                // The class named on the intent does not route anything. setResult hands the
                // intent back to whichever activity started this one for a result, with code 1 and
                // the "Snippet" extra.
                if (key == 1) {
                    intent = new Intent(PersonMapActivity.this, UpdateNewReceiverAddressActivity.class);
                    intent.putExtra("Snippet", formatAddress(mListDeal.get(position),mListDeal.get(position).getSnippet()));
                    setResult(1, intent);
                } else if (key == 2) {
                    intent = new Intent(PersonMapActivity.this, AddNewReceiverAddressActivity.class);
                    intent.putExtra("Snippet", formatAddress(mListDeal.get(position),mListDeal.get(position).getSnippet()));
                    setResult(1, intent);
                }
                // With any other key no result is set before finishing.
                mAdapter.notifyDataSetChanged();
                finish();
            }
        });
    }

    /**
     * Joins province, city, district and snippet, skipping each part that equals the level above
     * it. Province "Beijing", city "Beijing", district "Chaoyang" and snippet "X Road" give
     * "BeijingChaoyangX Road". Province, city and district names must be non-null, since equals is
     * called on them.
     */
    public String formatAddress(PersonMapItem personMapItem,String snippet){
        String addr =personMapItem.getProvinceName();
        if (addr.equals(personMapItem.getCityName())){

        }else{
            addr += personMapItem.getCityName();
        }
        if (personMapItem.getCityName().equals(personMapItem.getAdName())){

        }else{
            addr+= personMapItem.getAdName();
        }
        if (personMapItem.getAdName().equals(snippet)){

        }else{
            addr+=snippet;
        }
        return addr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's resume, pause, save and destroy calls so its own
        // lifecycle stays in step.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops location updates that are still running because no good fix arrived.
        locationClient.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Requests tips for the current text within the district of the last fix (all districts
        // before the first fix). If the request throws, it is ignored and no tips arrive.
        String newText = charSequence.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            try {
                // The untrimmed text is sent even though the emptiness check above used the
                // trimmed text.
                inputTips.requestInputtips(edtSearch.getText().toString(),mapLocation != null ? mapLocation.getAdCode() : "");
            } catch (AMapException e) {
            }
            if (edtSearch.getText().toString().length()>0){
                // Created once, on the first non-empty text. Its width is taken from the search
                // box at that moment and is not updated later.
                if (popWin==null){
                    popWin=new PopupWindow(this);
                    popWin.setWidth(edtSearch.getWidth());
                    popWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemlistview.setBackgroundColor(android.graphics.Color.WHITE);
                    popWinAdapter.setPopWin(popWin);
                    popWin.setContentView(itemlistview);
                    popWin.setOutsideTouchable(false);
                }
                // A popup that is already showing is left as it is. Otherwise it opens only when
                // the length differs from fontLength, which prevents reopening right after a tip
                // is picked.
                if (fontLength!=edtSearch.getText().toString().length()&&!popWin.isShowing()){
                    popWin.showAsDropDown(edtSearch,-10,-15);
                }
            }
        }
        // Clearing the box closes the popup. Text made only of spaces requests no tips but leaves
        // an open popup open.
        if (edtSearch.getText().toString().length()==0&&popWin!=null&&popWin.isShowing()){
            popWin.dismiss();
            isshow=true;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
