package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class holding the proxy ip and uuid for proxy authentication.
 */
@Data
public class ProxyCredentials {
}
