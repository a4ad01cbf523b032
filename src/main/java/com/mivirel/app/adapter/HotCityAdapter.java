/*
 * Adapter for a fixed set of popular cities. The constructor fills hotCities once through
 * loadHotCities with twelve HashMaps, each holding a "city" and a "province" value. getView shows
 * only the "city" value in a recycled row whose TextView is cached in a ViewHolder. No method in
 * the class changes the list after construction.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门城市适配器HotCityAdapter
 */
public class HotCityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Filled in insertion order by loadHotCities, so position 0 is the first map added.
     */
    private List<HashMap<String, String>> hotCities = new ArrayList<HashMap<String, String>>();

    /**
     * 热门城市显示adapter构造函数
     *
     * @param context
     */
    public HotCityAdapter(Context context) {
        this.context = context;
        // Called from the constructor, so getCount already returns 12 before the adapter is
        // attached to any view.
        loadHotCities();// 加载热门城市列表
    }

    @Override
    public int getCount() {
        return hotCities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item returns id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View city_view = convertView;
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // TextView cached. Otherwise the holder stored in the recycled row's tag is reused.
        if (city_view == null) {
            city_view = LayoutInflater.from(context).inflate(R.layout.item_hotcity, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) city_view.findViewById(R.id.hotcity);
            city_view.setTag(holder);
        } else {
            holder = (ViewHolder) city_view.getTag();
        }
        // Reads only the "city" key; each map's "province" value is never shown by this adapter.
        holder.nameView.setText(hotCities.get(position).get("city"));
        return city_view;
    }

    static class ViewHolder {
        public TextView nameView;
    }

    /**
     * 热门城市数据
     */
    private void loadHotCities() {

        // Twelve separate maps, one per city, each given the same two keys. The order of the add
        // calls below fixes the display order, from 北京 at position 0 to 西安 at position 11.
        HashMap<String, String> cityMap1 = new HashMap<String, String>();
        HashMap<String, String> cityMap2 = new HashMap<String, String>();
        HashMap<String, String> cityMap3 = new HashMap<String, String>();

        HashMap<String, String> cityMap4 = new HashMap<String, String>();
        HashMap<String, String> cityMap5 = new HashMap<String, String>();
        HashMap<String, String> cityMap6 = new HashMap<String, String>();

        HashMap<String, String> cityMap7 = new HashMap<String, String>();
        HashMap<String, String> cityMap8 = new HashMap<String, String>();
        HashMap<String, String> cityMap9 = new HashMap<String, String>();

        HashMap<String, String> cityMap10 = new HashMap<String, String>();
        HashMap<String, String> cityMap11 = new HashMap<String, String>();
        HashMap<String, String> cityMap12 = new HashMap<String, String>();


        cityMap1.put("city", "北京");
        cityMap1.put("province", "北京市");
        cityMap2.put("city", "上海");
        cityMap2.put("province", "上海市");
        cityMap3.put("city", "广州");
        cityMap3.put("province", "广东省");

        cityMap4.put("city", "深圳");
        cityMap4.put("province", "广东省");
        cityMap5.put("city", "重庆");
        cityMap5.put("province", "重庆市");
        cityMap6.put("city", "成都");
        cityMap6.put("province", "四川省");

        cityMap7.put("city", "天津");
        cityMap7.put("province", "天津市");
        cityMap8.put("city", "杭州");
        cityMap8.put("province", "浙江省");
        cityMap9.put("city", "南京");
        cityMap9.put("province", "江苏省");

        cityMap10.put("city", "苏州");
        cityMap10.put("province", "江苏省");
        cityMap11.put("city", "武汉");
        cityMap11.put("province", "湖北省");
        cityMap12.put("city", "西安");
        cityMap12.put("province", "陕西省");

        hotCities.add(cityMap1);
        hotCities.add(cityMap2);
        hotCities.add(cityMap3);
        hotCities.add(cityMap4);

        hotCities.add(cityMap5);
        hotCities.add(cityMap6);
        hotCities.add(cityMap7);
        hotCities.add(cityMap8);

        hotCities.add(cityMap9);
        hotCities.add(cityMap10);
        hotCities.add(cityMap11);
        hotCities.add(cityMap12);

    }
}
