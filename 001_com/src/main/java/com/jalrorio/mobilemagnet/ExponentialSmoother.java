package com.jalrorio.mobilemagnet;

public class ExponentialSmoother {
	
	private Double smoothedValue;
	private double smoothingFactor; //preset value
	
	/**
	 * Factor weights each new point. With 0.2, an average of 100 and a new point of 200 give 120.
	 */
	public ExponentialSmoother(double factor) {
		
		smoothingFactor = factor;
	}
	
	public double smooth(double newDataPoint){
		
		if (smoothedValue == null) {
            smoothedValue = newDataPoint; // first value seeds the average
            return smoothedValue;
        }
		
		//heart of exponential moving average formula
		smoothedValue += smoothingFactor * (newDataPoint - smoothedValue);
		
		return smoothedValue;
	}

}
