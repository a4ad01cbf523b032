/*
 * Holds an info type and a list of OHLC bars; both are set and returned exactly as given, with no
 * checks.
 */
package com.mivirel.app.bean;

import java.util.List;

public class EodBean {
	private String infoType;
	private List<OHLCEntity> latelyList;
    
	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public List<OHLCEntity> getLatelyList() {
		return latelyList;
	}

	public void setLatelyList(List<OHLCEntity> latelyList) {
		this.latelyList = latelyList;
	}
}
