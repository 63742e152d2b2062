/*
 * Wraps the message queue service behind Feign clients that create queues and post messages to a
 * queue addressed by proxy UUID. Each call builds a fresh client from the injected address,
 * timeout and retry properties, so a changed property value is not cached between calls. Both
 * methods log any failure and rethrow it as VMManagementException with code 1018, dropping the
 * original exception as a cause. postMessage adds a Jackson decoder so the service's reply can be
 * read as a Boolean, while createQueue relies on Feign's default decoder for its String result.
 */
package com.soltevo.vm.helper;

import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.service.FeignCustomRetryer;
import com.soltevo.vm.service.MessageQueueService;

import feign.Feign;
import feign.Request;
import feign.gson.GsonEncoder;
import feign.jackson.JacksonDecoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class VMMessageQueueServiceHelper {

    @Value("${rest.message.queue.service.address}")
    private String restMessageQueueServiceAddress;

    @Value("${feign.connection.time.out}")
    private String connectionTimeOut;

    @Value("${feign.read.time.out}")
    private String readTimeOut;

    @Value("${feign.dpManagement.backoff.retry.time.ms}")
    private String feignDpManagementBackoffRetryTime;

    @Value("${feign.dpManagement.retry.count}")
    private String feignDpManagementRetryCount;

    private static final Logger logger = LoggerFactory.getLogger(VMMessageQueueServiceHelper.class);

    /**
     * This method will create the Queue in the message queue service
     * 
     * @param tenantId
     * @param qName
     * @param queueType
     * @return
     */
    public String createQueue(String tenantId, String qName, String queueType) throws VMManagementException{
	String queueUrl = "";
	try {
	    // A non-numeric timeout, backoff or retry-count property fails while this client is being
	    // built, before any request is sent, and is reported through the catch below.
	    MessageQueueService messageQueueService = Feign.builder().options(new Request.Options(Integer.valueOf(connectionTimeOut), Integer.valueOf(readTimeOut)))
		    .retryer(new FeignCustomRetryer(Long.valueOf(feignDpManagementBackoffRetryTime), Integer.valueOf(feignDpManagementRetryCount))).encoder(new GsonEncoder())
		    .target(MessageQueueService.class, restMessageQueueServiceAddress);

	    queueUrl = messageQueueService.createQueue(tenantId, qName, queueType);
	    logger.info("qName ::: " + qName + " , and created : =" + queueUrl);
	} catch (Exception e) {
	    logger.error("Feign Error in creating the queue", e);
	    throw new VMManagementException("1018", "Queue creation failed.");
	}
	return queueUrl;
    }

    /**
     * This method will post message to the queue
     * 
     * @param proxyUuid
     * @param request
     * @return
     */
    public boolean postMessage(String proxyUuid, Object request) throws VMManagementException{
		Boolean status = null;
		try {
		    MessageQueueService messageQueueService = Feign.builder().options(new Request.Options(Integer.valueOf(connectionTimeOut), Integer.valueOf(readTimeOut)))
			    .retryer(new FeignCustomRetryer(Long.valueOf(feignDpManagementBackoffRetryTime), Integer.valueOf(feignDpManagementRetryCount))).encoder(new GsonEncoder()).decoder(new JacksonDecoder())
			    .target(MessageQueueService.class, restMessageQueueServiceAddress);
	
		    // The reply is held as a Boolean and unboxed by the return inside the try, so a null
		    // reply raises NullPointerException and leaves through the catch as
		    // VMManagementException.
		    status = messageQueueService.postMessage(proxyUuid, request);
		    logger.info("posting Message Request:", request);
		    return status;
		} catch (Exception e) {
		    logger.error("Feign Error in postMessage to the queue", e);
		    // Any failure, whether from building the client, the remote call or unboxing the
		    // reply, surfaces with the same code and message, and the underlying exception appears
		    // only in the log.
		    throw new VMManagementException("1018", "Queue creation failed.");
		}
    }
}
