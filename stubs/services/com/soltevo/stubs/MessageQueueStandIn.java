/*
 * Stand-in for the product's message queue service, the two calls the VM management
 * service makes:
 *  GET  /messageService/create/queue/{tenantId}/{qName}/{typeOfQueue} records the queue in
 *       index "queue" of Elasticsearch, as the product's service does, and answers its URL;
 *  POST /messageService/message/{proxyUuid} keeps the message on the outbound queue of
 *       that proxy (looked up in index "queue") and answers true, or false where the proxy
 *       has no queue.
 */
package com.soltevo.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageQueueStandIn implements HttpHandler {

	/** The messages kept on each queue, by queue name. */
	public static final Map<String, List<String>> QUEUES = new ConcurrentHashMap<>();

	private static final ObjectMapper JSON = new ObjectMapper();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		if (path.length == 7 && "create".equals(path[2]) && "queue".equals(path[3])) {
			createQueue(exchange, path[4], path[5], path[6]);
		} else if (path.length == 4 && "message".equals(path[2])
				&& "POST".equals(exchange.getRequestMethod())) {
			postMessage(exchange, path[3]);
		} else {
			StandIns.answer(exchange, 404, "");
		}
	}

	private void createQueue(HttpExchange exchange, String tenantId, String queueName, String queueType)
			throws IOException {
		String id = UUID.randomUUID().toString();
		ObjectNode queue = JSON.createObjectNode().put("id", id).put("queueName", queueName)
				.put("queueType", queueType).put("tenantId", tenantId)
				.put("lastUpdatedDate", System.currentTimeMillis());
		StandIns.elasticsearch("PUT", "/queue/_doc/" + id + "?refresh=true", queue.toString());
		String url = "http://" + exchange.getLocalAddress().getHostString() + ":"
				+ exchange.getLocalAddress().getPort() + "/" + tenantId + "/" + queueName;
		System.out.println("Message queue stand-in, queue created: " + url);
		StandIns.answer(exchange, 200, url);
	}

	private void postMessage(HttpExchange exchange, String proxyUuid) throws IOException {
		JsonNode body = JSON.readTree(StandIns.body(exchange));
		String message = body.isTextual() ? body.textValue() : body.toString();
		ObjectNode query = JSON.createObjectNode();
		query.putObject("query").putObject("term").put("proxyUuid.keyword", proxyUuid);
		JsonNode hits = JSON.readTree(StandIns.elasticsearch("POST",
				"/queue/_search?ignore_unavailable=true", query.toString())).path("hits").path("hits");
		for (JsonNode hit : hits) {
			JsonNode queue = hit.path("_source");
			if ("outBoundQueue".equals(queue.path("queueType").asText())) {
				String queueName = queue.path("queueName").asText();
				QUEUES.computeIfAbsent(queueName, name -> new CopyOnWriteArrayList<>()).add(message);
				System.out.println("Message queue stand-in, on " + queueName + ": " + message);
				StandIns.answer(exchange, 200, "true");
				return;
			}
		}
		System.out.println("Message queue stand-in, no queue for proxy " + proxyUuid);
		StandIns.answer(exchange, 200, "false");
	}
}
