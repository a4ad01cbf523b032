/*
 * Public result fields: counts, an average income rate, two discount figures and a MoniItemBean
 * list.
 */
package com.mivirel.app.bean;

import java.util.List;

public class MoniBean {
	public int startYears;
	public int chances;
	public double avgIncomeRate;
	public int successTimes;
	public int failTimes;
	public double maxDisPreRate;
	public double minDisPre;
	public List<MoniItemBean> dataList;
}
