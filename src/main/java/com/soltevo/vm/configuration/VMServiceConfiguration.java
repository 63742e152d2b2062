/*
 * Binds service settings from Spring property placeholders into string fields, with Lombok
 * generating the accessors. Each value is injected as text, so callers must parse numeric settings
 * such as timeouts, retry count and backoff time themselves.
 */
package com.soltevo.vm.configuration;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Contains all the service level configuration used by this microservice.
 *
 */
@Configuration
@Data
public class VMServiceConfiguration {

    /**
     * Read from the vCenters.maximum.allowed property, whatever the field name suggests.
     */
    @Value("${vCenters.maximum.allowed}")
    private String maxRegisteredNdb;

    @Value("${rest.auditandloggingservice.address}")
    private String auditAndLoggingServiceAddress;

    @Value("${feign.connection.time.out}")
    private String connectionTimeOut;

    @Value("${feign.read.time.out}")
    private String readTimeOut;

    @Value("${feign.messageQueue.backoff.retry.time.ms}")
    private String feignMessageQueueBackoffRetryTime;

    @Value("${feign.messageQueue.retry.count}")
    private String feignMessageQueueRetryCount;

    @Value("${rest.message.queue.service.address}")
    private String restMessageQueueServiceAddress;
}
