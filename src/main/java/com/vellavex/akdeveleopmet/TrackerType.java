/*
 * Three tracker kinds as plain enum constants with no data.
 */
package com.vellavex.akdeveleopmet;

public enum  TrackerType{
	
	APP_TRACKER, 
	
	GLOBAL_TRACKER,
	
	ECOMMERCE_TRACKER;
}
