/*
 * Stand-in for the product's audit-and-logging service: POST /postAlertDetails records
 * the AlertDetails JSON it is sent, prints it and answers 200.
 */
package com.soltevo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuditAndLoggingStandIn implements HttpHandler {

	/** Every alert received, as the JSON that was sent. */
	public static final List<String> ALERTS = new CopyOnWriteArrayList<>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String alert = StandIns.body(exchange);
		ALERTS.add(alert);
		System.out.println("Audit-and-logging stand-in, alert: " + alert.replaceAll("\\s*\\n\\s*", " "));
		StandIns.answer(exchange, 200, "");
	}
}
