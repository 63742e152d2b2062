package com.soltevo.vm.service;

import feign.RetryableException;
import feign.Retryer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class overrides Feign client retryer class
 * and customize it as per the applications requirements
 */

public class FeignCustomRetryer implements Retryer {

    private static final Logger logger = LoggerFactory.getLogger(FeignCustomRetryer.class);
    private int maxAttempts;
    private final long backoff;
    int attempt;

    public FeignCustomRetryer() {
        this(2000L, 3);
    }

    public FeignCustomRetryer(long backoff, int maxAttempts) {
        this.backoff = backoff;
        this.maxAttempts = maxAttempts;
        // Starts at 1, so the defaults allow three calls with two 2000 ms pauses between them.
        this.attempt = 1;
    }

    /**
     * Retries with a constant pause of backoff milliseconds
     * until maxAttempts is reached.
     */
    public void continueOrPropagate(RetryableException e) {
        /**
         * Do not retry when the exception 
         * thrown is of type IOException. 
         */
        if((e.getCause() != null) && (IOException.class.isAssignableFrom(e.getCause().getClass()))){
            logger.error("Error received from feign in DpManagement FeignCustomRetryer is " +e.getCause());
            // Lowering the limit to the current attempt makes the check below throw at once.
            // clone() copies the lowered limit.
            maxAttempts = attempt;
        } else {
            logger.error("Error received from feign in DpManagement FeignCustomRetryer is " +e.getCause());
        }

        if (attempt++ >= maxAttempts) {
            throw e;
        }
        try {
            Thread.sleep(backoff);
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag; the retry then proceeds without the full pause.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public Retryer clone() {
        // A fresh instance restarts the attempt count at 1.
        return new FeignCustomRetryer(backoff, maxAttempts);
    }
}
