/*
 * Shows every city from StockDao in a sorted list, with a grid of hot cities and a letter side
 * bar, and narrows the list as a search string changes. initViews injects the views, loads and
 * sorts the cities with CityComparator, then binds adapters and listener objects that each receive
 * this activity. filterCities rebuilds the shown list from the full list and hands it to
 * cityAdapter. It also keeps the delete button and the no-data text in step with the result. The
 * full list in cities is only read or re-sorted, so each filter starts again from every city.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.CityListAdapter;
import com.mivirel.app.adapter.HotCityAdapter;
import com.mivirel.app.bean.City;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.utils.CityComparator;
import com.mivirel.app.widget.SideBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.city_all_list_lv)
	ListView cityListView;     //显示城市的listview
	@ViewInject(R.id.citylist_hot_city)
	private GridView hotCityGrid;   //热门城市的gridview
	@ViewInject(R.id.city_all_list_sidrbar)
	private SideBar sideBar;        //选择首字母的sidrbar
	@ViewInject(R.id.city_all_list_dialog)
	private TextView dialogText;    //显示选择的字母的文本
	@ViewInject(R.id.city_all_list_serch_et)
	private EditText searchEditText;        //搜索框
	@ViewInject(R.id.city_all_list_serch_delete)
	private ImageView searchDeleteButton;   //搜索框的删除按钮
	@ViewInject(R.id.city_all_list_nodata_tv)
	private TextView noDataText;            //无数据显示的文本
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	/**
	 * Sorted once in initViews and only read by filterCities; with an empty filter the adapter is
	 * given this same list object.
	 */
	private List<City>  cities;      //所有的城市
	private StockDao cityRepository;
	CityListAdapter cityAdapter;         //所有城市的适配器
	HotCityAdapter hotCityAdapter;     //热门城市的适配器
	private CityComparator cityComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		initViews();
	}

	//初始化所有控件
	private void initViews() {
		// Must run before any @ViewInject field is used, since the fields stay null until
		// injection.
		ViewUtils.inject(this);
		cityRepository = new StockDao(this);
		searchDeleteButton.setOnClickListener(this);
		// Loaded before sorting and before building cityAdapter, both of which need the full list.
		cities = cityRepository.getAllCities();
		leftTitleLayout.setOnClickListener(this);

		//设置热门城市
		hotCityAdapter = new HotCityAdapter(this);
		hotCityGrid.setAdapter(hotCityAdapter);

		cityComparator = new CityComparator();
		// The side bar shows the letter being touched in dialogText.
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new CityListSideBarListener(this));

		//设置listView的点击事件
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		//设置cityListView的adapter
		Collections.sort(cities, cityComparator);
		// The list is already sorted here, so the first screen is in comparator order before any
		// search.
		cityAdapter = new CityListAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);


		/**
		 * 根据输入框输入值的改变来过滤搜索,搜索城市会根据"城市名称，省份名称，依据全拼，依据简拼"四个地方匹配查询
		 */
		searchEditText.addTextChangedListener(new CitySearchTextWatcher(this));

		//热门地区的点击事件
		hotCityGrid.setOnItemClickListener(new CitySearchItemClickListener(this));
	}

	/**
	 * A city matches if its name or province name contains filterStr anywhere, or its short or
	 * full spelling starts with it; matching is case-sensitive. For example, "bj" matches a short
	 * spelling "bjs" but not "abj". An empty or null string brings back every city and hides the
	 * delete button.
	 */
	final void filterCities(String filterStr){
		List<City> fCities = new ArrayList<City>();
		if(TextUtils.isEmpty(filterStr)){
			searchDeleteButton.setVisibility(View.GONE);
			// No new list is built here; the master list itself becomes the result.
			fCities = cities;
		}else{
			searchDeleteButton.setVisibility(View.VISIBLE);
			fCities.clear();
			for(City city : cities){
				String    name   = city.getName();
				String provinceName = city.getProvince_name();
				String simpleSpell = city.getSpell_short();
				String fullSpell = city.getSpell_full();
				if(  name.indexOf(filterStr.toString())!=-1 || provinceName.indexOf(filterStr.toString()) !=-1
						|| simpleSpell.startsWith(filterStr.toString()) || fullSpell.startsWith(filterStr.toString())  ){
					fCities.add(city);
				}
			}
		}
		//根据过滤结果显示列表或无数据提示
		if(fCities.size()>0){
			// An empty result hides the list and shows noDataText instead.
			noDataText.setVisibility(View.GONE);
			cityListView.setVisibility(View.VISIBLE);
		}else{
			noDataText.setVisibility(View.VISIBLE);
			cityListView.setVisibility(View.GONE);
		}
		//根据a-z进行排序
		Collections.sort(fCities, cityComparator);
		// The adapter gets the sorted result, which may be the master list itself.
		cityAdapter.setCities(fCities);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.city_all_list_serch_delete:
				searchDeleteButton.setVisibility(View.GONE);
				searchEditText.setText("");
				// Clearing the field and refiltering with "" restores the full city list.
				filterCities("");
				break;
			case R.id.ll_left_title:
				finish();
				break;
		}
	}
}
