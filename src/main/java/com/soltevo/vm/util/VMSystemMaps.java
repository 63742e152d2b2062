/*
 * Singleton Spring component holding a shared, thread-safe String-to-String configuration map.
 */
package com.soltevo.vm.util;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class VMSystemMaps {

	/**
	 * Spring can still create the bean through this private constructor, while other code cannot
	 * call new on it.
	 */
	private VMSystemMaps() {

	}
	
	public ConcurrentHashMap<String, String> configurationMap = new ConcurrentHashMap<String, String>();



	public ConcurrentHashMap<String, String> getConfigurationMap() {
		// The field is public and not final, so it can be set to null, and this check recreates an
		// empty map in that case.
		if (configurationMap == null) {
			configurationMap = new ConcurrentHashMap<String, String>();
		}
		return configurationMap;
	}

}
