package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent a datastore of a VM.
 */
@Data
public class DatastoreInfo {
}
