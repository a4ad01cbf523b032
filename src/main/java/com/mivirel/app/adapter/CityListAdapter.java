/*
 * ListView adapter for a city list grouped by first letter, also implementing SectionIndexer. Each
 * row shows the city and province. A letter header appears only on the first row of its group: the
 * row is mapped to a section with getSectionForPosition, then back to the first matching row with
 * getPositionForSection. Because only the first match counts, headers group correctly only when
 * the list is sorted by first letter. setCities swaps the backing list and refreshes the view.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.City;

import java.util.List;

/**
 * @code:新建list列表的适配器CityListAdapter
 * @fuction:字母表以及字母表上的城市列表项
 */

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<City> cities = null;

    public CityListAdapter(Context context, List<City> cityList) {
        this.context = context;
        this.cities = cityList;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void setCities(List<City> list) {
        this.cities = list;
        // Makes the ListView call getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size(); // 城市列表的长度
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position); // 当前位置的城市

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        final City mContent = cities.get(position);
        if (view == null) { //如果view的实例为null
            holder = new ViewHolder(); // 则实例化一个holder块
            view = LayoutInflater.from(context).inflate(R.layout.city_all_list_items, null);
            holder.catalogView = (TextView) view.findViewById(R.id.city_all_list_items_catalog);
            holder.cityView = (TextView) view.findViewById(R.id.city_all_list_items_city);
            holder.provinceView = (TextView) view.findViewById(R.id.city_all_list_items_province);
            view.setTag(holder);
        } else { // view的实例不为null，则复用
            holder = (ViewHolder) view.getTag();
        }
        // 判断如果当前的position等于该字母首次出现的位置
        int catalog = getSectionForPosition(position);
        int catalogforpostion = getPositionForSection(catalog);
        if (position == catalogforpostion) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(mContent.getFirst_letter()); // 设置标题
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.cityView.setText(cities.get(position).getName()); // 设置市名称
        holder.provinceView.setText(cities.get(position).getProvince_name());
        return view; // 返回视图
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first letter as stored, for example 'B' gives 66. An
        // empty first_letter would throw.
        return cities.get(position).getFirst_letter().charAt(0); // 返回首字母的char值
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose uppercased first letter equals the section,
        // or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getFirst_letter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static final class ViewHolder {
        TextView catalogView;  //字母标题
        TextView cityView;    //城市
        TextView provinceView; //省份
    }

    private String toSectionLetter(String letter) {
        String sectionLetter = letter.trim().substring(0, 1).toUpperCase();// 转为大写字母
        // Keeps one uppercase letter A-Z, otherwise "#". For example, " beijing" gives "B" and "1"
        // gives "#". A string that is empty after trim would throw in substring.
        return sectionLetter.matches("[A-Z]") ? sectionLetter : "#";
    }
}
