/*
 * The constructor computes K, D and J stochastic series from OHLC bars. It walks from the last bar
 * to the first, then reverses the results so each output index matches its input bar. A null or
 * empty list gives empty series, and the getters return the internal lists.
 */
package com.mivirel.app.bean;

import java.util.ArrayList;
import java.util.List;

public class KDJEntity {
	private ArrayList<Double> Ks = new ArrayList<Double>();
	private ArrayList<Double> Ds = new ArrayList<Double>();
    private ArrayList<Double> Js = new ArrayList<Double>();
	public KDJEntity (List<OHLCEntity> eodList)
	{
		ArrayList<Double> reversedK= new ArrayList<Double>();
	    ArrayList<Double> reversedD= new ArrayList<Double>();
	    ArrayList<Double> reversedJ= new ArrayList<Double>();
		double rsv=0;
		if (eodList != null && eodList.size() > 0)
		{
			OHLCEntity eod = eodList.get(eodList.size()-1);
			double high = eod.getHigh();
			double low = eod.getLow();
			
			double k=0,d=0;
			for (int i=eodList.size()-1;i>=0;i--)
			{
			   // High and low are running extremes from the last bar down to bar i and are never
			   // reset.
			   if(i<eodList.size()-1){
				   eod = eodList.get(i);
				   if (high > eod.getHigh())
					{
						
					}
					else
						high = eod.getHigh();
			   
					if (low < eod.getLow())
					{
						
					}
					else
						low = eod.getLow();
			   }
				
				// When high equals low, rsv keeps its previous value, which starts at 0.
				if(high-low != 0)
					rsv = 100*(eod.getClose()-low)/(high-low);
				if(i == eodList.size()-1){
					k = rsv;
					d = rsv;
				}
				else
				{
				  // Example: a seed bar with high 10, low 8 and close 9 gives k = d = 50; the next
				  // bar, with high 11, low 8 and close 10, gives rsv 66.67, k 55.56, d 51.85 and j
				  // 62.96.
				  k = 2*k/3 + rsv/3;
				  d = 2*d/3 + k/3;
				}
				double j = 3*k -2*d;
				reversedK.add(k);
				reversedD.add(d);
				reversedJ.add(j);
			}
			for(int i=reversedK.size()-1;i>=0;i--)
			{
				Ks.add(reversedK.get(i));
				Ds.add(reversedD.get(i));
				Js.add(reversedJ.get(i));
			}
		}
		
	}
	public ArrayList<Double> getK()
	{
			return Ks;
	}
	public ArrayList<Double> getD()
	{
		return Ds;
	}
	public ArrayList<Double> getJ()
	{
		return Js;
	}
	
	
}
