/*
 * Public-field record for one entry in a stock list, identified by stockCode, with many numeric
 * and string values beside it. setAllData refreshes an existing entry from another, and equals
 * compares by stockCode, so entries can be matched by code.
 */
package com.mivirel.app.bean;

import android.text.TextUtils;

public class StockToolListBean {
	public String stockname;
	public String stockCode;
	public double match;
	public double total;
	public double sValMv;
	public double chg;
	public String betaValue;
	public double rate;
	public double discountRate;
	public String bonusPlan;
	public int dayDiff;
	public String eqyRecordDt;
	public String sIncEndinc;
	public String sIncFirstinc;
	public double sIncQuantity;
	public double sIncInitexecpri;
	public double sShareRatio;
	public String exDt;
	public double sShareLst;
	public String sInfoListdate;
	public double sFellowPrice;
	public double sFellowAmount;
	public double sFellowMoney;
	public String sFellowInstlistdate;
	public double chgs;
	public double transactQuantity;
	public double sDqTurn;
	public double avgPrice;
	public double transactQuantityRatio;
	public double sDqMv;
	public double bVal;
	public double bps;
	public double navMin;
	public double parentVal;
	public double bpsSubMatch;
	public double discountPremiumRate;
	public double incNumbersRate;
	public String infoType;
	public double sub;
	public int days;

	public boolean isFavor;

	public StockToolListBean (){}

	/**
	 * Sets only stockCode, and under equals such an instance matches any entry with the same
	 * non-empty code. For example, list.indexOf(new StockToolListBean("600000")) finds the first
	 * bean whose stockCode is "600000".
	 */
	public StockToolListBean (String stockCode) {
		this.stockCode = stockCode;
	}

	public StockToolListBean(String stockname, String stockCode, double match) {
		this.stockname = stockname;
		this.stockCode = stockCode;
		this.match = match;
	}

	/**
	 * Copies every field except stockname and stockCode from bean, isFavor included, so the
	 * receiver keeps its identity while taking the other's values. Strings are shared by
	 * reference, and bean must not be null.
	 */
	public void setAllData(StockToolListBean bean) {

		this.match = bean.match;
		this.chg = bean.chg;
		this.isFavor = bean.isFavor;
		this.sDqMv = bean.sDqMv;
		this.sValMv = bean.sValMv;
		this.bonusPlan = bean.bonusPlan;
		this.dayDiff = bean.dayDiff;
		this.eqyRecordDt = bean.eqyRecordDt;
		this.exDt = bean.exDt;
		this.sIncInitexecpri = bean.sIncInitexecpri;
		this.sIncQuantity = bean.sIncQuantity;
		this.incNumbersRate = bean.incNumbersRate;
		this.sIncFirstinc = bean.sIncFirstinc;
		this.sIncEndinc = bean.sIncEndinc;
		this.sFellowPrice = bean.sFellowPrice;
		this.sFellowAmount = bean.sFellowAmount;
		this.sFellowMoney = bean.sFellowMoney;
		this.sFellowInstlistdate = bean.sFellowInstlistdate;
		this.sub = bean.sub;
		this.avgPrice = bean.avgPrice;
		this.transactQuantity = bean.transactQuantity;
		this.transactQuantityRatio = bean.transactQuantityRatio;
		this.total = bean.total;
		this.sInfoListdate = bean.sInfoListdate;
		this.sShareLst = bean.sShareLst;
		this.sShareRatio = bean.sShareRatio;
		this.bVal = bean.bVal;
		this.parentVal = bean.parentVal;
		this.navMin = bean.navMin;
		this.infoType = bean.infoType;
		this.bps = bean.bps;
		this.bpsSubMatch = bean.bpsSubMatch;
		this.days = bean.days;
		this.sDqTurn = bean.sDqTurn;
		this.chgs = bean.chgs;
		this.rate = bean.rate;
		this.discountPremiumRate = bean.discountPremiumRate;
		this.betaValue = bean.betaValue;
		this.discountRate = bean.discountRate;
	}

	@Override
	public boolean equals(Object obj) {

		// When obj is another bean and this code is non-empty, the result is a plain code
		// comparison. When this code is null or empty, control falls through to Object identity.
		if (obj instanceof StockToolListBean) {
			if (!TextUtils.isEmpty(stockCode))
				return stockCode.equals(((StockToolListBean) obj).stockCode);
		} else if (obj != null && !TextUtils.isEmpty(stockCode)) {
			// Any other non-null object matches when its toString equals the code, so the String
			// "600000" equals a bean whose stockCode is "600000".
			return stockCode.equals(obj.toString());
		}
		return super.equals(obj);
	}

	public void setFavor(boolean favor) {
		this.isFavor = favor;
	}
}
