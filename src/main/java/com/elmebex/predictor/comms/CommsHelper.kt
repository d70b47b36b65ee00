/*
 * Holds the shared Calls client; the predictor.server system property can override its server
 * address.
 */
package com.elmebex.predictor.comms

object CommsHelper
{
	private val TAG = CommsHelper::class.java.name
	
	@JvmField
	var client: Calls = AppServiceGenerator.createService(
			Calls::class.java,
			System.getProperty("predictor.server", "https://www.app-backend.example/"))
}
