package com.soltevo.vm.service;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

/**
 * This interface declares the methods related to message queue and subscriber
 * 
 */
@SuppressWarnings("deprecation")
public interface MessageQueueService {
	/**
	 * This method creates topic in message queue
	 * 
	 * @param tenantId
	 *            Tenant id
	 * @param qName
	 *            name for the topic to be created
	 * @param typeOfQueue
	 *            what is the type of queue
	 * @return
	 */
	@Headers("Content-Type: application/json")
	@RequestLine("GET /messageService/create/queue/{tenantId}/{qName}/{typeOfQueue}")
	public String createQueue(@Param("tenantId") String tenantId,
			@Param("qName") String qName,
			@Param("typeOfQueue") String typeOfQueue);
	
	/**
     * This API posts a message to the message queue of the given proxy.
     * 
     *
     */
    @Headers("Content-Type: application/json")
    @RequestLine("POST /messageService/message/{proxyUuid}")
    public Boolean postMessage(@Param("proxyUuid") String proxyUuid, Object request);
}
