/*
 * Holds fourteen detail values, thirteen numeric and one string, behind one getter and setter
 * each. No accessor computes, checks or converts anything. Every value read back is exactly the
 * last one set, or the Java default of 0, 0.0 or null.
 */
package com.mivirel.app.bean;

public class StockMoreDetailBean {
	private double premiumRate;
	private double fNavUnit;
	private double fNavAccumulated;
	private double fUnitTotal;
	private double exchange;
	private double stockAmplitude;
	private double volume;
	/**
	 * An int here, while StockToolListBean keeps a field of the same name as a String.
	 */
	private int infoType;
	/**
	 * The only String field; the similar sValPeNew is a double, so the two cannot be swapped
	 * without conversion.
	 */
	private String sValPe;
	private double sValMv;
	private double sValPeNew;
	private double totShrToday;
	private double sDqMv;
	private double floatAShrToday;

	public double getFloatAShrToday() {
		return floatAShrToday;
	}

	public void setFloatAShrToday(double floatAShrToday) {
		this.floatAShrToday = floatAShrToday;
	}

	/**
	 * Accessors keep each field's lower-case leading letter after get or set, as in getsValPe and
	 * setfNavUnit, so callers must use these exact spellings.
	 */
	public String getsValPe() {
		return sValPe;
	}

	public void setsValPe(String sValPe) {
		this.sValPe = sValPe;
	}

	public double getsValMv() {
		return sValMv;
	}

	public void setsValMv(double sValMv) {
		this.sValMv = sValMv;
	}

	public double getTotShrToday() {
		return totShrToday;
	}

	public void setTotShrToday(double totShrToday) {
		this.totShrToday = totShrToday;
	}

	public double getsValPeNew() {
		return sValPeNew;
	}

	public void setsValPeNew(double sValPeNew) {
		this.sValPeNew = sValPeNew;
	}

	public double getsDqMv() {
		return sDqMv;
	}

	public void setsDqMv(double sDqMv) {
		this.sDqMv = sDqMv;
	}


	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public double getStockAmplitude() {
		return stockAmplitude;
	}

	public void setStockAmplitude(double stockAmplitude) {
		this.stockAmplitude = stockAmplitude;
	}

	public double getExchange() {
		return exchange;
	}

	public void setExchange(double exchange) {
		this.exchange = exchange;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public double getfNavUnit() {
		return fNavUnit;
	}

	public void setfNavUnit(double fNavUnit) {
		this.fNavUnit = fNavUnit;
	}

	public double getfNavAccumulated() {
		return fNavAccumulated;
	}

	public void setfNavAccumulated(double fNavAccumulated) {
		this.fNavAccumulated = fNavAccumulated;
	}

	public double getfUnitTotal() {
		return fUnitTotal;
	}

	public void setfUnitTotal(double fUnitTotal) {
		this.fUnitTotal = fUnitTotal;
	}

	public double getPremiumRate() {
		return premiumRate;
	}

	public void setPremiumRate(double premiumRate) {
		this.premiumRate = premiumRate;
	}
}
