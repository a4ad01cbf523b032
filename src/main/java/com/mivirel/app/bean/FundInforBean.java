package com.mivirel.app.bean;

import java.util.List;

/**
 * Public fields for one fund's detail. They cover the codes and short names of the fund and its A
 * and B parts, share ratios, setup and maturity dates, and the manager. They also hold beta over
 * three periods, market and percent-change values for the whole fund and each part, a
 * discount-premium rate, a rank and a tendency series of FundLineBean points.
 */
public class FundInforBean<T> extends BaseBean {

	public String fundCode;
	public String fundACode;//A基金代码
	public String fundANameShort;
	public String fundBCode;
	public String fundBNameShort;
	public boolean discount;
	public double fundASharesRatio;
	public double fundBSharesRatio;
	public String fundMaturitydate;
	public String fundSetupdate;
	public String fundManager;
	public double lastFourMonthsBeta;
	public double lastMonthBeta;
	public double lastWeekBeta;
	public double market;
	public double marketA;
	public double marketB;
	public double marketPredict;
	public String fundIndexName;
	public String fundNameShort;
	public double pctChg;
	public double pctChgA;
	public double pctChgB;
	public double disPreRate;
	public String rank;
	
	public List<FundLineBean> tendency;
}
