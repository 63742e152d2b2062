/*
 * Runs the main method of VMAesEncrytionDecrytion in a child JVM. Its working directory is a
 * temporary project holding src/main/resources/application.properties. The child must exit with 0
 * and add the line client.name=AWS to that file.
 */
package com.soltevo.vm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientNameSettingTest {

	@Test
	void mainAddsDefaultClientNameToSettings(@TempDir Path project) throws Exception {
		Path settings = Files.createDirectories(project.resolve("src/main/resources")).resolve("application.properties");
		Files.writeString(settings, "server.port=8090\n");

		// The child uses the same java binary and class path as the test. The properties file is
		// reached only through the working directory set here.
		Process main = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), VMAesEncrytionDecrytion.class.getName())
				.directory(project.toFile()).inheritIO().start();

		assertEquals(0, main.waitFor());
		assertTrue(Files.readAllLines(settings).contains("client.name=AWS"));
	}
}
