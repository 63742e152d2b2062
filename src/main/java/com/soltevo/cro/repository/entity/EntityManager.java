/*
 * Stores Java objects as JSON documents in Elasticsearch indices and reads them back as typed
 * lists. Writes go through modifyDocument, which indexes under a given id and refreshes at once so
 * a following search sees the change. Both read methods build a query and share the private search
 * method, which maps each hit's source with the same ObjectMapper used for writing.
 */
package com.soltevo.cro.repository.entity;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.support.IndicesOptions;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reads and writes the service's documents in Elasticsearch over the REST
 * high-level client; the address is the setting spring.elasticsearch.uris.
 */
@Component
public class EntityManager {

	private static final Logger logger = LoggerFactory.getLogger(EntityManager.class);

	// Elasticsearch answers at most this many documents to one search.
	private static final int MAX_DOCUMENTS = 10000;

	/**
	 * Ignoring unknown properties lets a stored document carry fields the target class lacks
	 * without failing the read.
	 */
	private final ObjectMapper mapper = new ObjectMapper().registerModule(new JsonOrgModule())
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private final RestHighLevelClient client;

	@Autowired
	public EntityManager(RestClientBuilder restClientBuilder) {
		this.client = new RestHighLevelClient(restClientBuilder);
	}

	/**
	 * @return the documents of the index whose every named field equals its value
	 */
	public <T> List<T> getDocumentsByIndexNameAndQueryMap(String index, Map<String, Object> queryMap, Class<T> type)
			throws IOException {
		// Filter clauses must all match and add no scoring; an empty map leaves a bool query with
		// no clauses, which matches every document.
		BoolQueryBuilder query = QueryBuilders.boolQuery();
		for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
			// text fields are analysed: the keyword sub-field holds the exact value
			String field = entry.getValue() instanceof String ? entry.getKey() + ".keyword" : entry.getKey();
			query.filter(QueryBuilders.termQuery(field, entry.getValue()));
		}
		return search(index, query, type);
	}

	public <T> List<T> getAllDocumentsByIndex(String index, Class<T> type) throws IOException {
		return search(index, QueryBuilders.matchAllQuery(), type);
	}

	/**
	 * Mapping types are gone from Elasticsearch 7: the type is not sent.
	 */
	public boolean insertDocument(String index, String type, UUID id, Object document) throws IOException {
		return modifyDocument(index, type, id.toString(), document);
	}

	public boolean modifyDocument(String index, String type, String id, Object document) throws IOException {
		// Indexing under an existing id replaces the whole document, so an update must pass the
		// full object; the immediate refresh makes it visible to the next search.
		IndexRequest request = new IndexRequest(index).id(id)
				.source(mapper.writeValueAsString(document), XContentType.JSON)
				.setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
		DocWriteResponse.Result result = client.index(request, RequestOptions.DEFAULT).getResult();
		logger.debug("Document {} in index {}: {}", id, index, result);
		// Any other result, such as NOOP, gives false.
		return result == DocWriteResponse.Result.CREATED || result == DocWriteResponse.Result.UPDATED;
	}

	private <T> List<T> search(String index, QueryBuilder query, Class<T> type) throws IOException {
		// Lenient expand-open options ignore a missing index, so reading an absent index returns
		// an empty list rather than failing; only the first MAX_DOCUMENTS hits come back.
		SearchRequest request = new SearchRequest(index).indicesOptions(IndicesOptions.lenientExpandOpen())
				.source(new SearchSourceBuilder().query(query).size(MAX_DOCUMENTS));
		List<T> documents = new ArrayList<>();
		for (SearchHit hit : client.search(request, RequestOptions.DEFAULT).getHits()) {
			// A hit whose source cannot be mapped onto type throws, so the whole search fails with
			// no partial list.
			documents.add(mapper.readValue(hit.getSourceAsString(), type));
		}
		return documents;
	}
}
