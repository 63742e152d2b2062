/*
 * Feign retry policy that waits a fixed backoff between attempts and gives up after maxAttempts.
 * It gives up at once when the failure's cause is an IOException. Feign calls continueOrPropagate
 * after each retryable failure: returning from the method means retry, and throwing ends the
 * request.
 */
package com.soltevo.vm.util;

import feign.RetryableException;
import feign.Retryer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeignCustomRetryer implements Retryer {

    private final static Logger logger = LoggerFactory.getLogger(FeignCustomRetryer.class);

    private int maxAttempts;
    private final long backoff;

    int attempt;

    public FeignCustomRetryer() {
        // With the defaults the backoff is 2000 ms and maxAttempts is 3. Failures 1 and 2 sleep
        // and then retry, and failure 3 rethrows.
        this(2000, 3);
    }

    public FeignCustomRetryer(long backoff, int maxAttempts) {
        this.backoff = backoff;
        this.maxAttempts = maxAttempts;
        this.attempt = 1;
    }

    @Override
    public void continueOrPropagate(RetryableException e) {

        if (e.getCause() != null && IOException.class.isAssignableFrom(e.getCause()
                .getClass())) {
            logger.error("Error received from feign in MessageQueue FeignCustomRetryer is " + e.getCause());
            // Lowering maxAttempts to the current attempt makes the check below throw on this
            // call.
            maxAttempts = attempt;
        } else {
            logger.error("Error received from feign in MessageQueue FeignCustomRetryer is " + e.getCause());
        }

        if (attempt++ >= maxAttempts) {
            throw e;
        }

        try {
            Thread.sleep(backoff);
        } catch (InterruptedException ignored) {
            // The interrupt flag is restored here, and the method then returns normally, so a
            // retry still follows.
            Thread.currentThread()
                    .interrupt();
        }
    }

    @Override
    public Retryer clone() {
        // The copy keeps the current backoff and maxAttempts but starts its own attempt counter at
        // 1.
        return new FeignCustomRetryer(backoff, maxAttempts);
    }
}
