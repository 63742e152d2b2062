/*
 * Boots Spring, scanning every com.soltevo package so beans outside com.soltevo.vm, such as
 * EntityManager, are registered too.
 */
package com.soltevo.vm;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the VM management service.
 */
@SpringBootApplication(scanBasePackages = "com.soltevo")
public class VMManagementApplication {

	public static void main(String[] args) {
		SpringApplication.run(VMManagementApplication.class, args);
	}
}
